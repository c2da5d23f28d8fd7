/*
 * Lists questions, each with an optional audio prompt and a nested ReplyCheckAdapter grid of
 * choices. Picking a choice stores its id in answerId and reports the question id and choice id to
 * the listener. videoStatus on each row tracks playback: 0 idle, 1 playing, 2 paused. convert
 * draws the play and restart buttons from that status. A tap first resets every other row to idle,
 * then loads, plays, pauses or restarts audio through the shared AudioPlayerManger object.
 */
package com.torritor.roundtablepad.view.adapter

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.AdapterReplyItemBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AnswerCheckListener
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.model.AnswerCheckModel
import com.torritor.roundtablepad.model.CourseAnswerModel
import com.torritor.roundtablepad.utils.AudioPlayerManger

class ReplyItemAdapter : BaseQuickAdapter<CourseAnswerModel.Dtos, BaseDataBindingHolder<AdapterReplyItemBinding>>(
    R.layout.adapter_reply_item,
    null) {
    /**
     * Assigned by setResult, which has to run before any choice is tapped, because the choice
     * click handler reads it.
     */
    lateinit var listener: AnswerCheckListener

    /**
     * Refers to the AudioPlayerManger object itself, so every row shares one player.
     */
    private var playerManger: AudioPlayerManger? = AudioPlayerManger

    init {
        setOnItemChildClickListener { _, view, position ->
            val item = getItem(position)
            //自动暂停其他 当前显示的声音
            notifyAudio(item.id)
            // A source is loaded only for an idle row; playing or paused rows keep theirs, so play
            // resumes rather than starts over.
            if (item.videoStatus == 0) {
                playerManger?.setAudioSource(item.video)
            }
            // This is re-registered on every tap, so completion resets the most recently tapped
            // row to idle.
            playerManger?.initAudio(object : AudioListener {
                override fun setOnCompletionListener() {
                    item.videoStatus = 0
                    notifyDataSetChanged()
                }
            })
            if (view.id == R.id.itemAudio) {
                if (item.videoStatus == 1) {
                    playerManger?.pause()
                    item.videoStatus = 2
                } else if (item.videoStatus == 0 || item.videoStatus == 2) {
                    playerManger?.playReply()
                    item.videoStatus = 1
                }
                notifyDataSetChanged()
            } else if (view.id == R.id.itemResetAudio) {
                playerManger?.resetPlay()
                item.videoStatus = 1
                notifyDataSetChanged()
            }
        }
        addChildClickViewIds(R.id.itemAudio, R.id.itemResetAudio)
    }

    override fun convert(holder: BaseDataBindingHolder<AdapterReplyItemBinding>, item: CourseAnswerModel.Dtos) {
        val binding = holder.dataBinding
        binding?.bean = item
        // A new inner adapter is built on each bind. The span equals the number of choices, so all
        // choices fit in one grid row.
        val adapter = ReplyCheckAdapter()
        binding?.checkRecycler?.layoutManager = GridLayoutManager(context, item.appraisalTopicAnswers.size)
        binding?.checkRecycler?.adapter = adapter
        adapter.setNewInstance(item.appraisalTopicAnswers)
        // This restores the stored answer as the selected choice after rebinding.
        adapter.setChangeItem(item.answerId)
        adapter.setOnItemClickListener { _, _, position ->
            val id = (adapter.data[position] as AnswerCheckModel).id
            item.answerId = id
            adapter.setChangeItem(id)
            listener.answerResult(item.id, id)
        }
        if (TextUtils.isEmpty(item.video)) {
            binding?.itemAudio?.visibility = GONE
        } else {
            binding?.itemAudio?.visibility = VISIBLE
        }
        // A status outside 0–2 leaves the icons as the recycled holder last had them.
        when (item.videoStatus) {
            0 -> {
                binding?.itemAudio?.setImageResource(R.drawable.icon_read_audio)
                binding?.itemResetAudio?.visibility = GONE
            }
            1 -> {
                GlideUtils.loadImageUrl(binding?.itemAudio, R.drawable.icon_playing_audio)
                binding?.itemResetAudio?.visibility = VISIBLE
            }
            2 -> {
                binding?.itemAudio?.setImageResource(R.drawable.icon_resume_audio)
                binding?.itemResetAudio?.visibility = VISIBLE
            }
        }
        binding?.executePendingBindings()
    }

    fun setResult(listener: AnswerCheckListener) {
        this.listener = listener
    }

    fun audioStop() {
        if (playerManger != null && playerManger?.isPlay() == true) {
            playerManger?.stop()
        }
    }

    fun audioRelease() {
        if (playerManger != null) {
            playerManger?.releaseManger()
        }
    }

    private fun notifyAudio(id: String?) {
        for (position in data.indices) {
            val item = data[position]
            if (id != item.id) {
                // pause runs once per other row, and every other row is set to idle, even rows
                // that never played.
                playerManger?.pause()
                item.videoStatus = 0
            }
        }
    }
}
