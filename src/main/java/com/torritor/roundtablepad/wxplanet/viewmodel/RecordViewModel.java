/*
 * Serves a paged live-record list and a shop-detail lookup. Each goes through a private trigger
 * whose switchMap calls an ApiPlanetHelper endpoint when the trigger changes and the exposed
 * LiveData is observed.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.model.RecordLiveModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class RecordViewModel extends ViewModel {

    private MutableLiveData<Integer> shopLive=new MutableLiveData<>();

    /**
     * The page number from getShop goes to getLiveList with a fixed page size of 20.
     */
    public LiveData<Result<List<RecordLiveModel>>> shopLiveData= Transformations.switchMap(shopLive,
            (Function1<Integer, LiveData<Result<List<RecordLiveModel>>>>) model->{
        return ApiPlanetHelper.api().getLiveList(model,20);
    });

    private MutableLiveData<String> shopDetailLive=new MutableLiveData<>();

    /**
     * Uses the same detail endpoint as the shop detail flow, but returns the result without status
     * or countdown processing.
     */
    public LiveData<Result<QiShopModel>> shopDetailLiveData= Transformations.switchMap(shopDetailLive,
            (Function1<String, LiveData<Result<QiShopModel>>>) model->{
        return ApiPlanetHelper.api().getQiShopDetail(model);
    });

    private String titles;

    public void getShop(Integer page){
        shopLive.setValue(page);
    }

    public void getShopDetail(String id){
        shopDetailLive.setValue(id);
    }

}
