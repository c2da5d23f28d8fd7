/*
 * Abstract binding for the adapter_detail layout, holding five views of a score-change row and the
 * ScoreChangeModel they show. The static inflate methods inflate the layout, and bind wraps a view
 * that already exists. Overloads without a component use DataBindingUtil's default. The subclass
 * passes the views in through the constructor and implements setBean.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.ScoreChangeModel;

public abstract class AdapterDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.torritor.roundtablepad.widget.DingBoldTextView detailPrince;
    @NonNull
    public final TextView newTime;
    @NonNull
    public final TextView newTitle;
    @NonNull
    public final TextView newType;
    @NonNull
    public final ImageView userIcon;
    /**
     * The row's data. It is null until setBean runs and is read on every refresh.
     */
    @Bindable
    protected ScoreChangeModel mBean;

    /**
     * detailPrince is a DingBoldTextView while the other text fields are plain TextViews, so the
     * subclass must cast its slot to that widget type.
     */
    protected AdapterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.torritor.roundtablepad.widget.DingBoldTextView detailPrince, TextView newTime,
            TextView newTitle, TextView newType, ImageView userIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailPrince = detailPrince;
        this.newTime = newTime;
        this.newTitle = newTitle;
        this.newType = newType;
        this.userIcon = userIcon;
    }

    public abstract void setBean(@Nullable ScoreChangeModel bean);

    @Nullable
    public ScoreChangeModel getBean() {
        return mBean;
    }

    @NonNull
    public static AdapterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent supplies layout params without the row being added
        // to it.
        return ViewDataBinding.<AdapterDetailBinding>inflateInternal(inflater,
                R.layout.adapter_detail, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the root's layout params from the XML are dropped.
        return ViewDataBinding.<AdapterDetailBinding>inflateInternal(inflater,
                R.layout.adapter_detail, null, false, component);
    }

    public static AdapterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from adapter_detail.
        return (AdapterDetailBinding) bind(component, view, R.layout.adapter_detail);
    }
}
