/*
 * Backs an order screen: each public request method stores its argument in a private trigger
 * LiveData, and a Transformations.switchMap on that trigger calls the matching ApiPlanetHelper
 * endpoint and exposes its result LiveData while it is observed. The list, detail, cancel,
 * payment-result and payment streams run independently of each other. A separate CountDownTimer
 * posts the formatted remaining time to timeLive once a second until onCleared cancels it.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.OrderInfoModel;
import com.torritor.roundtablepad.model.OrderListModel;
import com.torritor.roundtablepad.model.OrderPayModel;
import com.torritor.roundtablepad.model.head.OrderHead;
import com.torritor.roundtablepad.model.head.OrderPayHead;
import com.torritor.roundtablepad.utils.DateUtil;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class MyOrderViewModel extends ViewModel {

    private MutableLiveData<OrderHead> pageLive=new MutableLiveData<>();

    /**
     * Reads the page number and status from the OrderHead built in getOrderList; the page size
     * sent is fixed at 20.
     */
    public LiveData<Result<List<OrderListModel>>> orderLive= Transformations.switchMap(pageLive,
            (Function1<OrderHead, LiveData<Result<List<OrderListModel>>>>) head->{
        return ApiPlanetHelper.api().getOrderList(head.pageNum,20,head.status);
    });

    private MutableLiveData<String> infoLive=new MutableLiveData<>();

    public LiveData<Result<OrderInfoModel>> infoLiveData= Transformations.switchMap(infoLive,
            (Function1<String, LiveData<Result<OrderInfoModel>>>) model->{
        return ApiPlanetHelper.api().getOrderInfo(model);
    });

    private MutableLiveData<String> cancelLive=new MutableLiveData<>();

    public LiveData<Result<String>> cancelLiveData= Transformations.switchMap(cancelLive,
            (Function1<String, LiveData<Result<String>>>) model->{
        return ApiPlanetHelper.api().cancelOrder(model);
    });

    public MutableLiveData<String> timeLive=new MutableLiveData<>();

    private MutableLiveData<String> resultLive=new MutableLiveData<>();

    public LiveData<Result<Integer>> resultLiveDate= Transformations.switchMap(resultLive,
            (Function1<String, LiveData<Result<Integer>>>) model->{
        return ApiPlanetHelper.api().payResult(model);
    });

    private MutableLiveData<Long> payLive=new MutableLiveData<>();

    /**
     * Read by payLiveDate's function when it runs, together with the timestamp taken from payLive.
     */
    private OrderPayHead payHead;

    public LiveData<Result<OrderPayModel>> payLiveDate= Transformations.switchMap(payLive,
            (Function1<Long, LiveData<Result<OrderPayModel>>>) timeStamp ->   ApiPlanetHelper.api().orderPay(payHead, timeStamp));

    public void getOrderList(int pageNum,int status){
        OrderHead head=new OrderHead();
        head.pageNum=pageNum;
        head.pageSize= 20;
        head.status=status;
        pageLive.setValue(head);
    }

    public void getOrderInfo(String id){
        infoLive.setValue(id);
    }

    public void cancelOrderInfo(String id){
        cancelLive.setValue(id);
    }

    private CountDownTimer countDownTimer;

    /**
     * Replaces any running countdown with one lasting mss milliseconds and ticking every 1000 ms.
     * For mss = 90000, the remaining time posted to timeLive starts near 90000 and falls by about
     * a second per tick.
     */
    public void initDownTime(long mss){
        // Cancelling first leaves only one timer posting to timeLive, so an older countdown cannot
        // overwrite the new one.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        countDownTimer=new CountDownTimer(mss,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String down = DateUtil.generateTimeChinese(millisUntilFinished);
                timeLive.postValue(down);
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public void getPayResult(String orderId){
        resultLive.setValue(orderId);
    }

    public void setPay(String orderId,int payStyle,long timeStamp){
        payHead=new OrderPayHead();
        payHead.orderId=orderId;
        payHead.payStyle=payStyle;
        // payHead is assigned above, before this setValue, because setValue may run the switchMap
        // function at once and that function reads payHead.
        payLive.setValue(timeStamp);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(countDownTimer==null){
            return;
        }
        countDownTimer.cancel();
    }

}
