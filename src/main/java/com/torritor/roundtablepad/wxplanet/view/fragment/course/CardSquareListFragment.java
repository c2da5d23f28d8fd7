/*
 * Shows one course's card list in pages of 20 and lets the user like, reply to, expand and
 * collapse each card's comments. initView builds the binding and view model, initData wires the
 * list and reply box, and initViewModel registers the observers and starts the first load. Taps,
 * replies and the CardTalkEvent handler set the shared talkId, commentId and position fields. The
 * observers then use those fields to find which card a like failure or comment reload belongs to.
 * After a reply succeeds, isTalk tells the next comment result to replace the card's comments
 * rather than page them.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentCardSquareBinding;
import com.torritor.roundtablepad.interfaces.CardTalkEvent;
import com.torritor.roundtablepad.model.CardSquareModel;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.CardSquareAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.CardSquareViewModel;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardSquareListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {

    private FragmentCardSquareBinding binding;
    private CardSquareViewModel viewModel;
    private CardSquareAdapter listAdapter;
    /**
     * 1-based card page; the card observer replaces the whole list when it is 1 and appends when
     * it is higher.
     */
    private int page = 1;
    /**
     * Id of the card that a reply is posted to and that the next comment result is matched
     * against; set by a content tap, a "more" tap or a CardTalkEvent.
     */
    private String talkId;
    /**
     * Comment being replied to; null means the reply goes to the card itself.
     */
    private String commentId;
    private int itemPosition;
    private int morePosition;
    /**
     * True from a successful reply until its reload result arrives, so that result replaces the
     * comments and skips the delayed setMore call.
     */
    private boolean isTalk;
    private int pageSize;
    private String id_2;
    /**
     * Position toggled optimistically on a like tap, kept so a failed request can toggle the same
     * card back.
     */
    private int likePosition;
    /**
     * Scratch list reused by closeTalk to hold the comments it keeps.
     */
    public List<CardSquareModel.CommentNew> newAll = new LinkedList<>();

    /**
     * The id is read back in initData through getArguments, so the fragment must be created here
     * rather than with a bare constructor.
     */
    public static CardSquareListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        CardSquareListFragment fragment = new CardSquareListFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_square, container, false);
        viewModel = new ViewModelProvider(this).get(CardSquareViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        id_2 = getArguments().getString("id");
        listAdapter = new CardSquareAdapter();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), listAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        // The box is hidden and the keyboard closed even when the text is empty; only non-empty
        // text is sent, and the field is cleared only then.
        binding.send.setOnClickListener(view -> {
            //发布留言
            binding.layout_2.setVisibility(View.GONE);
            //关闭键盘
            hideSoftInputNew();
            String addtext = binding.edit.getText().toString();
            if (!TextUtils.isEmpty(addtext)) {
                //请求通知后台
                viewModel.addTalk(talkId, commentId, addtext);
                binding.edit.setText("");
            }
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.contentPlanet || id == R.id.talkCount) {
                //显示留言内容窗口
                itemPosition = position;
                // Cleared so a reply from this tap goes to the card, not to a comment picked by an
                // earlier CardTalkEvent.
                commentId = null;
                pageSize = listAdapter.getItem(position).pageSize;
                talkId = listAdapter.getItem(itemPosition).id;
                showWindow();
            } else if (id == R.id.likePlanet){
                //点赞
                likePosition = position;
                // The like is toggled locally at once; the likeLiveData observer toggles
                // likePosition back if the request fails.
                viewModel.setLikeLive(listAdapter.getItem(position).id);
                listAdapter.setLike(position);
            } else if (id == R.id.morePlanet){
                morePosition = position;
                talkId = listAdapter.getItem(morePosition).id;
                pageSize = listAdapter.getItem(position).pageSize;
                // pageMore is bumped before the request, so the first tap on a collapsed card asks
                // for page 1 of 10. The result handler replaces the comments when pageMore is 1 or
                // after a reply, and appends otherwise.
                listAdapter.getItem(position).pageMore ++;
                //查看更多
                viewModel.getMoreLive(listAdapter.getItem(position).pageMore,10,listAdapter.getItem(position).id);
            } else if (id == R.id.closePlanet){
                //收起
                closeTalk(listAdapter.getItem(position),position);
            }
        });
        // Returning false leaves the touch to the list, so it still scrolls while the open reply
        // box is dismissed.
        binding.refreshLayout.getRecyclerView().setOnTouchListener((v, event) -> {
            if (binding.layout_2.getVisibility() == View.VISIBLE){
                hideSoftInputNew();
                hideEdit();
            }
            return false;
        });
    }

    /**
     * Collapses a card to its first two comments. For example, seven loaded comments drop to two.
     * pageMore returns to 0, so the next "more" asks for page 1 again and a reply reload uses
     * pageSize + 1.
     */
    private void closeTalk(CardSquareModel item,int position) {
        item.pageMore = 0;
        item.isMoreNum = true;
        newAll.clear();
        for (int i = 0; i < item.commentNews.size(); i++) {
            if (i < 2) {
                newAll.add(item.commentNews.get(i));
            }
        }
        // The kept comments go through newAll because the source list is cleared before they are
        // added back.
        item.commentNews.clear();
        item.commentNews.addAll(newAll);
        listAdapter.setData(position, item);
    }

    /**
     * 显示留言窗口
     */
    private void showWindow() {
        //显示留言窗口
        binding.layout_2.setVisibility(View.VISIBLE);
        binding.edit.setFocusable(true);
        binding.edit.setFocusableInTouchMode(true);
        binding.edit.requestFocus();
        //弹出键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.edit, 0);
    }

    public void hideEdit() {
        // Guards against touching the layout once the fragment is detached, not added or hidden.
        if (isAdded() && !isHidden() && !isDetached()) {
            binding.layout_2.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewModel() {
        // Replaces on page 1 and appends on later pages; the status view is updated with
        // result.data even when the request failed.
        viewModel.cardNewLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                if (page == 1) {
                    listAdapter.setList(result.data);
                } else {
                    listAdapter.addData(result.data);
                }
            }
            binding.refreshLayout.showHideStatusViewData(result.data, page);
        });
        // Initial load: page 1, 20 cards of the course id_2.
        viewModel.getCardLis(page, 20, id_2, null);
        // A failed like toggles the card back, undoing the optimistic change made on tap.
        viewModel.likeLiveData.observe(this, stringResult -> {
            if (!stringResult.isSuccessful()) {
                toast(stringResult.msg);
                listAdapter.setLike(likePosition);
            }
        });
        viewModel.moreNewLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                List<CardSquareModel> data = listAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).id.equals(talkId)) {
                        CardSquareModel item = data.get(i);
                        // Page 1 or a post-reply reload replaces the comments; any later page
                        // appends. For example, pageMore 2 adds comments 11–20 after the first
                        // ten.
                        if (item.pageMore == 1 || isTalk) {
                            item.commentNews.clear();
                        }
                        item.commentNews.addAll(result.data);
                        listAdapter.setData(i, item);
                        break;
                    }
                }
                //评论刷新延迟问题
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
        viewModel.addLiveData.observe(this, stringResult -> {
            if (stringResult.isSuccessful()) {
                isTalk = true;
                CardSquareModel item = null;
                // The loop does not break, so if two cards share the id the last one is used.
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (talkId.equals(listAdapter.getData().get(i).id)) {
                        item = listAdapter.getItem(i);
                    }
                }
                // No card matches talkId, so no reload is requested and isTalk is reset to keep
                // the next "more" result appending.
                if (item == null) {
                    isTalk = false;
                    return;
                }
                // After a reply, comments reload as page 1. A collapsed card asks for pageSize + 1
                // items (3 becomes 4) so the new reply fits. An expanded card asks for all its
                // pages of 10. pageMore is kept, so the next "more" goes on after them.
                if (item.pageMore == 0) {
                    int pageSize = item.pageSize + 1;
                    viewModel.getMoreLive(1, pageSize, talkId);
                } else {
                    // For example, pageMore 2 requests page 1 with 20 items, covering both loaded
                    // pages.
                    viewModel.getMoreLive(1, item.pageMore * 10, talkId);
                }
            } else {
                toast(stringResult.msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(CardTalkEvent event) {
        // Targets a reply at the event's comment within card event.id; the send button then posts
        // it with both ids.
        talkId = event.id;
        commentId = event.getModel().id;
        showWindow();
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the card observer replace the list instead of appending.
        page = 1;
        viewModel.getCardLis(page, 20, id_2, null);
    }

    @Override
    public void onLoadMore() {
        // Every page passes id_2 from the arguments as the course id.
        page++;
        viewModel.getCardLis(page, 20, id_2, null);
    }
}
