/*
 * Serves the knight screen: shop listings, the student's score with a rank derived from it, a
 * filtered job list and the shop titles, each built as a switchMap over a private trigger. Rank
 * and job data are post-processed with Transformations.map, which edits the server result in place
 * before observers see it. The job mapping also fills the public textTop and textBottom lists.
 * getJob empties those lists before each new request, so read them only after newDataLive has
 * emitted.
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
import com.torritor.roundtablepad.model.QiJobModel;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.ShopTitleModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class KnightViewModel extends ViewModel {
    private MutableLiveData<Integer> shopLive = new MutableLiveData<Integer>();
    public LiveData<Result<List<QiShopModel>>> shopLiveData = Transformations.switchMap(shopLive, integer -> ApiPlanetHelper.api().getQiShopList(integer, 4, 0));
    private MediatorLiveData<String> scoreLive = new MediatorLiveData<>();
    /**
     * Wrapped by liveData below; observe liveData to get the rank fields filled in.
     */
    public LiveData<Result<ScoreModel>> mapLive = Transformations.switchMap(scoreLive, value -> ApiPlanetHelper.api().getHomeScore(value));
    // Maps the usable score to the matching knight rank icon and title
    public LiveData<Result<ScoreModel>> liveData = Transformations.map(mapLive, result -> {
        if (result.isSuccessful()) {
            ScoreModel data = result.data;
            // Ranges are contiguous and inclusive. For example, useScore 7500 gives icon_lanqishi
            // and 7501 gives icon_yinqishi. A negative score matches no branch and leaves
            // typeLeave and leaveName as the model already had them.
            if (0 <= data.useScore && data.useScore <= 1499) {
                data.typeLeave = R.drawable.icon_xiaoqishi;
                data.leaveName = "小骑士";
            } else if (1500 <= data.useScore && data.useScore <= 7500) {
                data.typeLeave = R.drawable.icon_lanqishi;
                data.leaveName = "小蓝骑士";
            } else if (7501 <= data.useScore && data.useScore <= 12000) {
                data.typeLeave = R.drawable.icon_yinqishi;
                data.leaveName = "小银骑士";

            } else if (12001 <= data.useScore && data.useScore <= 21000) {
                data.typeLeave = R.drawable.icon_jinqishi;
                data.leaveName = "小金骑士";
            } else if (21001 <= data.useScore && data.useScore <= 102000) {
                data.typeLeave = R.drawable.icon_zuanqishi;
                data.leaveName = "小钻骑士";
            } else if (102001 <= data.useScore) {
                data.typeLeave = R.drawable.icon_roundqishi;
                data.leaveName = "圆桌骑士";
            }
        }
        return result;
    });
    private MutableLiveData<String> shopMoreLive = new MutableLiveData<>();
    public LiveData<Result<List<QiShopModel>>> shopMoreLiveData = Transformations.switchMap(shopMoreLive, value -> ApiPlanetHelper.api().getQiShopList(1, 4, value, null, 0, null));
    private MutableLiveData<String> pageLive = new MutableLiveData<>();
    /**
     * Kept private; observers use newDataLive, which filters this result.
     */
    private LiveData<Result<List<QiJobModel>>> classLive = Transformations.switchMap(pageLive, value -> ApiPlanetHelper.api().getQiJob());
    public ArrayList<String> textTop = new ArrayList<>();
    public ArrayList<String> textBottom = new ArrayList<>();
    List<QiJobModel> newData = new LinkedList<>();
    // Keeps only the selected job types and builds their display texts
    public LiveData<Result<List<QiJobModel>>> newDataLive = Transformations.map(classLive, result -> {
        if (result.isSuccessful()) {
            List<QiJobModel> data = result.data;
            // Example: ids 1, 2 and 5, with scores 10 on id 1 and 30 on id 5. Ids 1 and 5 are
            // kept, adding their typeName to textTop and a reward line containing 10 and 30 to
            // textBottom; id 2 is dropped.
            for (int i = 0; i < data.size(); i++) {
                QiJobModel model = data.get(i);
                if (model.id == 7 || model.id == 5 || model.id == 1 || model.id == 6 || model.id == 4) {
                    textTop.add(model.typeName);
                    textBottom.add("完成任务获得" + model.score + "骑士盾奖励");
                    newData.add(model);
                }
            }
            // Replaces the list's contents in place with the kept items, so result.data holds only
            // the filtered jobs in server order. newData still holds the same items afterwards.
            data.clear();
            data.addAll(newData);
        }
        return result;
    });
    private MutableLiveData<String> titleLive = new MutableLiveData<>();
    public LiveData<Result<List<ShopTitleModel>>> titleLiveData = Transformations.switchMap(titleLive, value -> ApiPlanetHelper.api().getShopTitle());

    public void getShop(Integer page) {
        shopLive.setValue(page);
    }

    public void getHomeScore(String student_id) {
        // Uses postValue, unlike the other triggers here, which call setValue and therefore must
        // be called on the main thread.
        scoreLive.postValue(student_id);
    }

    public void getMoreShop(String propertyId) {
        shopMoreLive.setValue(propertyId);
    }

    public void getJob(String page) {
        // Clears the shared lists before the trigger fires, so the next mapping does not append to
        // the texts of the previous response.
        textTop.clear();
        textBottom.clear();
        newData.clear();
        pageLive.setValue(page);
    }

    public void getShopTitle(String page) {
        titleLive.setValue(page);
    }
}
