/*
 * Shows one AI answer in a fragment, reads it aloud through a TTS manager, and offers
 * pause/resume, replay, a trophy count and an AI call button. Config arrives from the
 * activity-scoped LiveVideoViewModel into initData(config), which builds the TTS manager, loads
 * images and requests the chat; the chat reply fills the title and answer and starts speech.
 * Call-state changes pause speech, or hold a new answer in pendingTtsText, until the call ends.
 * isPlaying, isPlayEnd and the call fields are shared by the click handlers, LiveData observers
 * and the TTS end callback, all on the UI thread.
 */
package com.torritor.roundtablepad.view.live.ai

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.FragmentAiSigleAnwerLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.utils.TtsToAudioManger
import com.torritor.roundtablepad.view.live.LiveClassActivity
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch

class AiISingleAnswerFragment : BaseFragment(), AudioPlayEndListener {
    lateinit var dataBinding: FragmentAiSigleAnwerLayoutBinding
    private var roomId: String? = null
    var instance: TtsToAudioManger? = null
    /**
     * Chooses which icon the audio button shows: the pause image while speech should run, the play
     * image otherwise.
     */
    var isPlaying = true
    var data: AiNewConfigValue? = null

    lateinit var viewModel: LiveVideoViewModel
    /**
     * Set by playEndSuccess once TTS has finished, so the next play click re-synthesizes the text
     * instead of resuming a finished stream.
     */
    private var isPlayEnd = false

    /**
     * Last call state seen, used to drop repeated emissions and to detect the change from 2 back
     * to 0.
     */
    private var lastCallState = 0
    private var wasPlayingBeforeCall = false
    /**
     * An answer that arrived during a call; resumeFromCall plays it and clears it.
     */
    var pendingTtsText: String? = null

    private var dataTitle = ""

    /**
     * Holds the view lifecycle owner whose observers are already registered.
     */
    private var observedOwner: LifecycleOwner? = null

