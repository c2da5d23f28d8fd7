/*
 * Declares the typed binding for a record row: three views found by id, shopExchange, shopIcon and
 * shopPrice, and no bound variables. The static inflate and bind methods resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.adapter_record_live. Since
 * there is no bean, there is no setBean or getBean.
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
 * Holds the views of R.layout.adapter_record_live. It has no variables; the adapter fills every
 * view.
 */
public abstract class AdapterRecordLiveBinding extends ViewDataBinding {
    /**
     * Found by id; a bind pass never writes to it.
     */
    @NonNull
    public final TextView shopExchange;
    @NonNull
    public final ImageView shopIcon;
    @NonNull
    public final TextView shopPrice;

    /**
     * The three views arrive located and in this order: exchange text, icon, then price.
     */
    protected AdapterRecordLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView shopExchange, ImageView shopIcon, TextView shopPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopExchange = shopExchange;
        this.shopIcon = shopIcon;
        this.shopPrice = shopPrice;
    }

    @NonNull
    public static AdapterRecordLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterRecordLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; attachToRoot true also adds the row to root.
        return ViewDataBinding.<AdapterRecordLiveBinding>inflateInternal(inflater,
                R.layout.adapter_record_live, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterRecordLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterRecordLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated detached, so the row has no layout params until a parent takes it.
        return ViewDataBinding.<AdapterRecordLiveBinding>inflateInternal(inflater,
                R.layout.adapter_record_live, null, false, component);
    }

    public static AdapterRecordLiveBinding bind(@NonNull View view) {
        // Expects the root view of an inflated adapter_record_live layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterRecordLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast holds because the binding class is chosen from this layout id.
        return (AdapterRecordLiveBinding) bind(component, view, R.layout.adapter_record_live);
    }
}
