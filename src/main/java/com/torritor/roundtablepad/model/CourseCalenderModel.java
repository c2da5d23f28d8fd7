/*
 * Observable calendar day for data binding: each private flag has a @Bindable getter and a setter
 * that notifies listeners, while yearDay is a plain public field that notifies nothing.
 */
package com.torritor.roundtablepad.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class CourseCalenderModel extends BaseObservable {
    private String week;
    private String day;
    private boolean isToday;
    private boolean isClick;
    private boolean isGoClass;
    /**
     * New days count as the current month until setCurrMoth(false) is called.
     */
    private boolean isCurrMoth = true;
    public String yearDay;

    @Bindable
    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
        // Each setter passes a literal integer id instead of a named constant; bound views refresh
        // only if it matches the id generated for this property.
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
        notifyPropertyChanged(5);
    }

    @Bindable
    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
        notifyPropertyChanged(8);
    }

    @Bindable
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
        notifyPropertyChanged(3);
    }

    @Bindable
    public boolean isGoClass() {
        return isGoClass;
    }

    public void setGoClass(boolean goClass) {
        isGoClass = goClass;
        notifyPropertyChanged(6);
    }

    @Bindable
    public boolean isCurrMoth() {
        return isCurrMoth;
    }

    public void setCurrMoth(boolean currMoth) {
        isCurrMoth = currMoth;
        notifyPropertyChanged(4);
    }



}
