/*
 * Shows RecordLiveModel courses as cards with an image rounded on top, the course name, and a
 * progress line. Tapping a card opens RecordInfoActivity with the whole model. Progress depends
 * only on finishLesson: 0 gives a grey not-started text, any other value gives a purple
 * lesson-number text.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterRecordLiveBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.RecordLiveModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.RecordInfoActivity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecordLiveAdapter extends BaseQuickAdapter<RecordLiveModel, BaseDataBindingHolder<AdapterRecordLiveBinding>> {
    public RecordLiveAdapter() {
        super(R.layout.adapter_record_live);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The full model is handed over, not just an id, so the next screen receives
                // whatever this list item already holds.
                RecordInfoActivity.startRecordActivity(getContext(),getItem(position));
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterRecordLiveBinding> holder, RecordLiveModel recordLiveModel) {
        AdapterRecordLiveBinding dataBinding = holder.getDataBinding();

        // Only the top corners are rounded, with radius 8, matching a card whose lower half holds
        // text.
        GlideUtils.loadRoundImage(dataBinding.shopIcon,recordLiveModel.mainPicture, RoundedCornersTransformation.CornerType.TOP,8);
        // Text and colour are set in both branches. This keeps a recycled card from showing the
        // previous course's colour with the new text.
        if (recordLiveModel.finishLesson == 0){
            dataBinding.shopExchange.setText("暂未开始课程");
            dataBinding.shopExchange.setTextColor(getContext().getResources().getColor(R.color.color_878c95));
        }else{
            // Example: finishLesson 3 yields "第3节". Negative values also take this branch, because
            // only 0 is tested.
            dataBinding.shopExchange.setText("第"+recordLiveModel.finishLesson+"节");
            dataBinding.shopExchange.setTextColor(getContext().getResources().getColor(R.color.purple_200));
        }
        dataBinding.shopPrice.setText(recordLiveModel.courseName);
        dataBinding.executePendingBindings();
    }
}
