/*
 * Builds a seven-entry day strip for the course calendar, and loads getClassData results for a
 * time string and getMonthIsGo results for a year string. The strip is assembled locally and
 * posted to mutableLiveData; the two loads use a trigger plus a switchMap onto ApiPlanetHelper.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.ClassDateModel;
import com.torritor.roundtablepad.model.CourseCalenderModel;
import com.torritor.roundtablepad.model.CourseGoModel;
import com.torritor.roundtablepad.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseInfoViewModel extends ViewModel {

    private MutableLiveData<List<CourseCalenderModel>> mutableLiveData = new MutableLiveData<>();

    public LiveData<List<CourseCalenderModel>> getCourseLiveData() {
        return mutableLiveData;
    }

    /**
     * Rebuilt as a new list on each getCalender call, so a list already posted is not changed
     * afterwards.
     */
    List<CourseCalenderModel> value = new ArrayList<>();

    /**
     * 日历组装
     */
    public void getCalender() {
        // Order: getDayOfOld and getWeekOfOld with 2 then 1, then 0 for the entry marked today,
        // then getDayOfNew and getWeekOfNew with 1, 2 and 3, giving seven entries with today at
        // index 2.
        value = new ArrayList<>();
        for (int i = 2; i > 0; i--) {
            CourseCalenderModel model = new CourseCalenderModel();
            model.setDay(DateUtil.getDayOfOld(i));
            model.setWeek(DateUtil.getWeekOfOld(i));
            value.add(model);
        }

        CourseCalenderModel model = new CourseCalenderModel();
        model.setDay(DateUtil.getDayOfOld(0));
        model.setWeek(DateUtil.getWeekOfOld(0));
        model.setToday(true);
        value.add(model);


        for (int i = 1; i < 4; i++) {
            CourseCalenderModel modelNew = new CourseCalenderModel();
            modelNew.setDay(DateUtil.getDayOfNew(i));
            modelNew.setWeek(DateUtil.getWeekOfNew(i));
            value.add(modelNew);

        }
        // postValue lets this run off the main thread; the list reaches observers on the main
        // thread later.
        mutableLiveData.postValue(value);
    }


    private MutableLiveData<String> pageLive = new MutableLiveData<>();
    public LiveData<Result<List<ClassDateModel>>> classLive = Transformations.switchMap(pageLive,
            input -> ApiPlanetHelper.api().getClassData(input));

    public void getClassDate(String timeStr) {
        pageLive.setValue(timeStr);
    }


    private MutableLiveData<String> goMonthLive = new MutableLiveData<>();
    public LiveData<Result<List<CourseGoModel>>> goMonthLiveData = Transformations.switchMap(goMonthLive,
            input -> ApiPlanetHelper.api().getMonthIsGo(input));

    public void getMonthGo(String yearStr) {
        goMonthLive.setValue(yearStr);
    }


}
