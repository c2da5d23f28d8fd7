/*
 * Abstract binding for the adapter_course_list layout, exposing nine views and the ClassDateModel
 * they display. Instances come from the static inflate methods, which inflate the layout, or from
 * bind, which wraps a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default one. The subclass supplies the view references through the constructor
 * and implements setBean.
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
import com.torritor.roundtablepad.model.ClassDateModel;

public abstract class AdapterCourseListBinding extends ViewDataBinding {
    @NonNull
    public final TextView classId;
    @NonNull
    public final ImageView head;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    @NonNull
    public final TextView teacherName;
    @NonNull
    public final TextView teacherTime;
    @NonNull
    public final com.torritor.roundtablepad.widget.DingBoldTextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;
    /**
     * The course entry shown in the row. It is null until setBean runs, and the subclass reads it
     * each time it refreshes the views.
     */
    @Bindable
    protected ClassDateModel mBean;

    /**
     * Views arrive in the order the subclass casts them from its bindings array. Swapping two
     * arguments of the same type would still compile but bind the wrong view.
     */
    protected AdapterCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView classId, ImageView head, View line, View line1, TextView teacherName,
            TextView teacherTime, com.torritor.roundtablepad.widget.DingBoldTextView time,
            TextView title, TextView title1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classId = classId;
        this.head = head;
        this.line = line;
        this.line1 = line1;
        this.teacherName = teacherName;
        this.teacherTime = teacherTime;
        this.time = time;
        this.title = title;
        this.title1 = title1;
    }

    public abstract void setBean(@Nullable ClassDateModel bean);

    @Nullable
    public ClassDateModel getBean() {
        return mBean;
    }

    @NonNull
    public static AdapterCourseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterCourseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and the row is not added
        // to it.
        return ViewDataBinding.<AdapterCourseListBinding>inflateInternal(inflater,
                R.layout.adapter_course_list, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterCourseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root's layout params from the XML are not applied.
        return ViewDataBinding.<AdapterCourseListBinding>inflateInternal(inflater,
                R.layout.adapter_course_list, null, false, component);
    }

    public static AdapterCourseListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCourseListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from adapter_course_list.
        return (AdapterCourseListBinding) bind(component, view, R.layout.adapter_course_list);
    }
}
