/*
 * Gives a binding type for the edit row layout that exposes no views or variables, only the static
 * ways to create or attach it. Overloads that omit a component use DataBindingUtil's default one.
 * All of them end in inflateInternal or ViewDataBinding.bind with adapter_edit. Callers reach the
 * row's content through getRoot.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Binding for R.layout.adapter_edit. EditAdapter reads the row through a plain view holder, so no
 * views are exposed here.
 */
public abstract class AdapterEditBinding extends ViewDataBinding {

    protected AdapterEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The base class receives the field count used for observable tracking; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AdapterEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterEditBinding>inflateInternal(inflater,
                R.layout.adapter_edit, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller must place the root.
        return ViewDataBinding.<AdapterEditBinding>inflateInternal(inflater,
                R.layout.adapter_edit, null, false, component);
    }

    public static AdapterEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from adapter_edit.
        return (AdapterEditBinding) bind(component, view, R.layout.adapter_edit);
    }
}
