/*
 * Declares the typed binding for the home common tile, with a UserUtilModel bean and no views
 * exposed by id. The static factories all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.adapter_home_common. A subclass supplies setBean and the view
 * updates.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.UserUtilModel;

/**
 * Binding for R.layout.adapter_home_common: one tile with an icon and a title from the bean.
 */
public abstract class AdapterHomeCommonBinding extends ViewDataBinding {
    /**
     * Only the subclass's setBean assigns this. getBean returns it unchanged, so it is null until
     * a bean is set.
     */
    @Bindable
    protected UserUtilModel mBean;

    /**
     * Takes no views because the layout has no id-only views to hand up.
     */
    protected AdapterHomeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBean(@Nullable UserUtilModel bean);

    @Nullable
    public UserUtilModel getBean() {
        return mBean;
    }

    @NonNull
    public static AdapterHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tile to root at once; false only uses root for layout params.
        return ViewDataBinding.<AdapterHomeCommonBinding>inflateInternal(inflater,
                R.layout.adapter_home_common, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterHomeCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with no layout params, for callers that add the view themselves.
        return ViewDataBinding.<AdapterHomeCommonBinding>inflateInternal(inflater,
                R.layout.adapter_home_common, null, false, component);
    }

    public static AdapterHomeCommonBinding bind(@NonNull View view) {
        // Expects the root view of an inflated adapter_home_common layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterHomeCommonBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime chooses the binding class from this layout id, which makes the cast hold.
        return (AdapterHomeCommonBinding) bind(component, view, R.layout.adapter_home_common);
    }
}
