/*
 * Gives typed access to the seven views of the small record row so an adapter can set their text
 * and images directly. A row is created through one of the inflate overloads, which all end in
 * inflateInternal with R.layout.adapter_record_small, or an existing view is wrapped through bind.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * concrete subclass finds the views and supplies them to the constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Holds the views of R.layout.adapter_record_small. It has no variables; the adapter fills every
 * view.
 */
public abstract class AdapterRecordSmallBinding extends ViewDataBinding {
    @NonNull
    public final TextView CourseTitle;
    @NonNull
    public final TextView entryTitle;
    @NonNull
    public final TextView finishTitle;
    @NonNull
    public final ImageView iconGray;
    @NonNull
    public final ImageView iconStats;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final TextView userTitle;

    /**
     * Takes views already located in the inflated hierarchy; _localFieldCount is the number of
     * observable fields the subclass tracks, and it is handed to ViewDataBinding unchanged.
     */
    protected AdapterRecordSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView CourseTitle, TextView entryTitle, TextView finishTitle, ImageView iconGray, ImageView iconStats, ImageView userIcon, TextView userTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.CourseTitle = CourseTitle;
        this.entryTitle = entryTitle;
        this.finishTitle = finishTitle;
        this.iconGray = iconGray;
        this.iconStats = iconStats;
        this.userIcon = userIcon;
        this.userTitle = userTitle;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned row is not
     * yet added to it, which is what a list adapter needs.
     */
    @NonNull
    public static AdapterRecordSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterRecordSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterRecordSmallBinding>inflateInternal(inflater,
                R.layout.adapter_record_small, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout parameters declared on the root in the XML are not
     * applied.
     */
    @NonNull
    public static AdapterRecordSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterRecordSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterRecordSmallBinding>inflateInternal(inflater,
                R.layout.adapter_record_small, null, false, component);
    }

    /**
     * The view must have been inflated from R.layout.adapter_record_small, since the result is
     * cast to this type.
     */
    public static AdapterRecordSmallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterRecordSmallBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterRecordSmallBinding) bind(component, view, R.layout.adapter_record_small);
    }
}
