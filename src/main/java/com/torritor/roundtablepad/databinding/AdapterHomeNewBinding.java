/*
 * Declares the typed binding for a home news row. It holds a NewListModel.NewsItem bean and one
 * TextView, newTime, found by id. The static inflate and bind methods resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.adapter_home_new. The
 * subclass implements setBean and fills the other views.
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
import com.torritor.roundtablepad.model.NewListModel;

/**
 * Holds the views of R.layout.adapter_home_new. The date in newTime is written by the adapter.
 */
public abstract class AdapterHomeNewBinding extends ViewDataBinding {
    /**
     * Found by id and never written by a bind pass.
     */
    @NonNull
    public final TextView newTime;
    /**
     * The bean type is the nested NewsItem, not NewListModel itself. Only the subclass's setBean
     * assigns it.
     */
    @Bindable
    protected NewListModel.NewsItem mBean;

    /**
     * The subclass passes 0 for _localFieldCount, as it watches no observable fields.
     */
    protected AdapterHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView newTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newTime = newTime;
    }

    public abstract void setBean(@Nullable NewListModel.NewsItem bean);

    @Nullable
    public NewListModel.NewsItem getBean() {
        return mBean;
    }

    @NonNull
    public static AdapterHomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, null unless one has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterHomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives layout params; attachToRoot decides whether the row is also added to root.
        return ViewDataBinding.<AdapterHomeNewBinding>inflateInternal(inflater,
                R.layout.adapter_home_new, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterHomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the row starts without layout params.
        return ViewDataBinding.<AdapterHomeNewBinding>inflateInternal(inflater,
                R.layout.adapter_home_new, null, false, component);
    }

    public static AdapterHomeNewBinding bind(@NonNull View view) {
        // The view must be the root of an inflated adapter_home_new layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Safe to cast since the runtime selects the binding class by this layout id.
        return (AdapterHomeNewBinding) bind(component, view, R.layout.adapter_home_new);
    }
}
