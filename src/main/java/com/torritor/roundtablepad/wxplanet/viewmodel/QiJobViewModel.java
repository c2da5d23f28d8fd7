/*
 * Supplies a job and shop screen through trigger LiveData fields whose switchMap functions call
 * ApiPlanetHelper endpoints. Job list results are filtered in place to a fixed set of ids. Shop
 * detail results pass through a map that derives shopStatus. For an item inside its sale period,
 * that map also runs a one-second CountDownTimer that re-posts the same Result to newShopLiveData
 * with updated day, hour, min and second. One timer field serves all detail loads, and onCleared
 * cancels it.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.QiJobModel;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.utils.DateUtil;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class QiJobViewModel extends ViewModel {

    private MutableLiveData<String> pageLive=new MutableLiveData<>();

    /**
     * The string from getJob only fires the request; getQiJob takes no argument.
     */
    private LiveData<Result<List<QiJobModel>>> classLive= Transformations.switchMap(pageLive,
            (Function1<String, LiveData<Result<List<QiJobModel>>>>) model->{
        return ApiPlanetHelper.api().getQiJob();
    });

    List<QiJobModel> newData=new LinkedList<>();
    /**
     * On success, keeps the models whose id is 7, 5, 1, 6 or 4, in their original order, by
     * copying them into newData and refilling result.data; ids 2, 5, 9, 7 become 5, 7. Failures
     * pass through unchanged.
     */
    public LiveData<Result<List<QiJobModel>>> newDataLive= Transformations.map(classLive,
            (Function1<Result<List<QiJobModel>>, Result<List<QiJobModel>>>) result -> {
        if(result.isSuccessful()){
            newData.clear();
            List<QiJobModel> data = result.data;
            for(int i=0;i<data.size();i++){
                QiJobModel model=data.get(i);
                if(model.id==7||model.id==5||model.id==1||model.id==6||model.id==4){
                    newData.add(model);
                }
            }
            data.clear();
            data.addAll(newData);
        }
        return result;
    });

    /**
     * Set by getShop before shopLive changes, so the list request reads the current value.
     */
    private String titles;

    private MutableLiveData<Integer> shopLive=new MutableLiveData<>();

    public LiveData<Result<List<QiShopModel>>> shopLiveData= Transformations.switchMap(shopLive,
            (Function1<Integer, LiveData<Result<List<QiShopModel>>>>) type->{
        return ApiPlanetHelper.api().getQiShopList(type.intValue(),20,null,null,0,titles);
    });

    private MutableLiveData<String> shopDetailLive=new MutableLiveData<>();

    public LiveData<Result<QiShopModel>> shopDetailLiveData= Transformations.switchMap(shopDetailLive,
            (Function1<String, LiveData<Result<QiShopModel>>>) model->{
        return ApiPlanetHelper.api().getQiShopDetail(model);
    });

    private CountDownTimer countDownTimer;

    /**
     * Filled only by postValue calls in liveData's map function, so it receives nothing unless
     * liveData is observed.
     */
    public MediatorLiveData<Result<QiShopModel>> newShopLiveData=new MediatorLiveData<>();

    /**
     * shopStatus becomes 1 when special is 1. It becomes 0 when a time string is empty or
     * DateUtil.isEffectiveDate says the period does not hold. Otherwise it becomes 2 and a
     * countdown to endTime starts.
     */
    public LiveData<Result<QiShopModel>> liveData=Transformations.map(shopDetailLiveData,
            (Function1<Result<QiShopModel>, Result<QiShopModel>>) parent -> {
        Result<QiShopModel> result=new Result<>();
        if(parent.isSuccessful()){
            QiShopModel data = parent.data;
            //特惠商品无时间限制
            if(data.special==1){
                data.shopStatus=1;
                //对比时间，状态
            }else{
                if(TextUtils.isEmpty(data.startTime)||TextUtils.isEmpty(data.endTime)){
                    data.shopStatus=0;
                }else{
                    boolean effectiveDate = DateUtil.isEffectiveDate(data.startTime, data.endTime);
                    if(effectiveDate){
                        data.shopStatus=2;
                        // With endTime 90 seconds ahead, mss is 90000 and ticks come about once a
                        // second.
                        long mss=DateUtil.dateToStamp(data.endTime)-System.currentTimeMillis();
                        if(countDownTimer!=null){
                            countDownTimer.cancel();
                        }
                        countDownTimer=new CountDownTimer(mss,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The first four ':'-separated parts fill day, hour, min and
                                // second; with fewer parts the fields stay as they were, but the
                                // Result is still posted.
                                String s = DateUtil.millisecondsConvertToDHMS(millisUntilFinished);
                                String[] split = s.split(":");
                                if(split.length>=4){
                                    data.day=split[0];
                                    data.hour=split[1];
                                    data.min=split[2];
                                    data.second=split[3];
                                }
                                result.data=data;
                                result.code=parent.code;
                                newShopLiveData.postValue(result);
                            }

                            @Override
                            public void onFinish() {
                                // At the end the item is marked 0 and the same Result is posted
                                // once more.
                                data.shopStatus=0;
                                newShopLiveData.postValue(result);
                            }
                        }.start();
                    }else{
                        data.shopStatus=0;
                    }
                }
            }
            result.data=data;
            result.code=parent.code;
            // Posting now lets observers see the status before the first tick.
            newShopLiveData.postValue(result);
        }else{
            result.data=parent.data;
            result.code=parent.code;
            result.msg=parent.msg;
            newShopLiveData.postValue(result);
        }
        return result;
    });

    public void getJob(String id){
        pageLive.setValue(id);
    }

    public void getShop(Integer classId,String titles){
        this.titles=titles;
        shopLive.setValue(classId);
    }

    public void getShopDetail(String id){
        shopDetailLive.setValue(id);
    }

    /**
     * Calls the API directly on each invocation instead of going through a trigger.
     */
    public LiveData<Result<List<BannerListModel>>> getBanner(){
        return ApiPlanetHelper.api().getBanner("app_banner_home_partition");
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
