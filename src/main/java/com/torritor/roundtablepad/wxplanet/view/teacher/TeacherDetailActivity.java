/*
 * Shows one teacher's profile, a poster video and a horizontal list for the id passed in the
 * launch intent. initData reads the id before initViewModel observes classLive and requests the
 * teacher, so that order matters. The result is bound to the layout, turned into a stage label by
 * initTeacher and handed to initVideoImage to set up playback. A video tab and an image tab switch
 * between the player and an image area, and the lifecycle methods pause, resume and release the
 * player to match.
 */
package com.torritor.roundtablepad.wxplanet.view.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityTeacherDetailBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.TeacherInfoRuleModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TeacherDetailAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.TeacherInfoViewModel;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;

public class TeacherDetailActivity extends BaseActivity {
    private ActivityTeacherDetailBinding binding;
    public TeacherInfoViewModel viewModel;
    private TeacherDetailAdapter detailAdapter;
    private String teacherStage = "";
    private String id;
    private TeacherInfoRuleModel infoRuleModel;

    /**
     * 启动老师详情页面
     */
    public static void startTeacherInfoActivity(Context context, String id) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_detail);
        viewModel = new ViewModelProvider(this).get(TeacherInfoViewModel.class);
        binding.back.setOnClickListener(view -> finish());
        collAppBar();
    }

    @Override
    public void initData() {
        // The id must be read here because initViewModel passes it to getTeacherInfo.
        id = getIntent().getStringExtra("id");
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        detailAdapter = new TeacherDetailAdapter();
        binding.recycler.setAdapter(detailAdapter);
        // The video tab starts selected; onResume and the state handler check this before resuming
        // or showing the poster.
        binding.videoText.setSelected(true);
    }

    /**
     * 视频相关的操作
     */
    private void initVideoImage(TeacherInfoRuleModel model) {
        // The poster image is loaded from the same posterVideo address that the player streams.
        GlideUtils.loadRoundImage(binding.videoBg, model.posterVideo, new CenterInside(), RoundedCornersTransformation.CornerType.BOTTOM, 0);
        //设置视频的显示比例
        binding.video.setScreenScaleType(1);
        //设置视频地址
        binding.video.setUrl(model.posterVideo);
        binding.video.setPlayerBackgroundColor(getResources().getColor(R.color.transparent));
        //配置视频播放控制器
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("", false);
        //开启异形屏支持
        controller.setAdaptCutout(true);
        binding.video.setVideoController(controller); //设置控制器
        // Choosing the video tab shows the player area and resumes playback. The image tab below
        // hides the player and pauses it, so only one area is visible at a time.
        binding.videoText.setOnClickListener(view -> {
            binding.videoText.setSelected(true);
            binding.imageText.setSelected(false);
            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.infoBg.setVisibility(View.GONE);
            binding.video.resume();
        });
        binding.imageText.setOnClickListener(view -> {
            binding.imageText.setSelected(true);
            binding.videoLayout.setVisibility(View.GONE);
            binding.infoBg.setVisibility(View.VISIBLE);
            binding.videoText.setSelected(false);
            binding.video.pause();
        });
        // Playback starts only from this icon, and nothing here shows the icon again after it is
        // tapped.
        binding.videoIcon.setOnClickListener(view -> {
            binding.videoIcon.setVisibility(View.GONE);
            binding.video.start();
        });
        binding.video.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // In state 2 the poster cover is hidden. In state 5 the player is released, and
                // the cover comes back only while the video tab is selected.
                if(playState == 2) {
                    binding.videoBg.setVisibility(View.GONE);
                } else if(playState == 5) {
                    binding.video.release();
                    if(binding.videoText.isSelected()) {
                        binding.videoBg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initTeacher(TeacherInfoRuleModel model) {
        // stage is matched by substring, and each of 1, 2 and 3 adds its label followed by a
        // comma; a trailing comma is then trimmed. For example, "1,2" builds "初级,中级," and becomes
        // "初级,中级", while "3" alone gives "高级".
        if (model.stage.contains("1")) {
            teacherStage = "初级,";
        }
        if (model.stage.contains("2")) {
            teacherStage += "中级,";
        }
        if (model.stage.contains("3")) {
            teacherStage += "高级";
        }
        if (teacherStage.endsWith(",")) {
            teacherStage = teacherStage.substring(0, teacherStage.length() - 1);
        }
        binding.titleLeave.setText(String.format("授课阶段:%s", teacherStage));
    }

    @Override
    public void initViewModel() {
        viewModel.classLive.observe(this, result -> {
            if (result.isSuccessful()) {
                infoRuleModel = result.data;
                binding.setBean(result.data);
                initTeacher(result.data);
                initVideoImage(infoRuleModel);
                return;
            }
            toast(result.msg);
        });
        // The teacher request is issued after its observer is registered; the shop list below
        // follows the same pattern with a fixed argument of "1".
        viewModel.getTeacherInfo(id);
        viewModel.shopLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                detailAdapter.setList(result.data);
                return;
            }
            toast(result.msg);
        });
        viewModel.getTeacherShop("1");

    }

    /**
     * 处理bar变化
     */
    private void collAppBar() {
        binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The title bar appears only once the app bar is fully collapsed. With a scroll range
            // of 300, an offset of -300 shows it and -150 hides it.
            boolean isVisible = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
            binding.titleScroll.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: paused in the background, resumed on return
        // while the video tab is selected, released on destroy.
        binding.video.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player resumes only if the video tab is current, so returning while the image tab is
        // shown keeps it paused.
        if (binding.videoText.isSelected()) {
            binding.video.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.video.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle a back press; the activity closes only when
        // the player does not consume it.
        if(!binding.video.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
