/*
 * Lesson detail screen that plays the lesson video, reports watch start and finish, and lists card
 * posts for the lesson 20 per page with refresh and load-more. Each post shows a short comment
 * preview. More fetches further pages of 10 comments, close trims the list back to two, and the
 * input panel adds a comment to a post or, through CardTalkEvent, a reply to a comment. Click
 * handlers store their target in talkId, commentId and the position fields. The LiveData observers
 * in initViewModel read these fields back when results arrive. CardCommitSuccess from
 * CardGoActivity reloads the first page.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityCardInfoBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.CardCommitSuccess;
import com.torritor.roundtablepad.interfaces.CardTalkEvent;
import com.torritor.roundtablepad.model.CardSquareModel;
import com.torritor.roundtablepad.model.RecordSmallModel;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.CardSquareAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.CardSquareViewModel;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;

public class CardInfoActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {


    public static void startsActivity(Context context, RecordSmallModel model) {
        Intent authenticationActivity = new Intent(context, CardInfoActivity.class);
        authenticationActivity.putExtra("model", model);
        context.startActivity(authenticationActivity);

    }

    private ActivityCardInfoBinding binding;
    private RecordSmallModel model;
    private CardSquareAdapter listAdapter;
    private CardSquareViewModel viewModel;
    /**
     * Id of the post that the next add or comment-page request concerns; set by the content and
     * more clicks and by CardTalkEvent.
     */
    private String talkId;
    /**
     * Null for a comment on the post itself; holds the replied-to comment's id when set from
     * CardTalkEvent.
     */
    private String commentId;
    private int itemPosition;
    /**
     * Kept so that a failed like can be toggled back on the same row.
     */
    private int likePosition;
    private int morePosition;
    /**
     * True between a successful add and the comment reload it triggers, so that reload replaces
     * the comments and skips setMore.
     */
    private boolean isTalk;
    /**
     * Current page of the post list: page 1 replaces the adapter's list and higher pages append to
     * it.
     */
    private int page = 1;
    private int pageSize;
    /**
     * Scratch list reused by closeTalk and cleared on each call.
     */
    public List<CardSquareModel.CommentNew> newAll = new LinkedList<>();

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_info);
        viewModel = new ViewModelProvider(this).get(CardSquareViewModel.class);
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The intent must carry the model; every later step reads it without a null check.
        model = getIntent().getParcelableExtra("model");
        videoListener();
        binding.videoView.setScreenScaleType(1);
        binding.videoView.setUrl(model.video);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(model.courseLessonName, false);
        controller.setAdaptCutout(true);
        binding.videoView.setVideoController(controller);
        // Tapping the cover starts playback, hides the cover and thumbnail, enables the card
        // button and reports a watch for model.id.
        binding.video.setOnClickListener(v -> {
            binding.videoView.start();
            binding.video.setVisibility(View.GONE);
            binding.thumb.setVisibility(View.GONE);
            binding.start.setEnabled(true);
            viewModel.setWatch(model.id);
        });
        binding.title.setText(model.courseLessonName);
        binding.content.setText(model.courseExplain);
        listAdapter = new CardSquareAdapter();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), listAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        talkListener();
        binding.start.setOnClickListener(v -> {
            // Opens the send screen with the same model; a successful send there comes back here
            // as CardCommitSuccess.
            CardGoActivity.startsActivity(this, model);
        });
    }

    private void videoListener() {
        GlideUtils.loadImageUrl(binding.thumb, model.mainPicture);
        binding.videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == 1) { //正在准备播放
                    binding.thumb.setVisibility(View.GONE);
                } else if (playState == 5) { //播放完成
                    binding.thumb.setVisibility(View.VISIBLE);
                    // On completion the thumbnail is shown again and the watch is reported as
                    // finished.
                    viewModel.finishWatch(model.id);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }

    private void talkListener() {
        binding.send.setOnClickListener(v -> {
            // The panel and keyboard close on every send; blank text sends nothing and leaves the
            // field unchanged.
            binding.layout_2.setVisibility(View.GONE);
            hideSoftInputNew();
            String editText = binding.edit.getText().toString();
            if (!TextUtils.isEmpty(editText)) {
                // A null commentId comments on the post and a set one replies to that comment; the
                // outcome arrives in addLiveData.
                viewModel.addTalk(talkId, commentId, editText);
                binding.edit.setText("");
            }
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.contentPlanet) {
                itemPosition = position;
                pageSize = listAdapter.getItem(itemPosition).pageSize;
                talkId = listAdapter.getItem(itemPosition).id;
                // Cleared so that a reply target left by an earlier CardTalkEvent is not reused.
                commentId = null;
                showWindow();
            } else if (id == R.id.likePlanet) {
                likePosition = position;
                viewModel.setLikeLive(listAdapter.getItem(position).id);
                // Toggles the like in the list before the server answers; likeLiveData toggles it
                // back on failure.
                listAdapter.setLike(position);
            } else if (id == R.id.morePlanet) {
                morePosition = position;
                talkId = listAdapter.getItem(position).id;
                pageSize = listAdapter.getItem(position).pageSize;
                // pageMore counts the comment pages loaded, so it is raised before that page of 10
                // is requested. For example, 0 becomes a request for page 1, which the observer
                // uses to replace the preview instead of appending.
                listAdapter.getItem(position).pageMore = listAdapter.getItem(position).pageMore + 1;
                viewModel.getMoreLive(listAdapter.getItem(position).pageMore, 10, listAdapter.getItem(position).id);
            } else if (id == R.id.closePlanet) {
                closeTalk(listAdapter.getItem(position), position);
            }

        });
        // Touching the list while the input panel is open closes it; returning false lets the list
        // still scroll and handle clicks.
        binding.refreshLayout.getRecyclerView().setOnTouchListener((v, event) -> {
            if (binding.layout_2.getVisibility() == View.VISIBLE) {
                hideSoftInputNew();
                hideEdit();
            }
            return false;
        });
    }

    /**
     * Keeps only the first two comments and resets pageMore to 0, so the next more starts again at
     * page 1. For example, 25 loaded comments drop to 2, and a single comment stays.
     */
    private void closeTalk(CardSquareModel item, int position) {
        item.pageMore = 0;
        newAll.clear();
        for (int i = 0; i < item.commentNews.size(); i++) {
            if (i < 2) {
                newAll.add(item.commentNews.get(i));
            }
        }
        item.commentNews.clear();
        item.commentNews.addAll(newAll);
        listAdapter.setData(position, item);
    }

    private void showWindow() {
        binding.layout_2.setVisibility(View.VISIBLE);
        // The field is made focusable and focused first so that the keyboard request has a focused
        // target.
        binding.edit.setFocusable(true);
        binding.edit.setFocusableInTouchMode(true);
        binding.edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(CardInfoActivity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.edit, 0);
    }

    public void hideEdit() {
        // Called from touch events, so it does nothing once the activity is finishing.
        if (this.isFinishing()) {
            return;
        }
        binding.layout_2.setVisibility(View.GONE);
    }

    @Override
    public void initViewModel() {
        // Shown once before the first list request; each list result dismisses it.
        showLoadingDialog();
        viewModel.cardNewLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                if (page == 1) {
                    listAdapter.setList(result.data);
                } else {
                    listAdapter.addData(result.data);
                }
            }
            // Runs for failures as well, passing result.data and the current page to the refresh
            // layout.
            binding.refreshLayout.showHideStatusViewData(result.data, page);
        });
        // The first page is requested only after its observer is registered, so the result is not
        // missed.
        viewModel.getCardLis(page, 20, model.courseId, model.courseLessonId);

        viewModel.likeLiveData.observe(this, result -> {
            if (!result.isSuccessful()) {
                toast(result.msg);
                // Undoes the toggle made when the like was clicked.
                listAdapter.setLike(likePosition);
            }
        });
