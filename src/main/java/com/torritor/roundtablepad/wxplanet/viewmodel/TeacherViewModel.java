/*
 * Turns a teacher list query into network requests. getTeacherList packs the page, size, name and
 * stage into a TeacherPageHead and sets it on pageLive. The switchMap then asks the API for that
 * page and exposes the result through classLive.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.TeacherListModel;
import com.torritor.roundtablepad.model.head.TeacherPageHead;

import java.util.List;

public class TeacherViewModel extends ViewModel {
    private MutableLiveData<TeacherPageHead> pageLive = new MutableLiveData<>();

    /**
     * Each new head replaces the earlier request's LiveData, so a late reply to an old query no
     * longer reaches observers. Requests run only while classLive has an active observer.
     */
    public LiveData<Result<List<TeacherListModel>>> classLive = Transformations.switchMap(pageLive, (TeacherPageHead head) ->
            ApiPlanetHelper.api().getTeacherList(head.pageNum, head.pageSize, head.name, head.stage)
    );

    public void getTeacherList(int pageNum, int pageSize, String name, String stage) {
        TeacherPageHead head = new TeacherPageHead();
        head.pageNum = pageNum;
        head.pageSize = pageSize;
        head.stage = stage;
        head.name = name;
        // setValue must be called on the main thread.
        pageLive.setValue(head);
    }
}
