/*
 * Shows AI answer options as images with a play button drawn from playStatus. Status 0 shows the
 * default button, 1 a selected button, and 2 an unselected one. A tap on either button stops the
 * current AI audio, reports the position, and marks other started options as 2. It then sets the
 * tapped option to 1 and plays its optionsAudio through the supplied manager. Completion sets it
 * to 2. Nothing in this adapter sets a status back to 0.
 */
package com.torritor.roundtablepad.view.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.AdapterAiSelectBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.utils.AudioPlayerManger

/**
 * The Fragment is handed only to setAudioSourceAi.
 */
class SelectAiAnswerAdapter(
    private var listener: OnItemClickListener?,
    context: Fragment,
    audioManger: AudioPlayerManger?
) : BaseQuickAdapter<AiNewConfigValue.Options, BaseDataBindingHolder<AdapterAiSelectBinding>>(
    R.layout.adapter_ai_select, null
) {
    init {
        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.selectAudio || view.id == R.id.selectAudioDefault) {
                audioManger?.stopAi()
                listener?.onItemClick(position)
                val item = data[position]
                val pageId = item.pageId
                // pageId must not be null here. Rows sharing the tapped row's pageId are left
                // alone by notifyAudio.
                notifyAudio(pageId!!)
                // The same completion handling is registered twice, once here and once with the
                // source. Both set the row to 2 and refresh only that position.
                audioManger?.initAudio(object : AudioListener {
                    override fun setOnCompletionListener() {
                        item.playStatus = 2
                        adapter.notifyItemChanged(position)
                    }
                })
                // The row is marked playing before play() runs, so it redraws in the playing state
                // at once.
                item.playStatus = 1
                adapter.notifyItemChanged(position)
                audioManger?.setAudioSourceAi(item.optionsAudio, object : AudioListener {
                    override fun setOnCompletionListener() {
                        item.playStatus = 2
                        adapter.notifyItemChanged(position)
                    }
                }, context)
                audioManger?.play()
            }
        }
        addChildClickViewIds(R.id.selectAudio, R.id.selectAudioDefault)
    }

    override fun convert(holder: BaseDataBindingHolder<AdapterAiSelectBinding>, item: AiNewConfigValue.Options) {
        val binding = holder.dataBinding
        GlideUtils.loadImageUrl(binding?.selectImage, item.optionsBackground)
        // Status 0 means the option has not been played here yet, and the selected flag separates
        // playing (1) from stopped (2).
        if (item.playStatus == 0) {
            binding?.selectAudioDefault?.visibility = VISIBLE
            binding?.selectAudio?.visibility = GONE
        } else {
            binding?.selectAudioDefault?.visibility = GONE
            binding?.selectAudio?.visibility = VISIBLE
            binding?.selectAudio?.isSelected = item.playStatus == 1
        }
        binding?.executePendingBindings()
    }

    private fun notifyAudio(id: Int) {
        for (position in data.indices) {
            val item = data[position]
            val pageId = item.pageId
            // For example, if the tapped pageId is 5 and rows with pageId 5, 7 and null have
            // statuses 1, 1 and 0, the result is 1, 2 and 0. Rows with a null pageId are never
            // skipped.
            if (pageId != null && id == pageId) {
                continue
            }
            if (item.playStatus != 0) {
                item.playStatus = 2
                notifyItemChanged(position)
            }
        }
    }

    fun notifySetAudio() {
        for (position in data.indices) {
            val item = data[position]
            // Only playing rows change; stopped and never-played rows keep their state.
            if (item.playStatus == 1) {
                item.playStatus = 2
                notifyItemChanged(position)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
