/*
 * Loads a list of RecordSmallModel items for an id: getList sets the trigger, and smallLiveData's
 * switchMap passes that id to getRecordSmall, exposing the response while it is observed.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.RecordSmallModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class RecordInfoViewModel extends ViewModel {

    private MutableLiveData<String> shopLive=new MutableLiveData<>();

    public LiveData<Result<List<RecordSmallModel>>> smallLiveData= Transformations.switchMap(shopLive,
            (Function1<String, LiveData<Result<List<RecordSmallModel>>>>) model->{
        return ApiPlanetHelper.api().getRecordSmall(model);
    });

    /**
     * Must be called on the main thread, as setValue requires.
     */
    public void getList(String id){
        shopLive.setValue(id);
    }
}
