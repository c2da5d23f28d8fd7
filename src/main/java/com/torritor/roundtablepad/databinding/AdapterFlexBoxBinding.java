/*
 * Exposes the TextView of an option item in adapter_flex_box and the static ways to inflate or
 * attach its binding. Overloads that omit a component fill in DataBindingUtil's default one. All
 * paths end in inflateInternal or ViewDataBinding.bind with this layout. The view reaches the
 * final field through the protected constructor, called by the subclass after lookup.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Holds the option chip of R.layout.adapter_flex_box.
 */
public abstract class AdapterFlexBoxBinding extends ViewDataBinding {
    @NonNull
    public final TextView boxContent;

    protected AdapterFlexBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView boxContent) {
        // The base class receives the field count used for observable tracking; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.boxContent = boxContent;
    }

    @NonNull
    public static AdapterFlexBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterFlexBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterFlexBoxBinding>inflateInternal(inflater,
                R.layout.adapter_flex_box, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterFlexBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterFlexBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is not attached, so the caller must add it to a parent.
        return ViewDataBinding.<AdapterFlexBoxBinding>inflateInternal(inflater,
                R.layout.adapter_flex_box, null, false, component);
    }

    public static AdapterFlexBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterFlexBoxBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from adapter_flex_box.
        return (AdapterFlexBoxBinding) bind(component, view, R.layout.adapter_flex_box);
    }
}
