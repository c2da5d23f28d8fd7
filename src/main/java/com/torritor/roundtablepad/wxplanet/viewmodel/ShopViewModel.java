/*
 * Handles an address lookup, a score exchange and a business value request. Each is started by
 * setting a trigger LiveData that a switchMap turns into an ApiPlanetHelper call.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.model.head.ShopExchangeHead;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class ShopViewModel extends ViewModel {

    /**
     * Written by setExchange before exchangeLive changes, because exchangeLiveData's function
     * reads it when it runs.
     */
    private ShopExchangeHead head;

    private MutableLiveData<String> addressLive=new MutableLiveData<>();

    public LiveData<Result<List<AddressListModel>>> addressLiveDate= Transformations.switchMap(addressLive,
            (Function1<String, LiveData<Result<List<AddressListModel>>>>) model->{
        return ApiPlanetHelper.api().getAddressList();
    });

    private MutableLiveData<Long> exchangeLive=new MutableLiveData<>();

    public LiveData<Result<String>> exchangeLiveData= Transformations.switchMap(exchangeLive,
            (Function1<Long, LiveData<Result<String>>>) aLong -> ApiPlanetHelper.api().scoreExchange(head,aLong));

    private MutableLiveData<String> businessLive=new MutableLiveData<>();

    public LiveData<Result<Long>> businessLiveDate= Transformations.switchMap(businessLive,
            (Function1<String, LiveData<Result<Long>>>) businessId -> {
        return ApiPlanetHelper.api().getBusiness();
    });

    /**
     * The id only triggers the request, since the API's getAddressList receives no argument;
     * getBusiness below works the same way.
     */
    public void getAddressList(String id){
        addressLive.setValue(id);
    }

    /**
     * Builds the exchange request for one unit of the goods, then sends the timestamp that
     * scoreExchange receives alongside head.
     */
    public void setExchange(String id,String addressId,long timeStamp){
        head=new ShopExchangeHead();
        head.goodsId=id;
        head.addressId=addressId;
        head.goodsNum="1";
        exchangeLive.setValue(timeStamp);
    }

    public void getBusiness(String id){
        businessLive.setValue(id);
    }

}
