/*
 * Lists CardSquareModel cards, each with a like toggle and an optional nested comment list shown
 * by a CardSquareMoreAdapter that is created on every bind. setLike and setMore change model state
 * after a user action, and getMoreAdapter lets the host reach a row's nested adapter. Taps on the
 * like, more, close, content and comment-count controls go to the child-click listener.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterCardSquareBinding;
import com.torritor.roundtablepad.model.CardSquareModel;

public class CardSquareAdapter extends BaseQuickAdapter<CardSquareModel, BaseDataBindingHolder<AdapterCardSquareBinding>> {

    private CardSquareMoreAdapter moreAdapter;

    public CardSquareAdapter() {
        super(R.layout.adapter_card_square);
        addChildClickViewIds(R.id.likePlanet,
                R.id.morePlanet,
                R.id.closePlanet,
                R.id.contentPlanet,
                R.id.talkCount);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterCardSquareBinding> helper, CardSquareModel item) {
        AdapterCardSquareBinding binding = helper.getDataBinding();
        binding.setBean(item);
        // like == 0 selects the like control, and setLike treats 0 as the liked state.
        binding.likePlanet.setSelected(item.like == 0);
        binding.executePendingBindings();
        // Rows with no comments hide layout_2 and return before any nested adapter is made.
        if (item.commentNews == null || item.commentNews.size() == 0) {
            binding.layout_2.setVisibility(View.GONE);
            return;
        } else {
            binding.layout_2.setVisibility(View.VISIBLE);
        }
        moreAdapter = new CardSquareMoreAdapter(item.id);
        binding.recycler.setAdapter(moreAdapter);
        moreAdapter.setList(item.commentNews);
    }

    /**
     * Toggles the like at pos. For example, like 0 with likeNum 5 becomes like 1 with likeNum 4,
     * and the reverse adds one back; notifyItemChanged then rebinds the row.
     */
    public void setLike(int pos) {
        CardSquareModel model = getItem(pos);
        if (model.like == 0) {
            model.likeNum = model.likeNum - 1;
            model.like = 1;
        } else {
            model.likeNum = model.likeNum + 1;
            model.like = 0;
        }
        notifyItemChanged(pos);

    }

    /**
     * Finds the first card whose id equals id, then shows morePlanet when size is 10 or more and
     * hides it below that (9 hides, 10 shows). isMoreNum is only updated when that row's view is
     * on screen.
     */
    public void setMore(String id, int size) {
        int pos = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).id.equals(id)) {
                pos = i;
                break;
            }
        }
        if (pos < 0) return;
        CardSquareModel model = getItem(pos);
        if (getRecyclerView() == null || getRecyclerView().getLayoutManager() == null) return;
        RecyclerView.LayoutManager manager = getRecyclerView().getLayoutManager();
        if (manager != null) {
            View view = manager.findViewByPosition(pos);
            if (view != null) {
                TextView morePlanet = view.findViewById(R.id.morePlanet);
                if (size < 10) {
                    model.isMoreNum = false;
                    morePlanet.setVisibility(View.GONE);
                } else {
                    model.isMoreNum = true;
                    morePlanet.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the nested adapter attached to the on-screen row at pos. If the row is off screen or
     * there is no layout manager, it falls back to moreAdapter, which belongs to whichever row was
     * bound last.
     */
    public CardSquareMoreAdapter getMoreAdapter(int pos) {
        if (getRecyclerView() == null || getRecyclerView().getLayoutManager() == null)
            return moreAdapter;
        RecyclerView.LayoutManager manager = getRecyclerView().getLayoutManager();
        if (manager != null) {
            View view = manager.findViewByPosition(pos);
            if (view != null) {
                return (CardSquareMoreAdapter) ((RecyclerView) view.findViewById(R.id.recycler)).getAdapter();
            }
        }
        return moreAdapter;
    }


}
