/*
 * Banner adapter for StudentPosterSummary pages that works like BannerImageNewAdapter but inflates
 * adapter_banner_image_new. Each created page's root view is wrapped in a BannerImageNewHolder,
 * and subclasses supply the binding of a summary to its page. initLayout repeats the same
 * tablet-dependent sizing of the QR-style corner image, so a sizing change made in one adapter is
 * not picked up by the other.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.StudentPosterSummary;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class BannerImageNewPosterAdapter<T> extends BannerAdapter<StudentPosterSummary, BannerImageNewHolder> {

    public List<View> viewList = new LinkedList<>();

    /**
     * @param mDatas the list data used by the adapter
     */
    public BannerImageNewPosterAdapter(List<StudentPosterSummary> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerImageNewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's pager attaches the page itself; passing
        // parent still lets the XML layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner_image_new, parent, false);
        ConstraintLayout layout = view.findViewById(R.id.layout);
        ImageView bannerImg = view.findViewById(R.id.bannerImg);
        ImageView bannerZxing = view.findViewById(R.id.bannerZxing);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new BannerImageNewHolder(view);
    }


    /**
     * Tablet: 85dp square, right margin 40dp, bottom margin 15dp. Phone: 65dp square, bottom
     * margin 10dp, right margin untouched. DisplayUtil.dp2px converts each dp figure to pixels.
     */
    private void initLayout(ImageView bannerZxing, ImageView bannerImg) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerImg.getLayoutParams();
        DisplayUtil.getWindowWidthNew(bannerImg.getContext());
        ConstraintLayout.LayoutParams layoutParams_zxing = (ConstraintLayout.LayoutParams) bannerZxing.getLayoutParams();
        layoutParams_zxing.width =DisplayUtil.isTablet() ?  DisplayUtil.dp2px(85):DisplayUtil.dp2px(65);
        layoutParams_zxing.height =DisplayUtil.isTablet() ?  DisplayUtil.dp2px(85):DisplayUtil.dp2px(65);
        if (DisplayUtil.isTablet()){
            layoutParams_zxing.rightMargin = DisplayUtil.dp2px(40);
            layoutParams_zxing.bottomMargin = DisplayUtil.dp2px(15);
        }else {
            layoutParams_zxing.bottomMargin = DisplayUtil.dp2px(10);
        }
        bannerZxing.setLayoutParams(layoutParams_zxing);
    }


}
