/*
 * Binds each ClassDateModel to an adapter_course_list row purely through data binding;
 * executePendingBindings applies the values immediately rather than on the next frame.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterCourseListBinding;
import com.torritor.roundtablepad.model.ClassDateModel;

public class CourseListAdapter extends BaseQuickAdapter<ClassDateModel, BaseDataBindingHolder<AdapterCourseListBinding>> {

    public CourseListAdapter() {
        super(R.layout.adapter_course_list);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterCourseListBinding> helper, ClassDateModel item) {
        AdapterCourseListBinding binding = helper.getDataBinding();
        binding.setBean(item);
        binding.executePendingBindings();

    }
}
