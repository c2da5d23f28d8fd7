/*
 * Holds the StudentListModel for the sign-up row and offers no view fields, so callers change the
 * row only by calling setBean. Rows are created through the inflate overloads, each ending in
 * inflateInternal with R.layout.adapter_sign_up, or by bind on an existing view of that layout.
 * The subclass stores the bean and schedules the rebind that writes the text.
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
import com.torritor.roundtablepad.model.StudentListModel;

/**
 * Binding for R.layout.adapter_sign_up: one student row with name and grade from the bean.
 */
public abstract class AdapterSignUpBinding extends ViewDataBinding {
    /**
     * Assign through setBean only; a direct write marks nothing dirty, so the row keeps its old
     * text.
     */
    @Bindable
    protected StudentListModel mBean;

    /**
     * Takes no views because the two text views carry no id and are kept privately by the
     * subclass.
     */
    protected AdapterSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBean(@Nullable StudentListModel bean);

    @Nullable
    public StudentListModel getBean() {
        return mBean;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters and the caller adds the
     * row itself.
     */
    @NonNull
    public static AdapterSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterSignUpBinding>inflateInternal(inflater,
                R.layout.adapter_sign_up, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterSignUpBinding>inflateInternal(inflater,
                R.layout.adapter_sign_up, null, false, component);
    }

    public static AdapterSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSignUpBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterSignUpBinding) bind(component, view, R.layout.adapter_sign_up);
    }
}
