/*
 * Binds each TeacherListModel to adapter_teacher_search, writes the teaching levels into the
 * jobNum view, and opens the teacher detail screen with the tapped item's id. Stage decoding
 * matches TeacherAdapter's, but the string is built in a local variable.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterTeacherSearchBinding;
import com.torritor.roundtablepad.model.TeacherListModel;
import com.torritor.roundtablepad.wxplanet.view.teacher.TeacherDetailActivity;

public class TeacherSearchAdapter extends BaseQuickAdapter<TeacherListModel, BaseDataBindingHolder<AdapterTeacherSearchBinding>> {

    public TeacherSearchAdapter() {
        super(R.layout.adapter_teacher_search);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TeacherDetailActivity.startTeacherInfoActivity(getContext(),
                        getItem(position).id);
            }
        });
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterTeacherSearchBinding> holder, TeacherListModel item) {
        final AdapterTeacherSearchBinding bind = holder.getDataBinding();
        bind.setBean(item);
        String teacherStage="";
        // item.stage must not be null. Each digit is matched as a substring, so "31" gives "初级,高级"
        // and "2" gives "中级".
        if(item.stage.contains("1")){
            teacherStage="初级,";
        }
        if(item.stage.contains("2")){
            teacherStage = teacherStage+"中级,";
        }
        if(item.stage.contains("3")){
            teacherStage= teacherStage+"高级";
        }
        // Levels 1 and 2 append a trailing comma; when level 3 is absent that comma is cut here,
        // so "1" shows "初级". A stage with none of the digits leaves nothing after the label.
        if(teacherStage.endsWith(",")){
            teacherStage=teacherStage.substring(0,teacherStage.length()-1);
        }
        bind.jobNum.setText(String.format("授课阶段:%s",teacherStage));
        bind.executePendingBindings();
    }
}
