/*
 * Declares the typed view holder for a home book row. It exposes two title TextViews found by id
 * and a ShopClassModel bean. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.adapter_home_book. A subclass implements setBean and writes
 * the views.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.ShopClassModel;

/**
 * Holds the views of R.layout.adapter_home_book. Cover and name come from the bean; the two counts
 * are written by the adapter.
 */
public abstract class AdapterHomeBookBinding extends ViewDataBinding {
    /**
     * Found by view id, not by a binding expression, so no bind pass ever writes to it.
     */
    @NonNull
    public final TextView CourseTitle;
    @NonNull
    public final TextView entryTitle;
    /**
     * Only the subclass's setBean assigns this. getBean returns the last value set, or null before
     * any call.
     */
    @Bindable
    protected ShopClassModel mBean;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the shown subclass
     * passes 0.
     */
    protected AdapterHomeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView CourseTitle, TextView entryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.CourseTitle = CourseTitle;
        this.entryTitle = entryTitle;
    }

    public abstract void setBean(@Nullable ShopClassModel bean);

    @Nullable
    public ShopClassModel getBean() {
        return mBean;
    }

    @NonNull
    public static AdapterHomeBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns null unless a default component was set
        // through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterHomeBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the row gets the parent's layout params but is not
        // added to it.
        return ViewDataBinding.<AdapterHomeBookBinding>inflateInternal(inflater,
                R.layout.adapter_home_book, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterHomeBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterHomeBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the row has no layout params until it is added to a parent.
        return ViewDataBinding.<AdapterHomeBookBinding>inflateInternal(inflater,
                R.layout.adapter_home_book, null, false, component);
    }

    public static AdapterHomeBookBinding bind(@NonNull View view) {
        // The view must be the root of an inflated adapter_home_book layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterHomeBookBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast works because the runtime picks the binding class by the layout id passed here.
        return (AdapterHomeBookBinding) bind(component, view, R.layout.adapter_home_book);
    }
}
