/*
 * Wraps four leader-related requests: check status, check result, leader status and the leader
 * application. Each is fired by posting into a private trigger that a switchMap turns into an API
 * call. Only the application carries data; the lambdas ignore the page strings posted by the other
 * three methods.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.LeaderResultModel;
import com.torritor.roundtablepad.model.head.CommitRequestLeader;

public class LeaderViewModel extends ViewModel {
    private MutableLiveData<String> pageLive = new MutableLiveData<>();
    public LiveData<Result<Integer>> statLive = Transformations.switchMap(pageLive, value -> ApiPlanetHelper.api().getCheckStat());
    private MutableLiveData<String> resultLive = new MutableLiveData<>();
    public LiveData<Result<LeaderResultModel>> resultLiveData = Transformations.switchMap(resultLive, value -> ApiPlanetHelper.api().getCheckResult());
    private MutableLiveData<String> leaderLive = new MutableLiveData<>();
    public LiveData<Result<Integer>> leaderLiveData = Transformations.switchMap(leaderLive, value -> ApiPlanetHelper.api().getLeaderStat());
    private MutableLiveData<CommitRequestLeader> leaderReqLive = new MutableLiveData<>();
    public LiveData<Result<Object>> leaderReqLiveData = Transformations.switchMap(leaderReqLive, leader -> ApiPlanetHelper.api().leaderRequest(leader));

    public void getStat(String page) {
        pageLive.postValue(page);
    }

    public void getResult(String page) {
        resultLive.postValue(page);
    }

    public void getLeader(String page) {
        leaderLive.postValue(page);
    }

    /**
     * Builds a fresh CommitRequestLeader on each call with only introduction set. The request is
     * sent through leaderReqLive once leaderReqLiveData has an observer.
     */
    public void setLeaderReq(String introduction) {
        CommitRequestLeader requestLeader = new CommitRequestLeader();
        requestLeader.introduction = introduction;
        leaderReqLive.postValue(requestLeader);
    }
}