    companion object {
        // 奖杯数在所有实例间共享
        private var num = 0

        /**
         * roomId travels in the arguments bundle and is read back in initData().
         */
        fun newInstance(roomId: String, listener: AiNextListener): AiISingleAnswerFragment {
            val fragment = AiISingleAnswerFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ViewDataBinding {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ai_sigle_anwer_layout,
            container,
            false
        )
        // Scoped to the activity, so this fragment sees the same LiveData instances as the host
        // activity.
        viewModel = ViewModelProvider(requireActivity())[LiveVideoViewModel::class.java]
        return dataBinding
    }

    override fun initViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // repeatOnLifecycle runs this block again on every resume; without this check each
                // resume would add another set of observers and every callback would fire several
                // times.
                if (observedOwner === viewLifecycleOwner) return@repeatOnLifecycle
                observedOwner = viewLifecycleOwner
                viewModel.sendTextLiveData.observe(viewLifecycleOwner) {
                    if (!it.isSuccessful) {
                        Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                    }
                }
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {

                }
                // initData(config) acts only when typePage is 4, so other config types are stored
                // here but change nothing on screen.
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        data = it.data
                        data?.let { it1 -> initData(it1) }
                    }
                }
                viewModel.aiChatCopyData.observe(viewLifecycleOwner) {

                }
                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        initData(it.data)
                    }
                }
                // Only a two-item reply is used, first item as title and second as answer; any
                // other size leaves the screen unchanged.
                viewModel.getAiChatLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        it.data.let { list ->
                            if (list.size == 2) {
                                dataBinding.answerTitle.text = list[0].content
                                dataBinding.answerText.text = list[1].content
                                // Stops the previous answer before the new one is spoken.
                                instance?.cancelPlay()
                                var text = dataBinding.answerText.text.toString()
                                val keyword = data?.keyword
                                // replace removes every occurrence: with keyword "X", "aXbX"
                                // becomes "ab".
                                if (keyword != null && text.contains(keyword)) {
                                    text = text.replace(keyword, "")
                                }
                                dataBinding.answerText.text = text
                                // 2：通话中
                                if (viewModel.getAiCallState() == 2) {
                                    // 通话中：保留待播文本，等通话结束后播放
                                    pendingTtsText = text
                                    // Speech is deferred; resumeFromCall synthesizes
                                    // pendingTtsText when the state returns to 0.
                                    isPlaying = false
                                    GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
                                } else {
                                    isPlaying = true
                                    isPlayEnd = false
                                    instance?.process(text)
                                }
                            }
                        }
                    } else {
                        Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                    }
                }
                viewModel.getNumCup.observe(viewLifecycleOwner) {
                    dataBinding.aiCupNum.text = it
                }
                //清除会话时停止播放
                viewModel.clearAiStatLive.observe(viewLifecycleOwner) {
                    instance?.cancelPlay()
                }

            }
        }
    }


    /**
     * observeCallState registers on viewLifecycleOwner, so this must run after the view is
     * created.
     */
    override fun initData() {
        arguments?.let {
            roomId = it.getString("roomId")
        }
        dataBinding.aiTopAudio.setOnClickListener {
            //控制当前语音播报的暂停和播放
            isPlaying = !isPlaying
            if (isPlaying) {
                instance?.startPlay()
//                isPlayEnd是说明TTS播放完了，在播放会出现内容重复的问题
                if (isPlayEnd) {
                    isPlayEnd = false
                    instance?.cancelPlay()
                    instance?.process(dataBinding.answerText.text.toString())
                } else {
                    instance?.startPlay()
                }
                GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
            } else {
                instance?.pausePlay()
                GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
            }
        }

        // Replay always restarts the shown answer from the beginning, whatever the current play
        // state.
        dataBinding.aiTopAudioSet.setOnClickListener {
            isPlaying = true
            isPlayEnd = false
            //重新播放当前回答
            instance?.cancelPlay()
            instance?.process(dataBinding.answerText.text.toString())
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
        }

        setupCallButton()
        observeCallState()

    }

    /**
     * AI通话仅在 LiveClassActivity / TkLiveClassActivity 中启用，AI_CLASS_ISBS 为 true 时不启用
     */
    private fun isCallSupported(): Boolean {
        // Persisted Hawk flag, false when never stored.
        if (Hawk.get("AI_CLASS_ISBS", false)) {
            return false
        }
        return requireActivity() is LiveClassActivity || requireActivity() is TkLiveClassActivity
    }

    /**
     * 初始化 AI 通话按钮点击
     */
    private fun setupCallButton() {
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }
        dataBinding.aiTopCallStart.setOnClickListener {
            // 0：空闲
            if (viewModel.getAiCallState() == 0) {
                viewModel.requestAiCall()
            }
        }
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        // Enabled only while idle; observeCallState keeps this in step afterwards.
        dataBinding.aiTopCallStart.isEnabled = (viewModel.getAiCallState() == 0)
    }

    /**
     * 绑定 AI 通话状态 → 按钮状态（0：空闲，2：通话中）
     */
    private fun observeCallState() {
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) { state ->
            if (state == lastCallState) {
                return@observe
            }
            val wasCalling = lastCallState == 2
            lastCallState = state
            dataBinding.aiTopCallStart.isEnabled = (state == 0)
            when {
                state == 2 -> {
                    pauseForCall()
                }
                // Resumes only on a direct 2 to 0 change: for 2, 1, 0 the last step sees
                // lastCallState 1 and does not resume.
                wasCalling && state == 0 -> {
                    resumeFromCall()
                }
            }
        }
    }

    /**
     * 通话中：暂停 AI 语音播放
     */
    private fun pauseForCall() {
        // Remembered so that the end of a call restarts only audio that was running.
        wasPlayingBeforeCall = isPlaying
        if (wasPlayingBeforeCall) {
            isPlaying = false
            instance?.pausePlay()
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }

    /**
     * 通话结束：恢复 AI 语音播报
     */
    private fun resumeFromCall() {
        val pending = pendingTtsText
        // A new answer received during the call takes priority over resuming the old audio.
        if (pending != null) {
            pendingTtsText = null
            isPlaying = true
            isPlayEnd = false
            instance?.process(pending)
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
            return
        }
        if (wasPlayingBeforeCall) {
            wasPlayingBeforeCall = false
            isPlaying = true
            instance?.startPlay()
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
        }
    }

    /**
     * The TTS end callback is not assumed to be on the UI thread, so the flag and icon updates are
     * posted to it; nothing happens once the fragment is detached.
     */
    override fun playEndSuccess() {
        if (activity != null) {
            activity!!.runOnUiThread {
                isPlaying = false
                isPlayEnd = true
                GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
            }
        }
    }


    fun initData(data: AiNewConfigValue?) {
        // backgroundPage is a JSON string parsed into BackgroundPage; the chat result comes back
        // through getAiChatLiveData.
        if (data != null && data.typePage == 4) {
            this.data = data
            val value =
                Gson().fromJson(data.backgroundPage, AiNewConfigValue.BackgroundPage::class.java)
            // conversationTone must be an integer string, since toInt throws NumberFormatException
            // otherwise.
            val conversationTone: String = value.conversationTone
            // This fragment is passed as the second argument and implements AudioPlayEndListener.
            instance = TtsToAudioManger.getInstance(
                mContext, this, conversationTone.toInt()
            )
            GlideUtils.loadImageUrlNoBg(dataBinding.imageBg, value.background)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data.pauseAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data.replayAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data.trophyImg)

            //通话按钮：有通话图片且支持通话时才显示
            if (!TextUtils.isEmpty(data.callImg) && isCallSupported()) {
                dataBinding.aiTopCallStart.visibility = View.VISIBLE
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, data.callImg)
            } else {
                dataBinding.aiTopCallStart.visibility = View.GONE
            }

            // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
            // unknown colors.
            dataBinding.aiCupNum.setTextColor(Color.parseColor(data.trophyColor))
            viewModel.getAiChat(roomId, value.showAi.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // num is shared across instances, so a count set while this fragment was paused appears
        // here.
        dataBinding.aiCupNum.text = num.toString()
    }

    fun setCupNum(number: Int) {
        num = number
        // When not resumed, the value is only stored and onResume displays it.
        if (!isResumed) {
            return
        }
        dataBinding.aiCupNum.text = num.toString()
    }

    fun setAllData(data: AiNewConfigValue) {
        this.data = data
    }

    override fun onPause() {
        super.onPause()
        if (instance != null) {
            // Speech stops whenever the fragment leaves the foreground; clicking play afterwards
            // calls startPlay on the cancelled stream.
            instance?.cancelPlay()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The TTS manager is released together with the view.
        instance?.onDestroy()
        Log.e("FragmentSingleAnswer", "实例销毁: ${this.hashCode()}")
    }


}
