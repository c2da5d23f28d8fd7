/*
 * Shows one question's answer choices as text or image cells whose selected state mirrors
 * itemCheck. setChangeItem keeps the selection tied to one id. setItemHeight measures the tallest
 * laid-out cell and writes that height into every model's paramsHeight, then redraws.
 */
package com.torritor.roundtablepad.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.AdapterReplyCheckBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.model.AnswerCheckModel

class ReplyCheckAdapter : BaseQuickAdapter<AnswerCheckModel, BaseDataBindingHolder<AdapterReplyCheckBinding>>(
    R.layout.adapter_reply_check,
    null) {

    override fun convert(holder: BaseDataBindingHolder<AdapterReplyCheckBinding>, item: AnswerCheckModel) {
        val binding = holder.dataBinding
        binding?.bean = item
        // Type 0 is a text cell, and every other type is an image cell. For type 2 the image is
        // always answer. For other image types it shows checkedAnswer while selected and answer
        // otherwise.
        if (item.type == 0) {
            binding?.checkText!!.isSelected = item.itemCheck
        } else {
            binding?.checkImage!!.isSelected = item.itemCheck
            if (item.type == 2) {
                GlideUtils.loadImageUrl(binding?.checkImage, item.answer)
            } else if (item.itemCheck) {
                GlideUtils.loadImageUrl(binding?.checkImage, item.checkedAnswer)
            } else {
                GlideUtils.loadImageUrl(binding?.checkImage, item.answer)
            }
        }
        binding?.executePendingBindings()
    }

    // 选中后更改item
    fun setChangeItem(id: String) {
        // Every item is rewritten, so only items whose id equals the given id end up selected. An
        // id that matches nothing clears all selections, and duplicate ids leave several selected.
        for (i in data.indices) {
            val it = data[i]
            it.itemCheck = it.id == id
        }
        notifyDataSetChanged()
    }

    fun setItemHeight() {
        var itemHeight = 0
        for (i in 0 until itemCount) {
            // Only views currently laid out are found; other positions return null and are
            // skipped. For example, heights 120, 150 and one missing view give 150.
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            val itemView = layoutManager?.findViewByPosition(i)
            if (itemView != null && itemView.height > itemHeight) {
                itemHeight = itemView.height
            }
        }
        // A result of 0 means no laid-out view was found, so nothing is written or redrawn.
        if (itemHeight != 0) {
            for (i in 0 until itemCount) {
                getItem(i).paramsHeight = itemHeight
            }
            notifyDataSetChanged()
        }
    }
}
