/*
 * Runs the order flow for a class purchase: load addresses, create the order, fetch a business
 * value, pay, fetch the pay result and load a score. Most steps are a trigger MutableLiveData plus
 * a switchMap onto ApiPlanetHelper. Order creation and payment split their input: the request body
 * is kept in a field, only a long goes through the trigger, and the lambda combines the two.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.model.OrderPayModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.head.OrderPayHead;
import com.torritor.roundtablepad.model.head.SubmitOrderHead;

import java.util.List;

public class ClassOrderViewModel extends ViewModel {
    /**
     * Built by setOrder and read by the createOrder lambda; replaced on every setOrder call.
     */
    private SubmitOrderHead head;
    /**
     * Built by setPay and read by the orderPay lambda.
     */
    private OrderPayHead payHead;

    private MutableLiveData<String> addressLive = new MutableLiveData<>();
    public LiveData<Result<List<AddressListModel>>> addressLiveDate =
            Transformations.switchMap(addressLive, input ->
                    ApiPlanetHelper.api().getAddressList());

    public void getAddressList(String categoryId) {
        addressLive.setValue(categoryId);
    }

    private MutableLiveData<Long> exchangeLive = new MutableLiveData<>();
    public LiveData<Result<String>> exchangeLiveData =
            Transformations.switchMap(exchangeLive, input ->
                    ApiPlanetHelper.api().createOrder(head, input));

    public void setOrder(int payStyle,String goodsSkuId ,String num,
                         String remark, String jsonRemark,String addressId,String stuId,long shopId,int discount){
        // The head must be assigned before setValue, since setValue runs the switchMap at once
        // when there is an active observer, and the lambda reads this field; setValue also has to
        // be called on the main thread.
        head = new SubmitOrderHead();
        head.payStyle = payStyle;
        head.goodsSkuId = goodsSkuId;
        head.num = num;
        head.remark = remark;
        head.jsonRemark = jsonRemark;
        head.addressId = addressId;
        head.stuId = stuId;
        head.discount = discount;
        exchangeLive.setValue(shopId);
    }


    private MutableLiveData<String> businessLive = new MutableLiveData<>();
    public LiveData<Result<Long>> businessLiveDate =
            Transformations.switchMap(businessLive, input ->
                    ApiPlanetHelper.api().getBusiness());

    /**
     * deviceId only fires the trigger; getBusiness takes no arguments.
     */
    public void getBusiness(String deviceId) {
        businessLive.setValue(deviceId);
    }


    private MutableLiveData<Long> payLive = new MutableLiveData<>();
    public LiveData<Result<OrderPayModel>> payLiveDate =
            Transformations.switchMap(payLive, input ->
                    ApiPlanetHelper.api().orderPay(payHead,input));

    /**
     * business is the trigger value, so two setPay calls in a row each start a request, even with
     * equal values, and each reads the payHead assigned just before it.
     */
    public void setPay(String orderId,int payStyle,long business){
        payHead = new OrderPayHead();
        payHead.orderId = orderId;
        payHead.payStyle = payStyle;
        payLive.setValue(business);
    }

    private MutableLiveData<String> resultLive = new MutableLiveData<>();
    public LiveData<Result<Integer>> resultLiveDate =
            Transformations.switchMap(resultLive,input ->
                    ApiPlanetHelper.api().payResult(input));

    public void getPayResult(String orderId) {
        resultLive.setValue(orderId);
    }


    private MutableLiveData<String> pageLive = new MutableLiveData<>();
    public LiveData<Result<ScoreModel>> classLive = Transformations.switchMap(pageLive,
            input -> ApiPlanetHelper.api().getHomeScore(input));

    public void getScore(String deviceId){
        pageLive.setValue(deviceId);
    }
}
