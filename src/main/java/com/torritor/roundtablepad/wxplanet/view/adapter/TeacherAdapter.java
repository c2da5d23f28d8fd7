/*
 * Shows teacher list rows through the adapter_teacher binding, turns each teacher's stage string
 * into a readable list of teaching levels, and opens the teacher's detail screen by id when a row
 * is tapped.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterTeacherBinding;
import com.torritor.roundtablepad.model.TeacherListModel;
import com.torritor.roundtablepad.wxplanet.view.teacher.TeacherDetailActivity;

public class TeacherAdapter extends BaseQuickAdapter<TeacherListModel, BaseDataBindingHolder<AdapterTeacherBinding>> {
    /**
     * Scratch field used by convert; it is reset at the start of each call, so no value carries
     * over from one row to the next.
     */
    private String teacherStage="";

    public TeacherAdapter() {
        super(R.layout.adapter_teacher);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem(position) is read at click time, so the id comes from the list's current
                // contents.
                TeacherDetailActivity.startTeacherInfoActivity(getContext(),
                        getItem(position).id);
            }
        });
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterTeacherBinding> holder, TeacherListModel item) {
        final AdapterTeacherBinding bind = holder.getDataBinding();
        bind.setBean(item);
        teacherStage="";
        // stage must be non-null. Digits are matched as substrings, so "1,3" gives "初级,高级" and
        // "12" gives "初级,中级".
        if(item.stage.contains("1")){
            teacherStage="初级,";
        }
        if(item.stage.contains("2")){
            teacherStage = teacherStage+"中级,";
        }
        if(item.stage.contains("3")){
            teacherStage= teacherStage+"高级";
        }
        // Cuts the comma left when level 3 is absent, e.g. "12" builds "初级,中级," and becomes
        // "初级,中级"; a stage with none of the digits stays empty.
        if(teacherStage.endsWith(",")){
            teacherStage=teacherStage.substring(0,teacherStage.length()-1);
        }
        bind.CourseTitle.setText(String.format("授课阶段:%s",teacherStage));
        bind.executePendingBindings();
    }
}
