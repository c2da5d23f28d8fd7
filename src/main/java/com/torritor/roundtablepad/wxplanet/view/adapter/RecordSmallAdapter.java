/*
 * Shows RecordSmallModel lessons as rows. Each row has a rounded thumbnail, a title and an
 * explanation, plus a state derived from lessonStatus, watch and finish. Tapping the row itself
 * does nothing. Only the entryTitle child, registered in the constructor, opens CardInfoActivity
 * with the row's model. lessonStatus 0 gives a locked look. 1 gives an open lesson whose entry
 * button is visible.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterRecordSmallBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.RecordSmallModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.CardInfoActivity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecordSmallAdapter extends BaseQuickAdapter<RecordSmallModel, BaseDataBindingHolder<AdapterRecordSmallBinding>> {

    public RecordSmallAdapter() {
        super(R.layout.adapter_record_small);

        // A child-click listener, not an item-click listener, so taps on other parts of the row
        // are ignored.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CardInfoActivity.startsActivity(getContext(), getItem(position));
            }
        });
        // The child listener fires only for ids registered here. That makes entryTitle the sole
        // way into CardInfoActivity.
        addChildClickViewIds(R.id.entryTitle);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterRecordSmallBinding> holder, RecordSmallModel recordSmallModel) {
        AdapterRecordSmallBinding dataBinding = holder.getDataBinding();
        GlideUtils.loadRoundImage(dataBinding.userIcon, recordSmallModel.mainPicture, RoundedCornersTransformation.CornerType.ALL, 8);
        dataBinding.userTitle.setText(recordSmallModel.courseLessonName);
        dataBinding.CourseTitle.setText(recordSmallModel.courseExplain);

        // A locked lesson shows the unlock label, a disabled finishTitle and the unplay icon,
        // whatever watch and finish hold.
        if (recordSmallModel.lessonStatus == 0) {
            dataBinding.finishTitle.setText("待解锁");
            dataBinding.finishTitle.setEnabled(false);
            GlideUtils.loadRoundImage(dataBinding.iconStats,R.drawable.icon_video_stats_unplay);
        } else {
            // Trace: watch 0 gives the first label; watch 1 with finish 0 gives the second; any
            // other combination, such as watch 1 with finish 1 or watch 2, gives the third.
            dataBinding.finishTitle.setText(recordSmallModel.watch == 0 ? "待观看" : recordSmallModel.watch == 1 && recordSmallModel.finish == 0 ? "观看中" : "已看完");
            dataBinding.finishTitle.setEnabled(recordSmallModel.finish == 0);
            // The play icon appears only on unfinished, unlocked lessons. A finished lesson reuses
            // the unplay icon that locked lessons get.
            GlideUtils.loadRoundImage(dataBinding.iconStats,recordSmallModel.finish == 0 ? R.drawable.icon_video_stats_play : R.drawable.icon_video_stats_unplay);
        }
        // These three lines run for every lesson, locked or not. Finished lessons therefore select
        // entryTitle and disable the title and explanation texts.
        dataBinding.entryTitle.setSelected(recordSmallModel.finish == 1);
        dataBinding.userTitle.setEnabled(recordSmallModel.finish == 0);
        dataBinding.CourseTitle.setEnabled(recordSmallModel.finish == 0);
        // lessonStatus 0 shows iconGray and hides entryTitle, so a locked lesson cannot be opened.
        // Any value other than 0 or 1 hides both views.
        dataBinding.iconGray.setVisibility(recordSmallModel.lessonStatus == 0 ? View.VISIBLE : View.GONE);
        dataBinding.entryTitle.setVisibility(recordSmallModel.lessonStatus == 1 ? View.VISIBLE : View.GONE);
        dataBinding.executePendingBindings();
    }
}
