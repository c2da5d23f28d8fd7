/*
 * Runs four separate request chains, each started by putting a value into its own trigger
 * LiveData. User info goes through a MediatorLiveData whose source is swapped on every call. The
 * home score is fetched by switchMap, then mapped so its fields show the rank band of useScore.
 * The level list is fetched the same way and rebuilt into a fixed starting entry, one labeled
 * entry per returned level and locked placeholders for levels not reached. Banners are a plain
 * switchMap on the group.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class UserViewModel extends ViewModel {
    /**
     * One stable LiveData that observers keep across repeated getUserInfo calls.
     */
    private MediatorLiveData<Result<UserInfoModel>> changeLive = new MediatorLiveData<>();
    /**
     * The request currently feeding changeLive, kept so the next call can detach it.
     */
    private LiveData<Result<UserInfoModel>> infoSource;

    public LiveData<Result<UserInfoModel>> getLiveData() {
        return changeLive;
    }

    public LiveData<Result<UserInfoModel>> getUserInfo() {

        LiveData<Result<UserInfoModel>> info = ApiPlanetHelper.api().getUserInfo();

        // Each call replaces the previous request as the source of changeLive; its result is relayed
        // with postValue, so observers of getLiveData() receive it as well.
        if (infoSource != null) {
            changeLive.removeSource(infoSource);
        }
        infoSource = info;
        changeLive.addSource(info, result -> changeLive.postValue(result));

        // Returns the same object as getLiveData.
        return changeLive;
    }

    private MediatorLiveData<String> scoreLive = new MediatorLiveData<>();

    /**
     * Each group id posted to scoreLive starts a new score request and drops the previous one.
     */
    public LiveData<Result<ScoreModel>> mapLive = Transformations.switchMap(scoreLive, (String it) ->
            ApiPlanetHelper.api().getHomeScore(it)
    );

    /**
     * Writes rank fields onto the ScoreModel in place by useScore band. For example, 8000 falls in
     * 7501..12000 and gets scoreLeave "12000". A negative score matches no branch, and failed or
     * empty results pass through unchanged.
     */
    public LiveData<Result<ScoreModel>> liveData = Transformations.map(mapLive, it -> {
        if (it.isSuccessful() && it.data != null) {
            ScoreModel data = it.data;
            if (data.useScore >= 0 && data.useScore <= 1499) {
                data.typeLeave = R.drawable.icon_xiaoqishi;
                data.leaveName = "小骑士";
                data.scoreLeave = "1499";
            } else if (1500 <= data.useScore && data.useScore <= 7500) {
                data.typeLeave = R.drawable.icon_lanqishi;
                data.leaveName = "见习骑士";
                data.scoreLeave = "7500";
            } else if (7501 <= data.useScore && data.useScore <= 12000) {
                data.typeLeave = R.drawable.icon_yinqishi;
                data.leaveName = "骑士";
                data.scoreLeave = "12000";
            } else if (12001 <= data.useScore && data.useScore <= 21000) {
                data.typeLeave = R.drawable.icon_jinqishi;
                data.leaveName = "荣耀骑士";
                data.scoreLeave = "21000";
            } else if (21001 <= data.useScore && data.useScore <= 102000) {
                data.typeLeave = R.drawable.icon_zuanqishi;
                data.leaveName = "星球骑士";
                data.scoreLeave = "102000";
            } else if (102001 <= data.useScore) {
                data.typeLeave = R.drawable.icon_roundqishi;
                data.leaveName = "圆桌骑士";
                data.scoreLeave = "MAX";
            }
        }
        return it;
    });

    /**
     * postValue works from any thread; if several ids are posted before the main thread runs, only
     * the last one is requested.
     */
    public void getHomeScore(String groupId) {
        scoreLive.postValue(groupId);
    }


    /**
     * Any posted value triggers the request; the model's useScore is read later in leaveNewData to
     * size the placeholders.
     */
    private MediatorLiveData<ScoreModel> leaveLive = new MediatorLiveData<>();

    public LiveData<Result<List<ScoreModel>>> leaveLiveData = Transformations.switchMap(leaveLive, (ScoreModel it) ->
            ApiPlanetHelper.api().getLeave()
    );

    /**
     * Builds the display list from a fixed first entry, the returned entries labeled by position 0
     * to 4, and then enough placeholders to make five levels after the first. For example, 2
     * returned entries and useScore 3000 give 3 placeholders. They show 4501, 9001 and 18001 to
     * go, because each gap is measured from the real score, not the local score.
     */
    public LiveData<Result<List<ScoreModel>>> leaveNewData = Transformations.map(leaveLiveData, it -> {
        if (it.isSuccessful() && it.data != null) {
            List<ScoreModel> dataList = new ArrayList<>();
            ScoreModel item = new ScoreModel();
            item.typeLeave = R.drawable.icon_xiaoqishi;
            item.leaveName = "恭喜您成为小骑士";
            dataList.add(0, item);
            for (int i = 0; i < it.data.size(); i++) {
                ScoreModel leave = it.data.get(i);
                leave.title1 = "50%用户已取得此成就";
                leave.getTitle2 = "升级时间";
                if (i == 0) {
                    leave.typeLeave = R.drawable.icon_lanqishi;
                    leave.leaveName = "恭喜您成为见习骑士";
                } else if (i == 1) {
                    leave.typeLeave = R.drawable.icon_yinqishi;
                    leave.leaveName = "恭喜您成为骑士";
                } else if (i == 2) {
                    leave.typeLeave = R.drawable.icon_jinqishi;
                    leave.leaveName = "恭喜您成为荣耀骑士";
                } else if (i == 3) {
                    leave.typeLeave = R.drawable.icon_zuanqishi;
                    leave.leaveName = "恭喜您成为星球骑士";
                } else if (i == 4) {
                    leave.typeLeave = R.drawable.icon_roundqishi;
                    leave.leaveName = "恭喜您成为圆桌骑士";
                }
                dataList.add(leave);
            }
            // Reads the latest posted model when the result arrives; if none is set, no
            // placeholders are added.
            ScoreModel value = leaveLive.getValue();
            if (value != null) {
                int score = value.useScore;
                // With five or more returned entries the loop does not run.
                for (int i = 0; i < 5 - it.data.size(); i++) {
                    ScoreModel leave = new ScoreModel();
                    if (score < 1500) {
                        leave.typeLeave = R.drawable.icon_lanqishi_un;
                        leave.createTime = "还差" + (1500 - value.useScore) + "骑士盾";
                        // Moving score past the threshold makes the next placeholder take the next
                        // level.
                        score = 1501;
                    } else if (score < 7501) {
                        leave.typeLeave = R.drawable.icon_yinqishi_un;
                        leave.createTime = "还差" + (7501 - value.useScore) + "骑士盾";
                        score = 7502;
                    } else if (score < 12001) {
                        leave.typeLeave = R.drawable.icon_jinqishi_un;
                        leave.createTime = "还差" + (12001 - value.useScore) + "骑士盾";
                        score = 12002;
                    } else if (score < 21001) {
                        leave.typeLeave = R.drawable.icon_zuanqishi_un;
                        leave.createTime = "还差" + (21001 - value.useScore) + "骑士盾";
                        score = 21002;
                    } else if (score < 102001) {
                        leave.typeLeave = R.drawable.icon_roundqishi_un;
                        leave.createTime = "还差" + (102001 - value.useScore) + "骑士盾";
                    }
                    leave.leaveName = "暂未达到等级";
                    leave.title1 = "使用一定数量骑士盾即可解锁";
                    leave.getTitle2 = "距离到达该等级";
                    dataList.add(leave);
                }
            }

            // The rebuilt list replaces the contents of the same Result's list, so that list must
            // be mutable.
            it.data.clear();
            it.data.addAll(dataList);
        }
        return it;
    });

    public void getLeave(ScoreModel groupId) {
        leaveLive.postValue(groupId);
    }


    private MutableLiveData<String> bannerLive = new MutableLiveData<>();

    /**
     * Each posted group starts a new banner request and drops the previous one.
     */
    public LiveData<Result<List<BannerListModel>>> bannerLiveData = Transformations.switchMap(bannerLive, (String group) ->
            ApiPlanetHelper.api().getBanner(group)
    );

    public void getAllAd(String group) {
        bannerLive.postValue(group);
    }

}
