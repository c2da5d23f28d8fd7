/*
 * Abstract binding for the adapter_dialog_bottom layout, exposing its title text and the
 * RecyclerView named boxLayout. It has no bindable variable, so callers fill these views
 * themselves. The static inflate methods inflate the layout, bind wraps a view that is already
 * inflated, and overloads without a component pass DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class AdapterDialogBottomBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView boxLayout;
    @NonNull
    public final TextView title;

    /**
     * The subclass hands the views in already cast. Both stay non-null for the life of the
     * binding.
     */
    protected AdapterDialogBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView boxLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxLayout = boxLayout;
        this.title = title;
    }

    @NonNull
    public static AdapterDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params.
        return ViewDataBinding.<AdapterDialogBottomBinding>inflateInternal(inflater,
                R.layout.adapter_dialog_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root's XML layout params are not applied.
        return ViewDataBinding.<AdapterDialogBottomBinding>inflateInternal(inflater,
                R.layout.adapter_dialog_bottom, null, false, component);
    }

    public static AdapterDialogBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterDialogBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from adapter_dialog_bottom.
        return (AdapterDialogBottomBinding) bind(component, view, R.layout.adapter_dialog_bottom);
    }
}
