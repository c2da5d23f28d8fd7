/*
 * A vertical LinearLayoutManager that first lays out children normally, then, only when the
 * adapter holds exactly one item, moves that item so it sits centred vertically in the
 * RecyclerView's padded content area. With any other item count, layout and scrolling are left as
 * the superclass produced them.
 */
package com.torritor.roundtablepad.widget

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenteringLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)

        // 核心判断：仅当数据总量仅1条时启用居中，否则保持默认滑动逻辑
        if (itemCount == 1) {
            // With one item but no laid-out child, there is nothing to move.
            val lastChild = getChildAt(0) ?: return
            // 1. 计算父容器RecyclerView的内容实际可用高度（去除上下padding）
            val parentContentHeight = height - paddingTop - paddingBottom
            // 2. 计算唯一子项的测量高度（含装饰与外边距）
            val lp = lastChild.layoutParams as RecyclerView.LayoutParams
            val lastChildHeight = getDecoratedMeasuredHeight(lastChild) + lp.topMargin + lp.bottomMargin

            // 3. 计算子项在竖直方向上需要的偏移量，使其垂直居中
            val offsetY = (parentContentHeight - lastChildHeight) / 2 + paddingTop

            // 4. 重新布局子项，x轴偏移量保持系统默认，仅y轴进行调整
            layoutDecoratedWithMargins(
                lastChild,
                getDecoratedLeft(lastChild) - lp.leftMargin,
                offsetY,
                getDecoratedRight(lastChild) + lp.rightMargin,
                offsetY + lastChildHeight
            )
        }
    }

}
