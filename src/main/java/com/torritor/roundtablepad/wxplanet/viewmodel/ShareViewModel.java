/*
 * Backs a sharing screen with five independent request streams: paged share checks, an upload
 * token, an image submission, a paged score order list and a score order detail. Each public
 * method fills a trigger LiveData, and a switchMap on that trigger calls the matching
 * ApiPlanetHelper endpoint while the exposed LiveData is observed.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;
import com.torritor.roundtablepad.model.ScoreOrderModel;
import com.torritor.roundtablepad.model.ShareCheckModel;
import com.torritor.roundtablepad.model.ShareUpImageModel;
import com.torritor.roundtablepad.model.UpTokenModel;
import com.torritor.roundtablepad.model.head.TeacherPageHead;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class ShareViewModel extends ViewModel {


    private MutableLiveData<TeacherPageHead> pageLive=new MutableLiveData<>();

    /**
     * Page number and size come from the TeacherPageHead that getCheckList builds, with 10 items
     * per page.
     */
    public LiveData<Result<List<ShareCheckModel>>> checkLive= Transformations.switchMap(pageLive,
            (Function1<TeacherPageHead, LiveData<Result<List<ShareCheckModel>>>>) model->ApiPlanetHelper.api().getShareList(model.pageNum,model.pageSize));

    private MutableLiveData<String> tokenData=new MediatorLiveData<>();

    /**
     * The trigger value is not passed on; getUpToken takes no argument.
     */
    public LiveData<Result<UpTokenModel>> tokenLiveData= Transformations.switchMap(tokenData,
            (Function1<String, LiveData<Result<UpTokenModel>>>) model-> ApiPlanetHelper.api().getUpToken());

    private MutableLiveData<ShareUpImageModel> imgData=new MediatorLiveData<>();

    public LiveData<Result<Object>> imgLiveData= Transformations.switchMap(imgData,
            (Function1<ShareUpImageModel, LiveData<Result<Object>>>) model->{
        return ApiPlanetHelper.api().shareUpImg(model);
    });

    private MutableLiveData<TeacherPageHead> scoreLive=new MutableLiveData<>();

    public LiveData<Result<List<ScoreOrderModel>>> scoreLiveData= Transformations.switchMap(scoreLive,
            (Function1<TeacherPageHead, LiveData<Result<List<ScoreOrderModel>>>>) model->{
        return ApiPlanetHelper.api().getScoreList(model);
    });

    private MutableLiveData<String> infoLive=new MutableLiveData<>();

    public LiveData<Result<OrderTransportInfoModel>> infoLiveData= Transformations.switchMap(infoLive,
            (Function1<String, LiveData<Result<OrderTransportInfoModel>>>) model->{
        return ApiPlanetHelper.api().getScoreOrderInfo(model);
    });

    public void getCheckList(int page){
        TeacherPageHead head=new TeacherPageHead();
        head.pageNum=page;
        head.pageSize= 10;
        pageLive.setValue(head);
    }

    /**
     * postValue hands the value to the main thread, so this may be called from any thread; the
     * constant "1" only serves to fire the trigger.
     */
    public void getUpToken(){
        tokenData.postValue("1");
    }

    /**
     * Wraps the path and type into a ShareUpImageModel for shareUpImg. If this is called twice
     * before the main thread handles the first postValue, only the later model is dispatched.
     */
    public void upImg(String path,int id){
        ShareUpImageModel model=new ShareUpImageModel();
        model.img=path;
        model.type=id;
        imgData.postValue(model);
    }

    /**
     * Works like getCheckList but feeds scoreLiveData, whose request receives the whole head.
     */
    public void getScoreList(int page){
        TeacherPageHead head=new TeacherPageHead();
        head.pageNum=page;
        head.pageSize= 10;
        scoreLive.setValue(head);
    }

    public void getInfoScore(String id){
        infoLive.setValue(id);
    }

}
