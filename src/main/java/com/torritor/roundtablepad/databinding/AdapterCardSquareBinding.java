/*
 * Holds the views of a card-square row together with the CardSquareModel shown in them. The card
 * is kept in the bindable field mBean. Subclasses must implement setBean so that setting a card
 * also schedules a rebind, while getBean just returns the last value. The static inflate and bind
 * overloads supply DataBindingUtil's default component when none is given and end in
 * inflateInternal or ViewDataBinding.bind with adapter_card_square.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.CardSquareModel;

/**
 * Holds the views of R.layout.adapter_card_square and the card shown in them. The comment list and
 * its container are filled by the adapter.
 */
public abstract class AdapterCardSquareBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layout_2;
    @NonNull
    public final TextView likePlanet;
    @NonNull
    public final RecyclerView recycler;
    @Bindable
    protected CardSquareModel mBean;

    protected AdapterCardSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layout_2, TextView likePlanet, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout_2 = layout_2;
        this.likePlanet = likePlanet;
        this.recycler = recycler;
    }

    /**
     * Implementations must store the card in mBean and request a rebind; null is allowed.
     */
    public abstract void setBean(@Nullable CardSquareModel bean);

    @Nullable
    public CardSquareModel getBean() {
        // Returns the last card passed to setBean, or null if none has been set.
        return mBean;
    }

    @NonNull
    public static AdapterCardSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterCardSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterCardSquareBinding>inflateInternal(inflater,
                R.layout.adapter_card_square, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterCardSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterCardSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is not attached to any parent, so the caller must place it.
        return ViewDataBinding.<AdapterCardSquareBinding>inflateInternal(inflater,
                R.layout.adapter_card_square, null, false, component);
    }

    public static AdapterCardSquareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCardSquareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from adapter_card_square.
        return (AdapterCardSquareBinding) bind(component, view, R.layout.adapter_card_square);
    }
}
