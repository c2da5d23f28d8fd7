/*
 * Fetches pages of ReqStuModel entries: getReq sets the page number, and reqLiveData's switchMap
 * requests that page with 20 items per page.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.ReqStuModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class RequestViewModel extends ViewModel {

    private MutableLiveData<Integer> reqLive=new MutableLiveData<>();

    public LiveData<Result<List<ReqStuModel>>> reqLiveData= Transformations.switchMap(reqLive,
            (Function1<Integer, LiveData<Result<List<ReqStuModel>>>>) model->{
        return ApiPlanetHelper.api().getReqList(model,20);
    });

    /**
     * Each call replaces the request LiveData that reqLiveData follows, so results of the earlier
     * page are no longer delivered.
     */
    public void getReq(int page){
        reqLive.setValue(page);
    }

}
