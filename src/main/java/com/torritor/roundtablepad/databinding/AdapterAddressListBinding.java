/*
 * Serves as the binding base for R.layout.adapter_address_list, exposing the addressCheck
 * ImageView and storing one AddressListModel in mBean. AdapterAddressListBindingImpl implements
 * setBean so that setting the model schedules the layout's text views to be refreshed, and getBean
 * returns whatever was last set. The static inflate and bind methods build or attach the binding,
 * using the default component when none is passed.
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
import com.torritor.roundtablepad.model.AddressListModel;

/**
 * Holds the views of R.layout.adapter_address_list and the address shown in them.
 */
public abstract class AdapterAddressListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addressCheck;
    /**
     * After setting this property, the subclass calls notifyPropertyChanged(2), and 2 is the same
     * id that its setVariable maps to this property.
     */
    @Bindable
    protected AddressListModel mBean;

    protected AdapterAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView addressCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressCheck = addressCheck;
    }

    /**
     * Implementations store the model and schedule a rebind; null is allowed and results in null
     * text in the bound views after the next rebind.
     */
    public abstract void setBean(@Nullable AddressListModel bean);

    @Nullable
    public AddressListModel getBean() {
        // Returns the last value passed to setBean, or null before any call.
        return mBean;
    }

    @NonNull
    public static AdapterAddressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterAddressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated item root is also added to root as a child.
        return ViewDataBinding.<AdapterAddressListBinding>inflateInternal(inflater,
                R.layout.adapter_address_list, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterAddressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterAddressListBinding>inflateInternal(inflater,
                R.layout.adapter_address_list, null, false, component);
    }

    public static AdapterAddressListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterAddressListBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding class from the layout id, so view should be the root of an
        // inflated adapter_address_list.
        return (AdapterAddressListBinding) bind(component, view, R.layout.adapter_address_list);
    }
}
