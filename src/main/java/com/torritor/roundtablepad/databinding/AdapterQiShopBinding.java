/*
 * Declares the typed binding for a shop goods row. It holds a QiShopModel bean and one ImageView,
 * shopIcon, found by id. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.adapter_qi_shop. The
 * subclass implements setBean and writes the text views.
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
import com.torritor.roundtablepad.model.QiShopModel;

/**
 * Holds the views of R.layout.adapter_qi_shop. The picture is loaded by the adapter.
 */
public abstract class AdapterQiShopBinding extends ViewDataBinding {
    /**
     * Found by id; no bind pass writes to it.
     */
    @NonNull
    public final ImageView shopIcon;
    /**
     * Only setBean in the subclass assigns this; getBean returns null until then.
     */
    @Bindable
    protected QiShopModel mBean;

    /**
     * shopIcon is handed in already located, so the base class does no lookup itself.
     */
    protected AdapterQiShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView shopIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopIcon = shopIcon;
    }

    public abstract void setBean(@Nullable QiShopModel bean);

    @Nullable
    public QiShopModel getBean() {
        return mBean;
    }

    @NonNull
    public static AdapterQiShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterQiShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still supplies layout params for the row.
        return ViewDataBinding.<AdapterQiShopBinding>inflateInternal(inflater,
                R.layout.adapter_qi_shop, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterQiShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterQiShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, leaving layout params unset until the row is added.
        return ViewDataBinding.<AdapterQiShopBinding>inflateInternal(inflater,
                R.layout.adapter_qi_shop, null, false, component);
    }

    public static AdapterQiShopBinding bind(@NonNull View view) {
        // Expects the root view of an inflated adapter_qi_shop layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterQiShopBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime maps this layout id to the binding class, so the cast is valid.
        return (AdapterQiShopBinding) bind(component, view, R.layout.adapter_qi_shop);
    }
}
