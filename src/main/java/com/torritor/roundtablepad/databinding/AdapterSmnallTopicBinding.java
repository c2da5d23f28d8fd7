/*
 * Gives an adapter direct access to the topic image of the small topic row; it binds no variables,
 * so the caller loads the image itself. Rows are created through the inflate overloads, all ending
 * in inflateInternal with R.layout.adapter_smnall_topic, or by bind on a view already inflated
 * from that layout; the overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Holds the topic image of R.layout.adapter_smnall_topic.
 */
public abstract class AdapterSmnallTopicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topicImage;

    /**
     * Receives the image view found in the inflated tree; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected AdapterSmnallTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView topicImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topicImage = topicImage;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters, as a list adapter needs.
     */
    @NonNull
    public static AdapterSmnallTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSmnallTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterSmnallTopicBinding>inflateInternal(inflater,
                R.layout.adapter_smnall_topic, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterSmnallTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSmnallTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterSmnallTopicBinding>inflateInternal(inflater,
                R.layout.adapter_smnall_topic, null, false, component);
    }

    /**
     * Wraps a view inflated from R.layout.adapter_smnall_topic; the result is cast to this type.
     */
    public static AdapterSmnallTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSmnallTopicBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterSmnallTopicBinding) bind(component, view, R.layout.adapter_smnall_topic);
    }
}
