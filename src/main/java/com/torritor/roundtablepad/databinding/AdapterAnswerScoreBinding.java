/*
 * Exposes the score TextView of the answer-score row and the static ways to inflate or attach its
 * binding. Overloads that omit a component supply DataBindingUtil's default one. All of them end
 * in inflateInternal or ViewDataBinding.bind with adapter_answer_score. The view reaches the final
 * field through the protected constructor, called by the subclass that looked it up.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Holds the score text of R.layout.adapter_answer_score.
 */
public abstract class AdapterAnswerScoreBinding extends ViewDataBinding {
    @NonNull
    public final TextView answer;

    protected AdapterAnswerScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView answer) {
        // The base class receives the field count used for observable tracking; for this row the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.answer = answer;
    }

    @NonNull
    public static AdapterAnswerScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters to the inflated
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterAnswerScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterAnswerScoreBinding>inflateInternal(inflater,
                R.layout.adapter_answer_score, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterAnswerScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterAnswerScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is neither given a parent nor attached, so the caller must place it.
        return ViewDataBinding.<AdapterAnswerScoreBinding>inflateInternal(inflater,
                R.layout.adapter_answer_score, null, false, component);
    }

    public static AdapterAnswerScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterAnswerScoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from adapter_answer_score.
        return (AdapterAnswerScoreBinding) bind(component, view, R.layout.adapter_answer_score);
    }
}
