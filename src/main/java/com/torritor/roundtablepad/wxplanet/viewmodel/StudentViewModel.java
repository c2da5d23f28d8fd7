/*
 * Manages a student list plus add and update calls. Each public method sets a trigger LiveData,
 * and a switchMap forwards it to the matching ApiPlanetHelper endpoint while the exposed LiveData
 * is observed.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.StudentListModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class StudentViewModel extends ViewModel {

    private MutableLiveData<String> pageLive=new MutableLiveData<>();

    public LiveData<Result<List<StudentListModel>>> classLive= Transformations.switchMap(pageLive,
            (Function1<String, LiveData<Result<List<StudentListModel>>>>) model->{
        // The trigger string is not forwarded; getStudentList is called without arguments.
        return ApiPlanetHelper.api().getStudentList();
    });

    private MutableLiveData<StudentListModel> addLive=new MutableLiveData<>();

    /**
     * The StudentListModel given to addStudent is passed as it stands to the API's addStudent.
     */
    public LiveData<Result<String>> addLiveData= Transformations.switchMap(addLive,
            (Function1<StudentListModel, LiveData<Result<String>>>) model->{
        return ApiPlanetHelper.api().addStudent(model);
    });

    private MutableLiveData<StudentListModel> updateLive=new MutableLiveData<>();

    public LiveData<Result<String>> updateLiveData= Transformations.switchMap(updateLive,
            (Function1<StudentListModel, LiveData<Result<String>>>) model->{
        return ApiPlanetHelper.api().updateStudent(model);
    });

    public void getStudentList(String id){
        pageLive.setValue(id);
    }

    /**
     * Must be called on the main thread; updateStudent follows the same rule and sends its model
     * to the API's updateStudent.
     */
    public void addStudent(StudentListModel model){
        addLive.setValue(model);
    }

    public void updateStudent(StudentListModel model){
        updateLive.setValue(model);
    }

}
