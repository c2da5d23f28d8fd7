/*
 * Pages the shop class list: getClassList packs paging and filter values into a ClassPageHead, and
 * the switchMap unpacks them into the API's getClassList, exposing the Result as classLive.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.ShopClassModel;
import com.torritor.roundtablepad.model.head.ClassPageHead;

import java.util.List;

public class ClassViewModel extends ViewModel {
    private MutableLiveData<ClassPageHead> pageLive = new MutableLiveData<>();
    public LiveData<Result<List<ShopClassModel>>> classLive = Transformations.switchMap(pageLive,
            input -> ApiPlanetHelper.api().getClassList(input.page, input.pageSize, input.goodsName,
                    input.goodsCategory, input.goodsType));

    /**
     * Each call replaces the previous request, so a fast second page load detaches observers from
     * the first; page and pageSize are passed on as given.
     */
    public void getClassList(int page, int pageSize, String goodsName, String goodsCategory, String goodsType){
        ClassPageHead head = new ClassPageHead();
        head.page = page;
        head.pageSize = pageSize;
        head.goodsType = goodsType;
        head.goodsCategory = goodsCategory;
        head.goodsName = goodsName;
        pageLive.setValue(head);
    }
}
