/*
 * Gives an adapter direct access to the title view of the search text row, with no variables of
 * its own to bind. Rows come from the inflate overloads, each ending in inflateInternal with
 * R.layout.adapter_search_text, or from bind on a view already inflated from that layout; the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Holds the text of R.layout.adapter_search_text.
 */
public abstract class AdapterSearchTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    protected AdapterSearchTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    /**
     * With attachToRoot false the parent only provides layout parameters and the caller adds the
     * view itself.
     */
    @NonNull
    public static AdapterSearchTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSearchTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterSearchTextBinding>inflateInternal(inflater,
                R.layout.adapter_search_text, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterSearchTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterSearchTextBinding>inflateInternal(inflater,
                R.layout.adapter_search_text, null, false, component);
    }

    /**
     * The view must come from R.layout.adapter_search_text, since the result is cast to this type.
     */
    public static AdapterSearchTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterSearchTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterSearchTextBinding) bind(component, view, R.layout.adapter_search_text);
    }
}
