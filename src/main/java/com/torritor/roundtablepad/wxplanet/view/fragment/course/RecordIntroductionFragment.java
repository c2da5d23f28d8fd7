/*
 * Shows one detail image with pinch zoom. Glide downloads the URL from the arguments to a file,
 * which is handed to a subsampling image view capped at 10x zoom. The file is remembered and
 * deleted when the fragment is destroyed.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentCourseIntroductionBinding;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;

import java.io.File;

/**
 * 录播课程详情
 */
public class RecordIntroductionFragment extends BaseFragment {
  public static RecordIntroductionFragment newInstance(String image) {
    Bundle args = new Bundle();
    RecordIntroductionFragment fragment = new RecordIntroductionFragment();
    args.putString("image",image);
    fragment.setArguments(args);
    return fragment;
  }
  private FragmentCourseIntroductionBinding binding;
  private File imageCacheFile;
  @Override
  public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_introduction, container, false);
    return  binding;
  }
  @Override
  public void initData() {
    String image = getArguments().getString("image");
    // Downloading to a file rather than a bitmap lets the zoom view read and decode the image from
    // disk itself.
    Glide.with(this)
      .download(image)
      .into(new SimpleTarget<File>() {
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
          super.onLoadFailed(errorDrawable);
        }
        @Override
        public void onResourceReady(File resource, Transition<? super File> transition) {
          // Kept only so onDestroy can delete it. It stays null if the download never finished,
          // and then nothing is deleted.
          imageCacheFile = resource;
          binding.imageViewShow.setImage(ImageSource.uri(resource.getAbsolutePath()));
          binding.imageViewShow.setMaxScale(10f);
        }
      });
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    //退出页面的时候，将加载好的原图删掉
    if (imageCacheFile != null) {
      imageCacheFile.delete();
    }
  }
}
