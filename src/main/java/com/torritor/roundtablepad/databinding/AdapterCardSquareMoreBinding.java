/*
 * Abstract binding for the adapter_card_square_more layout. It holds typed references to four of
 * the layout's views and the CommentNew bean they display. The static inflate methods build an
 * instance by inflating the layout, and bind builds one by wrapping a view that is already
 * inflated. Overloads without a component pass DataBindingUtil's default one. The concrete
 * subclass supplies the view references and implements setBean, which stores the bean and asks for
 * the views to be refreshed.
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
import com.torritor.roundtablepad.model.CardSquareModel;

public abstract class AdapterCardSquareMoreBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView head;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView user;
    /**
     * The comment being shown. It is null until setBean runs, and both getBean and the subclass's
     * refresh pass read it.
     */
    @Bindable
    protected CardSquareModel.CommentNew mBean;

    /**
     * Receives views already located in the inflated layout, so the fields stay final and non-null
     * for the life of the binding.
     */
    protected AdapterCardSquareMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView content, ImageView head, TextView name, ImageView user) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.head = head;
        this.name = name;
        this.user = user;
    }

    public abstract void setBean(@Nullable CardSquareModel.CommentNew bean);

    @Nullable
    public CardSquareModel.CommentNew getBean() {
        return mBean;
    }

    @NonNull
    public static AdapterCardSquareMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterCardSquareMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and the row is not added
        // to it.
        return ViewDataBinding.<AdapterCardSquareMoreBinding>inflateInternal(inflater,
                R.layout.adapter_card_square_more, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterCardSquareMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterCardSquareMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterCardSquareMoreBinding>inflateInternal(inflater,
                R.layout.adapter_card_square_more, null, false, component);
    }

    public static AdapterCardSquareMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCardSquareMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from adapter_card_square_more.
        return (AdapterCardSquareMoreBinding) bind(component, view, R.layout.adapter_card_square_more);
    }
}
