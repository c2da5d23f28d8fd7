/*
 * Provides a member's score summary and a paged list of score changes, each requested through its
 * own trigger LiveData and switchMap.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.ScoreChangeModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.head.ScoreHead;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class ScoreDetailViewModel extends ViewModel {

    private MutableLiveData<String> pageLive=new MutableLiveData<>();

    public LiveData<Result<ScoreModel>> classLive= Transformations.switchMap(pageLive,
            (Function1<String, LiveData<Result<ScoreModel>>>) model->{
        return ApiPlanetHelper.api().getHomeScore(model);
    });

    private MutableLiveData<ScoreHead> shopLive=new MutableLiveData<>();

    /**
     * All five request parameters come from the ScoreHead built in getChange.
     */
    public LiveData<Result<List<ScoreChangeModel>>> changeLiveData= Transformations.switchMap(shopLive,
            (Function1<ScoreHead, LiveData<Result<List<ScoreChangeModel>>>>) model->{
        return ApiPlanetHelper.api().getScoreChange(model.pageNum, model.pageSize, model.memberId,model.year,model.month);
    });

    public void getScore(String id){
        pageLive.setValue(id);
    }

    /**
     * Bundles the arguments into one ScoreHead so that a single setValue carries them together,
     * with the page size fixed at 20. For example, a page argument of 3 requests page 3, at 20
     * items per page, for the given member, year and month.
     */
    public void getChange(int page,String id,int year,int month){
        ScoreHead head=new ScoreHead();
        head.pageNum=page;
        head.pageSize= 20;
        head.memberId=id;
        head.year=year;
        head.month=month;
        shopLive.setValue(head);
    }

}
