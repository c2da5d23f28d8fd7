/*
 * Gives typed access to the adapter_sport_info_item views line and point, plus a bindable
 * TransportPath held in mBean. Every inflate and bind overload ends in inflateInternal or the base
 * bind with R.layout.adapter_sport_info_item. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). mBean changes only through the abstract setBean, which
 * AdapterSportInfoItemBindingImpl implements by storing the bean, setting a dirty bit and
 * requesting a rebind.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;

/**
 * Holds the views of R.layout.adapter_sport_info_item, one step of a shipping timeline.
 */
public abstract class AdapterSportInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final View line;
    @NonNull
    public final ImageView point;
    @Bindable
    protected OrderTransportInfoModel.TransportPath mBean;

    protected AdapterSportInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View line, ImageView point) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.point = point;
    }

    /**
     * Assigning mBean alone would not refresh the views. An implementation must also mark the bean
     * dirty and request a rebind, as AdapterSportInfoItemBindingImpl does.
     */
    public abstract void setBean(@Nullable OrderTransportInfoModel.TransportPath bean);

    @Nullable
    public OrderTransportInfoModel.TransportPath getBean() {
        return mBean;
    }

    @NonNull
    public static AdapterSportInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSportInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root. With attachToRoot false, root is used only for layout
        // params.
        return ViewDataBinding.<AdapterSportInfoItemBinding>inflateInternal(inflater,
                R.layout.adapter_sport_info_item, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterSportInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSportInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and false, so the returned root is detached and the caller must add
        // it to a container.
        return ViewDataBinding.<AdapterSportInfoItemBinding>inflateInternal(inflater,
                R.layout.adapter_sport_info_item, null, false, component);
    }

    public static AdapterSportInfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSportInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an adapter_sport_info_item layout for the cast to hold.
        return (AdapterSportInfoItemBinding) bind(component, view, R.layout.adapter_sport_info_item);
    }
}
