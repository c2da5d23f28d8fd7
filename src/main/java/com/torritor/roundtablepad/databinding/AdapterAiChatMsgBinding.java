/*
 * Serves as the binding base for R.layout.adapter_ai_chat_msg, exposing two ImageViews, chatImage
 * and chatWait, and holding one MsgInfoModel in mBean. A subclass maps the views and implements
 * setBean, which decides when the model's data reaches the layout, while getBean returns the
 * stored model. The inflate overloads build the layout either attached to a parent or detached,
 * and bind wraps an existing root. Each path without a component fills in DataBindingUtil's
 * default before handing off to ViewDataBinding with this layout's id.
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
import com.torritor.roundtablepad.model.MsgInfoModel;

/**
 * Holds the views of R.layout.adapter_ai_chat_msg. The message text shows on the left for the AI
 * and on the right for the user.
 */
public abstract class AdapterAiChatMsgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chatImage;
    @NonNull
    public final ImageView chatWait;
    @Bindable
    protected MsgInfoModel mBean;

    protected AdapterAiChatMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView chatImage, ImageView chatWait) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatImage = chatImage;
        this.chatWait = chatWait;
    }

    /**
     * The annotation allows null; what null does to the views depends on the implementing class.
     */
    public abstract void setBean(@Nullable MsgInfoModel bean);

    @Nullable
    public MsgInfoModel getBean() {
        // Returns null until setBean has been called.
        return mBean;
    }

    @NonNull
    public static AdapterAiChatMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterAiChatMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and attachToRoot decides whether the new view is also
        // added to it as a child.
        return ViewDataBinding.<AdapterAiChatMsgBinding>inflateInternal(inflater,
                R.layout.adapter_ai_chat_msg, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterAiChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterAiChatMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the root's layout parameters from the XML are not applied.
        return ViewDataBinding.<AdapterAiChatMsgBinding>inflateInternal(inflater,
                R.layout.adapter_ai_chat_msg, null, false, component);
    }

    public static AdapterAiChatMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterAiChatMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding class by layout id, so view should be the root of
        // an inflated adapter_ai_chat_msg.
        return (AdapterAiChatMsgBinding) bind(component, view, R.layout.adapter_ai_chat_msg);
    }
}
