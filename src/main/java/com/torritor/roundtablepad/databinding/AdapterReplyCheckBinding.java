/*
 * Exposes the image and text views of the answer check row and holds the AnswerCheckModel that
 * drives them. An adapter inflates a row, or wraps an existing view through bind, then hands it a
 * model with setBean; the subclass stores the model and schedules a rebind that updates both
 * views. getBean returns whatever was last set, which can be null.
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
import com.torritor.roundtablepad.model.AnswerCheckModel;

/**
 * Holds the views of R.layout.adapter_reply_check. Type 0 answers show as text, the others as an
 * image loaded by the adapter.
 */
public abstract class AdapterReplyCheckBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView checkText;
    /**
     * Assign through setBean rather than directly: only setBean marks the binding dirty, so a
     * direct write leaves the views unchanged until something else triggers a rebind.
     */
    @Bindable
    protected AnswerCheckModel mBean;

    protected AdapterReplyCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkImage, TextView checkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImage = checkImage;
        this.checkText = checkText;
    }

    /**
     * Null is accepted; the row then shows as a type 0 answer with no text.
     */
    public abstract void setBean(@Nullable AnswerCheckModel bean);

    @Nullable
    public AnswerCheckModel getBean() {
        return mBean;
    }

    /**
     * With attachToRoot false the parent supplies only layout parameters and the caller adds the
     * row itself.
     */
    @NonNull
    public static AdapterReplyCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterReplyCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterReplyCheckBinding>inflateInternal(inflater,
                R.layout.adapter_reply_check, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterReplyCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterReplyCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterReplyCheckBinding>inflateInternal(inflater,
                R.layout.adapter_reply_check, null, false, component);
    }

    public static AdapterReplyCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterReplyCheckBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterReplyCheckBinding) bind(component, view, R.layout.adapter_reply_check);
    }
}
