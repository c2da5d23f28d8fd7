/*
 * Shows teacher cards from TeacherListModel, building a stage label from the digits in stage. Each
 * card also gets one of three fixed titles in turn, by position. Tapping a card opens
 * TeacherDetailActivity for that teacher's id.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterHomeTeacherBinding;
import com.torritor.roundtablepad.model.TeacherListModel;
import com.torritor.roundtablepad.wxplanet.view.teacher.TeacherDetailActivity;

public class HomeTeacherAdapter extends BaseQuickAdapter<TeacherListModel, BaseDataBindingHolder<AdapterHomeTeacherBinding>> {
    /**
     * Titles rotate by layout position modulo the array length, so adding or removing an entry
     * changes the cycle.
     */
    public String[] title = new String[]{"圆桌星球-圆桌数理课","圆桌星球-人文思辨课程【转介绍&领袖】","圆桌星球-思辨训练营|限时活动"};
    public HomeTeacherAdapter(){
        super(R.layout.adapter_home_teacher);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TeacherDetailActivity.startTeacherInfoActivity(getContext(), getItem(position).id);
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterHomeTeacherBinding> holder, TeacherListModel item) {
        AdapterHomeTeacherBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(item);
        // Builds the stage label from the digits in stage. For example, "1,3" gives "初级,高级" and
        // "1,2" gives "初级,中级". A stage with no 1, 2 or 3 gives an empty label.
        String stageName = "";
        // contains is a substring test, so a stage such as "12" matches both the first and second
        // checks.
        if(item.stage.contains("1")){
            stageName += "初级,";
        }
        if(item.stage.contains("2")){
            stageName += "中级,";
        }
        if(item.stage.contains("3")){
            stageName += "高级";
        }
        // Only the first two pieces end with a comma, so a trailing comma remains exactly when 3
        // is absent. For example, "2" builds "中级," and is trimmed to "中级".
        if(stageName.endsWith(",")){
            stageName = stageName.substring(0, stageName.length() - 1);
        }
        dataBinding.stage.setText(String.format("授课阶段:%s",stageName));

        // Exactly one index matches, so the loop sets title[position % 3]. Position 4 gives 4 % 3
        // = 1 and the second title.
        for(int i = 0; i < title.length; i++){
            if(i == holder.getLayoutPosition() % title.length){
                dataBinding.teacherTitle.setText(title[i]);
            }
        }
        dataBinding.executePendingBindings();
    }
}
