/*
 * Wraps a SmartRefreshLayout that holds a RecyclerView, inflated from a layout when the view is
 * constructed, and adds a RefStatusView overlay for empty, error and loading states. The public
 * init(boolean, LayoutManager, Adapter) must run before most other methods. It looks up the inner
 * views, creates the status view, and wires the refresh and load-more gestures to a single
 * OnRefreshAndLoadMoreListener. Gestures reach that listener only while the RecyclerView is
 * enabled, and a refresh also clears the overlay. After each page request, showHideStatusViewData
 * uses the returned list and page number to show the empty view, end paging, or hide the overlay.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RefreshLayout
        extends FrameLayout {

    /**
     * Stored by the private init so the header, footer and toast can be built with it later.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RefStatusView mStatusView;

    private OnRefreshAndLoadMoreListener mListener;
    private OnStatusErrorClickListener mErrorClickListener;
    private RecyclerView.Adapter adapter;

    public RefreshLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout. The
     * view fields stay null until the public init calls initWidget.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_layout, this, true);
        this.mContext = context;
    }

    /**
     * The two lookups are skipped once the fields are set, but every call installs a fresh
     * ClassicsHeader and ClassicsFooter.
     */
    private void initWidget() {
        if (mSmartRefreshLayout == null) {
            mSmartRefreshLayout = ((SmartRefreshLayout) findViewById(R.id.ref_swipe_refresh_layout));
        }

        if (mRecyclerView == null) {
            // The RecyclerView is searched for inside the SmartRefreshLayout, so the line above
            // must have found it first.
            mRecyclerView = ((RecyclerView) mSmartRefreshLayout.findViewById(R.id.ref_recyclerivew));
        }

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

    }

    /**
     * 默认
     * initPullRefresh
     *
     * @param enableLoadMore enableLoadMore
     * @param layoutManager  layoutManager
     * @param adapter        adapter
     */
    public void init(boolean enableLoadMore, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        initWidget();
        initStatusView();
        mRecyclerView.setLayoutManager(layoutManager);

        mSmartRefreshLayout.setEnableLoadMore(enableLoadMore);
        // When the list does not fill the screen, load-more is not offered, so a short first page
        // cannot trigger a second request by itself.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A disabled RecyclerView suppresses both callbacks. The library still runs the
                // gesture, but nothing is requested.
                if (mListener != null && mRecyclerView.isEnabled()) {
                    mListener.onLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                if (mListener != null && mRecyclerView.isEnabled()) {
                    mListener.onRefresh();
                    // Clearing the overlay here removes an empty or error view left by the
                    // previous result as soon as a new refresh starts.
                    hideStatusView();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A null listener is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        if (listener == null)
            return;
        this.mListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * autoRefresh
     */
    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * @param isDelay 是否延时刷新
     */
    public void autoRefresh(boolean isDelay) {
        // The no-argument Handler posts to the calling thread's Looper. This branch therefore
        // needs a thread with a Looper, normally the UI thread, and starts the refresh 300 ms
        // later.
        if (isDelay) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSmartRefreshLayout.autoRefresh();
                }
            }, 300);
        } else {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 是否正在刷新
     */
    public boolean isRefreshing() {
        return (mSmartRefreshLayout.getState() == RefreshState.Refreshing);
    }

    /**
     * setRefreshEnabled
     *
     * @param enabled enabled
     */
    public void setRefreshEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableRefresh(enabled);
    }

    /**
     * setLoadMoreEnabled
     *
     * @param enabled enabled
     */
    public void setLoadMoreEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * getAdapter
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * setFailure 加载失败
     */
    public void setFailure() {
        // The method decides which operation failed from the current state. If the layout is
        // Refreshing, the refresh fails; in any other state it assumes a load-more was running.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }

    }

    /**
     * setRefreshComplete & setLoadMoreComplete
     *
     * @param isHasMoreData 是否还有更多数据
     */
    public void setComplete(boolean isHasMoreData) {
        // Both operations are finished because the caller may not know which one was running. With
        // false, both refresh and load-more end with the no-more-data mark.
        setRefreshComplete(isHasMoreData);
        setLoadMoreComplete(isHasMoreData);
    }

    /**
     * * 设置刷新完成
     */
    @Deprecated
    public void setRefreshComplete(boolean isHasMoreData) {
        if (isHasMoreData) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishRefreshWithNoMoreData();
        }
    }

    /**
     * * 设置加载更多完成
     */
    @Deprecated
    public void setLoadMoreComplete(boolean isHasMoreData) {
        if (isHasMoreData) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Created at most once and reused, so each show method can call this without making a second
     * overlay.
     */
    private void initStatusView() {
        if (mStatusView == null) {
            mStatusView = new RefStatusView(this);
        }
    }

    /**
     * * 显示空界面
     * 只显示“暂无相关内容”文字
     */
    public void showStatusEmptyView() {
        initStatusView();
        mStatusView.showEmptyView("暂无相关内容");
    }

    /**
     * * 显示空界面
     *
     * @param text 提示文字
     */
    public void showStatusEmptyView(String text) {
        initStatusView();
        mStatusView.showEmptyView(text);
    }

    /**
     * * 显示空界面
     *
     * @param text   提示文字
     * @param imgRes 图片资源
     */
    public void showStatusEmptyView(String text, int imgRes) {
        initStatusView();
        mStatusView.showEmptyView(text, imgRes);
    }

    /**
     * 显示网络错误界面
     * 只显示错误提示文字
     */
    public void showStatusErrorView(String text) {

        // The error view is shown only when a refresh fails and the list is replaced. A failed
        // load-more keeps the loaded items and shows a short toast instead.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
            mStatusView.showErrorView(text);
        } else {
            mSmartRefreshLayout.finishLoadMore();
            Toast.makeText(mContext, "加载更多失败，上拉可以重新加载", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * * 显示加载界面 Loading
     *
     * @param text 提示文字
     */
    public void showStatusLoadingView(String text) {
        initStatusView();
        mStatusView.showLoadingView(text);
    }

    /**
     * * 隐藏状态界面
     * hideStatusView
     */
    public void hideStatusView() {
        if (mStatusView != null) {
            mStatusView.hideStatusView();
        }
    }

    /**
     * * 点击重新刷新
     * onStatusErrorViewReplyClick
     */
    public void onStatusErrorViewReplyClick() {
        // Does nothing when no listener has been set with setOnStatusErrorClick.
        if (mErrorClickListener != null) {
            mErrorClickListener.onStatusErrorViewReplyClick();
        }
    }

    public void setOnStatusErrorClick(OnStatusErrorClickListener errorClickListener) {
        this.mErrorClickListener = errorClickListener;
    }

    /**
     * * 设置请求列表之后状态view
     * hideStatusView
     *
     * @param listSize 列表数据
     * @param page     列表页
     */
    public void showHideStatusViewData(List<?> listSize, int page) {
        // Pages count from 1, and any page at or below 1 is treated as the first. A null list is
        // treated like an empty one, except that a null list on a later page still expects more
        // data. For example, an empty list on page 1 shows the empty view. An
        // empty or null list on page 3 only finishes the refresh and load-more. A non-empty list
        // hides the status view.
        if (mSmartRefreshLayout != null) {
            // Any open header or footer is closed first, so the list is back at rest before the
            // overlay or paging state changes.
            mSmartRefreshLayout.closeHeaderOrFooter();
            // A first page starts the list again, so an end reached before is forgotten.
            if (page <= 1) {
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }
        if (listSize == null) {
            if (page <= 1) {
                showStatusEmptyView();
            } else {
                // A null list on a later page finishes normally, which leaves load-more available
                // for another attempt.
                setComplete(true);
            }

        } else {
            if (listSize.size() == 0 && page <= 1) {
                showStatusEmptyView();
            } else if (listSize.size() == 0) {
                // An empty later page marks the end of the data, so further pull-ups show the
                // no-more-data footer instead of requesting.
                setComplete(false);
            } else {
                hideStatusView();
            }
        }
    }

    /**
     * * 设置请求列表之后状态view
     *
     * @param listSize 列表数据
     * @param page     列表页
     * @param msg      空界面提示文字
     */
    public void showHideStatusViewData(List<?> listSize, int page, String msg) {
        // Follows the same steps as the two-argument overload; msg only replaces the default
        // empty-view text.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.closeHeaderOrFooter();
            // A first page starts the list again, so an end reached before is forgotten.
            if (page <= 1) {
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }
        if (listSize == null) {
            if (page <= 1) {
                showStatusEmptyView(msg);
            } else {
                setComplete(true);
            }

        } else {
            if (listSize.size() == 0 && page <= 1) {
                showStatusEmptyView(msg);
            } else if (listSize.size() == 0) {
                setComplete(false);
            } else {
                hideStatusView();
            }
        }
    }

    /**
     * Receives the retry click that the status view forwards through onStatusErrorViewReplyClick.
     */
    public interface OnStatusErrorClickListener {
        void onStatusErrorViewReplyClick();
    }


}
