/*
 * Lists score entries as one text row each, joining category and value with a colon.
 */
package com.torritor.roundtablepad.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.AdapterAnswerScoreBinding
import com.torritor.roundtablepad.model.ExamScoreInfo

class TotalScoreAdapter : BaseQuickAdapter<ExamScoreInfo, BaseDataBindingHolder<AdapterAnswerScoreBinding>>(
    R.layout.adapter_answer_score,
    null) {
    override fun convert(holder: BaseDataBindingHolder<AdapterAnswerScoreBinding>, item: ExamScoreInfo) {
        val binding = holder.dataBinding
        // For example, category "Math" and value 90 give "Math:90". A null part appears as "null"
        // through string concatenation.
        val name = item.category + ":" + item.value
        binding?.answer?.text = name
        binding?.executePendingBindings()
    }
}
