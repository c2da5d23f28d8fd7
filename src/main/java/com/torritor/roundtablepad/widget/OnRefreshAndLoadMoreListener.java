/*
 * Callbacks for a list's load-more and refresh actions, one each.
 */
package com.torritor.roundtablepad.widget;

public interface OnRefreshAndLoadMoreListener {
    public abstract void onLoadMore();
    public abstract void onRefresh();
}
