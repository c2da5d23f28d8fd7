/*
 * Gives typed access to the three image views of the select row and the static ways to create or
 * attach its binding. The inflate overloads without a component fill in DataBindingUtil's default
 * component and hand off to the deprecated overloads. Those call inflateInternal with
 * adapter_ai_select, and bind does the same for a view that already exists. The views reach the
 * final fields through the protected constructor, which the subclass calls with the views it
 * looked up.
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
 * Holds the option image and the two audio buttons of R.layout.adapter_ai_select.
 */
public abstract class AdapterAiSelectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView selectAudio;
    @NonNull
    public final ImageView selectAudioDefault;
    @NonNull
    public final ImageView selectImage;

    protected AdapterAiSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView selectAudio, ImageView selectAudioDefault, ImageView selectImage) {
        // The base class receives the local field count used for observable tracking; the select
        // row's subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.selectAudio = selectAudio;
        this.selectAudioDefault = selectAudioDefault;
        this.selectImage = selectImage;
    }

    @NonNull
    public static AdapterAiSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, LayoutInflater uses the parent only
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterAiSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterAiSelectBinding>inflateInternal(inflater,
                R.layout.adapter_ai_select, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterAiSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterAiSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Not attached anywhere, so the caller must add the returned root view to a parent itself.
        return ViewDataBinding.<AdapterAiSelectBinding>inflateInternal(inflater,
                R.layout.adapter_ai_select, null, false, component);
    }

    public static AdapterAiSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterAiSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from adapter_ai_select.
        return (AdapterAiSelectBinding) bind(component, view, R.layout.adapter_ai_select);
    }
}
