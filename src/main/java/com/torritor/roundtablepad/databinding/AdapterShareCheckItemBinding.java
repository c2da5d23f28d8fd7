/*
 * Gives an adapter typed access to the image and three text views of the share check item row,
 * leaving all filling to the caller. A row is made through the inflate overloads, which all end in
 * inflateInternal with R.layout.adapter_share_check_item, or by bind on an existing view from that
 * layout; overloads without a component argument substitute DataBindingUtil.getDefaultComponent().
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
 * Holds the views of R.layout.adapter_share_check_item. It has no variables; the adapter fills
 * every view.
 */
public abstract class AdapterShareCheckItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemImg;
    @NonNull
    public final TextView itemStat;
    @NonNull
    public final TextView itemTag;
    @NonNull
    public final TextView itemTime;

    /**
     * Receives the views found in the inflated hierarchy; the subclass passes 0 as
     * _localFieldCount because it observes no fields.
     */
    protected AdapterShareCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemImg, TextView itemStat, TextView itemTag, TextView itemTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImg = itemImg;
        this.itemStat = itemStat;
        this.itemTag = itemTag;
        this.itemTime = itemTime;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters and the list adds the row
     * itself.
     */
    @NonNull
    public static AdapterShareCheckItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterShareCheckItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterShareCheckItemBinding>inflateInternal(inflater,
                R.layout.adapter_share_check_item, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the layout parameters declared on the root in the XML are not
     * applied.
     */
    @NonNull
    public static AdapterShareCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterShareCheckItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterShareCheckItemBinding>inflateInternal(inflater,
                R.layout.adapter_share_check_item, null, false, component);
    }

    /**
     * Wraps a view inflated from R.layout.adapter_share_check_item; the result is cast to this
     * type.
     */
    public static AdapterShareCheckItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterShareCheckItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterShareCheckItemBinding) bind(component, view, R.layout.adapter_share_check_item);
    }
}
