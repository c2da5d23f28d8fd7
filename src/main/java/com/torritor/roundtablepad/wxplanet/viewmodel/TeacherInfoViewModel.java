/*
 * Loads a teacher's info and shop list through two trigger LiveData fields whose switchMap
 * functions call ApiPlanetHelper when the triggers are set and observed.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.TeacherInfoRuleModel;
import com.torritor.roundtablepad.model.TeacherShopModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class TeacherInfoViewModel extends ViewModel {

    private MutableLiveData<String> pageLive=new MutableLiveData<>();

    /**
     * The id passed to getTeacherInfo is forwarded to the request.
     */
    public LiveData<Result<TeacherInfoRuleModel>> classLive= Transformations.switchMap(pageLive,
            (Function1<String, LiveData<Result<TeacherInfoRuleModel>>>) model->{
        return ApiPlanetHelper.api().getTeacherInfo(model);
    });

    private MutableLiveData<String> shopLive=new MutableLiveData<>();

    /**
     * Unlike classLive, the id from getTeacherShop only fires the request, because the API's
     * getTeacherShop takes no argument.
     */
    public LiveData<Result<List<TeacherShopModel>>> shopLiveData= Transformations.switchMap(shopLive,
            (Function1<String, LiveData<Result<List<TeacherShopModel>>>>) model->{
        return ApiPlanetHelper.api().getTeacherShop();
    });

    /**
     * setValue needs the main thread, as in getTeacherShop.
     */
    public void getTeacherInfo(String id){
        pageLive.setValue(id);
    }

    public void getTeacherShop(String id){
        shopLive.setValue(id);
    }

}
