/*
 * Drives the address screens with one repeated pattern: a public method stores its argument in a
 * private MutableLiveData, and a switchMap on that trigger starts the matching ApiPlanetHelper
 * call and exposes its Result as public LiveData. Because switchMap swaps sources, each new
 * trigger value detaches observers from the previous request, so only the latest call's result
 * reaches them. The calls run only while the exposed LiveData has an active observer. The award
 * request is the one flow that also reads shared state: the businessIds field, set just before its
 * trigger fires.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.model.head.AwardGetHead;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class AddressViewModel extends ViewModel {
    /**
     * Set by getAwardGetHead and read later inside the award switchMap lambda, not passed through
     * the trigger.
     */
    private String businessIds;

    private MutableLiveData<String> addressLive = new MutableLiveData<>();
    public LiveData<Result<List<AddressListModel>>> addressLiveDate =
            Transformations.switchMap(addressLive, input ->
                    ApiPlanetHelper.api().getAddressList());

    /**
     * The categoryId only fires the trigger; getAddressList is called with no arguments, so any
     * value reloads the same list.
     */
    public void getAddressList(String categoryId) {
        addressLive.setValue(categoryId);
    }

    private MutableLiveData<String> cityLive = new MutableLiveData<>();
    public LiveData<Result<ArrayList<ProvinceBean>>> cityLiveData =
            Transformations.switchMap(cityLive, input ->
                    ApiPlanetHelper.api().getAddressCityList());

    public void getCity(String categoryId) {
        cityLive.setValue(categoryId);
    }


    private MutableLiveData<AddressListModel> addLive = new MutableLiveData<>();
    public LiveData<Result<String>> addLiveData =
            Transformations.switchMap(addLive, input ->
                    ApiPlanetHelper.api().addAddress(input));

    public void add(AddressListModel model) {
        addLive.setValue(model);
    }

    private MutableLiveData<AddressListModel> upDateLive = new MutableLiveData<>();
    public LiveData<Result<String>> upDateLiveData =
            Transformations.switchMap(upDateLive, input ->
                    ApiPlanetHelper.api().upDateAddress(input));


    public void upDate(AddressListModel model) {
        upDateLive.setValue(model);
    }

    private MutableLiveData<String> delLive = new MutableLiveData<>();
    public LiveData<Result<String>> delLiveData =
            Transformations.switchMap(delLive, input ->
                    ApiPlanetHelper.api().removeAddress(input));

    public void del(String id) {
        delLive.setValue(id);
    }

    private MutableLiveData<String> setLive = new MutableLiveData<>();
    public LiveData<Result<String>> setLiveData =
            Transformations.switchMap(setLive, input ->
                    ApiPlanetHelper.api().setAddress(input));

    public void set(String id) {
        setLive.setValue(id);
    }


    private MutableLiveData<AwardGetHead> awardGetHeadLive = new MutableLiveData<>();
    public LiveData<Result<String>> awardGetHeadLiveData =
            Transformations.switchMap(awardGetHeadLive, input ->
                    ApiPlanetHelper.api().getPosterAward(input, businessIds));

    /**
     * businessIds must be assigned before postValue, because the lambda reads the field when the
     * posted value is delivered on the main thread; postValue also lets this be called off the
     * main thread, unlike the setValue triggers here.
     */
    public void getAwardGetHead(int count, String addressId,String ids) {
        AwardGetHead head = new AwardGetHead();
        head.checkCount = count;
        head.addressId = addressId;
        businessIds = ids;
        awardGetHeadLive.postValue(head);
    }

}