//        评论
        viewModel.moreNewLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                List<CardSquareModel> data = listAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Only the first post whose id equals talkId is updated.
                    if (data.get(i).id.equals(talkId)) {
                        CardSquareModel model = data.get(i);
                        // Page 1 and the reload after a reply replace the current comments, and
                        // later pages append.
                        if (model.pageMore == 1 || isTalk) {
                            model.commentNews.clear();
                        }
                        model.commentNews.addAll(result.data);
                        listAdapter.setData(i, model);
                        break;
                    }
                }
                // isTalk is reset here, so only the reload after a new comment skips setMore.
                if (isTalk) {
                    isTalk = false;
                    return;
                }
                // Runs 1000 ms later with the talkId captured when the result arrived.
                String moreId = talkId;
                new Handler().postDelayed(() -> {
                    listAdapter.setMore(moreId, result.data.size());
                }, 1000);
            } else {
                toast(result.msg);
            }
        });
        //        添加评论
        viewModel.addLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                // Set before the reload so that its result replaces the post's comments instead of
                // appending to them.
                isTalk = true;
                int size = listAdapter.getData().size();
                CardSquareModel item = null;
                for (int i = 0; i < size; i++) {
                    // talkId must match a loaded post, otherwise nothing is reloaded. The last
                    // match wins.
                    if (talkId.equals(listAdapter.getData().get(i).id)) {
                        item = listAdapter.getItem(i);
                    }
                }
                if (item == null) {
                    isTalk = false;
                    return;
                }
                // A post never expanded asks for its preview count plus one, to include the new
                // comment, e.g. pageSize 2 gives page 1 of 3. Otherwise it reloads, as page 1, all
                // its pages of 10. pageMore is kept, so the next "more" goes on after them.
                if (item.pageMore == 0) {
                    int pageSize = item.pageSize + 1;
                    viewModel.getMoreLive(1, pageSize, talkId);
                } else {
                    viewModel.getMoreLive(1, item.pageMore * 10, talkId);
                }

            } else {
                toast(result.msg);
            }
        });


        viewModel.watchLiveData.observeForever(result -> {
        });


        viewModel.finishLiveLiveData.observeForever(result -> {
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(CardTalkEvent event) {
        // A reply to a comment: talkId names the post, commentId names the comment, and then the
        // input panel opens.
        talkId = event.id;
        commentId = event.getModel().id;
        showWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(CardCommitSuccess event) {
        // A card sent from CardGoActivity reloads the first page, which replaces the whole list.
        page = 1;
        viewModel.getCardLis(1, 20, model.courseId, model.courseLessonId);
    }

    @Override
    public void onRefresh() {
        page = 1;
        viewModel.getCardLis(1, 20, model.courseId, model.courseLessonId);
    }

    @Override
    public void onLoadMore() {
        // page advances before the request so that the cardNewLiveData observer appends the
        // result.
        page++;
        viewModel.getCardLis(page, 20, model.courseId, model.courseLessonId);
    }

    /**
     * Returns true only when the top of the view's local visible rectangle is negative.
     */
    public boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);

        if (rect.top < 0) {
            return true;

        } else {

            return false;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player follows the activity: it pauses on pause, resumes on resume and is released
        // on destroy.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity handles it only when the player
        // does not consume it.
        if (!binding.videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isEnableEventBus() {
        // Overrides the base switch to true; the two @Subscribe handlers depend on this activity
        // being registered with EventBus.
        return true;
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
