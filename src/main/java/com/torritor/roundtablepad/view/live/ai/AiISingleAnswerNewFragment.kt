/*
 * Shows an AI answer page driven by the activity-scoped LiveVideoViewModel. When a config with
 * typePage 8 arrives, initData(data) builds an AiCommonPlayAudio player, loads the page images and
 * fetches the room's chat. The second message's text, minus the config keyword, is displayed and
 * spoken. A play/pause toggle and a replay button drive the player, and playEndSuccess marks
 * playback finished so the next press restarts from the shown text. While the AI call state is 2,
 * playback is paused or a newly fetched answer is held in pendingTtsText, and a direct change back
 * to 0 resumes whichever applies.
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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiHelper
import com.torritor.roundtablepad.databinding.FragmentAiSigleAnwerNewLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.view.live.LiveClassActivity
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch

class AiISingleAnswerNewFragment: BaseFragment(), AudioPlayEndListener {
    companion object{
        /**
         * The room id is kept in the arguments bundle and read back in initData().
         */
        fun newInstance(roomId: String,listener:AiNextListener): AiISingleAnswerNewFragment {
            val fragment = AiISingleAnswerNewFragment()
            val arg = Bundle()
            arg.putString("roomId", roomId)
            fragment.arguments = arg
            return fragment
        }
        /**
         * Kept in the companion, so one trophy count is shared by every instance of this fragment;
         * setCupNum writes it and onResume displays it.
         */
        private var num=0

    }
    lateinit var dataBinding:FragmentAiSigleAnwerNewLayoutBinding
    private var roomId: String? = null
    var data: AiNewConfigValue?=null
    private var dataTitle=""
    /**
     * Set by playEndSuccess, it makes the toggle restart the answer through process() instead of
     * resuming with startPlay().
     */
    private var isPlayEnd=false
    lateinit var viewModel: LiveVideoViewModel
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewDataBinding {
        dataBinding=DataBindingUtil.inflate(inflater, R.layout.fragment_ai_sigle_anwer_new_layout,container,false)
        // Scoped to the activity, so this fragment shares LiveData and call state with the hosting
        // activity.
        viewModel=ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)
        return dataBinding
    }
    var instance:AiCommonPlayAudio?=null
    override fun initData() {
        roomId = arguments?.getString("roomId")
        dataBinding.aiTopAudio.setOnClickListener {
            // The flag is flipped before the when, so the branch taken reflects the state after
            // the tap.
            this.isPlaying=!this.isPlaying
            when(isPlaying){
                true->{
                    // Once playback has finished, startPlay would have nothing to continue, so the
                    // current answer text is cancelled and processed again from the start.
                    if (isPlayEnd) {
                        instance?.cancelPlay()
                        instance?.process(dataBinding.answerText.text.toString())
                        isPlayEnd = false
                    }else {
                        instance?.startPlay()
                    }
                    GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
                }
                else -> {
                    instance?.pausePlay()
                    GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
                }
            }
        }
        // Replay always restarts from the displayed text and shows the pause image, whatever the
        // previous state.
        dataBinding.aiTopAudioSet.setOnClickListener {
            isPlaying=true
            isPlayEnd=false
            instance?.cancelPlay()
            instance?.process(dataBinding.answerText.text.toString())
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
        }
        setupCallButton()
        observeCallState()
    }
    /**
     * Starts true because a fetched answer is spoken at once unless a call is active.
     */
    var isPlaying = true
    private var observedOwner: LifecycleOwner? = null
    override fun initViewModel() {
        lifecycleScope.launch {

            repeatOnLifecycle(Lifecycle.State.RESUMED){
                // repeatOnLifecycle reruns this block on every resume, so without this check each
                // resume would add another set of observers to the same view lifecycle and every
                // update would be handled several times. A recreated view has a new owner, so its
                // observers are registered once.
                if (observedOwner === viewLifecycleOwner) return@repeatOnLifecycle
                observedOwner = viewLifecycleOwner
                viewModel.sendTextLiveData.observe(viewLifecycleOwner){
                    if (it.isSuccessful().not()) {
                        Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                    }
                }
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner){
                }
                // Only successful results with non-null data reach initData, which ignores
                // anything whose typePage is not 8.
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    if (it.isSuccessful()) {
                        data = it.data
                        if (data!=null){
                            initData(data)
                        }
                    }
                }
                viewModel.aiChatCopyData.observe(viewLifecycleOwner) {
                }
                // Copied chat configs go through the same initData path, which replaces the player
                // and refetches the chat.
                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful()) {
                        initData(it.data)
                    }
                }
                viewModel.getNumCup.observe(viewLifecycleOwner) {
                    dataBinding.aiCupNum.text = it
                }
                // A clear signal stops speech but leaves isPlaying and the icon as they were.
                viewModel.clearAiStatLive.observe(viewLifecycleOwner) {
                    instance?.cancelPlay()
                }
            }
        }

    }

    /**
     * The stored AI_CLASS_ISBS flag disables calls entirely; otherwise calls are offered only
     * inside LiveClassActivity or TkLiveClassActivity.
     */
    private fun isCallSupported(): Boolean {
        if (Hawk.get("AI_CLASS_ISBS", false)) return false
        return requireActivity() is LiveClassActivity || requireActivity() is TkLiveClassActivity
    }

    private fun setupCallButton() {
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }
        dataBinding.aiTopCallStart.setOnClickListener {
            // Only the idle state 0 may start a request, matching the enabled state set below.
            if (viewModel.getAiCallState() == 0) {
                viewModel.requestAiCall()
            }
        }
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        dataBinding.aiTopCallStart.isEnabled = viewModel.getAiCallState() == 0
    }

    // Call state 0 is idle, 2 is an active call
    private fun observeCallState() {
        // lastCallState filters repeated values. For 0→2→0, the 2 pauses playback and the 0
        // resumes it. For 2→1→0, the final 0 sees a previous state of 1, so nothing resumes.
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) { state ->
            val prev = lastCallState
            if (state == prev) return@observe
            val wasConnected = prev == 2
            lastCallState = state
            dataBinding.aiTopCallStart.isEnabled = state == 0

            when (state) {
                2 -> pauseForCall()
                0 -> if (wasConnected) resumeFromCall()
            }
        }
    }

    private var wasPlayingBeforeCall = false
    private var lastCallState = 0

    /**
     * Remembers whether audio was playing; if it was not, nothing is paused and the icon is left
     * alone.
     */
    private fun pauseForCall() {
        wasPlayingBeforeCall = isPlaying
        if (!wasPlayingBeforeCall) return
        isPlaying = false
        instance?.pausePlay()
        GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    private var pendingTtsText: String? = null

    /**
     * An answer that arrived during the call takes priority and is spoken from the start. The
     * early return keeps the audio paused before the call from also resuming.
     */
    private fun resumeFromCall() {
        pendingTtsText?.let { text ->
            pendingTtsText = null
            isPlaying = true
            instance?.process(text)
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
            return
        }
        if (!wasPlayingBeforeCall) return
        wasPlayingBeforeCall = false
        isPlaying = true
        instance?.startPlay()
        GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
    }

    /**
     * The player may call back off the main thread, so view updates are posted to the UI thread;
     * if the fragment is detached, the update is skipped.
     */
    override fun playEndSuccess() {
        activity?.runOnUiThread {
            this.isPlaying=false
            this.isPlayEnd=true
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }
    /**
     * backgroundPage is a JSON string parsed into BackgroundPage. The old player is destroyed
     * before its replacement is created, so two players never speak at once.
     */
    fun initData(data: AiNewConfigValue?) {
        if (data?.typePage == 8) {
            this.data = data
            val fromJson = Gson().fromJson(
                data.backgroundPage,
                AiNewConfigValue.BackgroundPage::class.java
            )
            instance?.onDestroy()
            instance =
                AiCommonPlayAudio(mContext, this, fromJson.conversationTone, data.ttsName)
            GlideUtils.loadImageUrlNoBg(dataBinding.imageBg, fromJson.background)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data.pauseAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data.replayAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data.trophyImg)
            if (!TextUtils.isEmpty(data.callImg) && isCallSupported()) {
                dataBinding.aiTopCallStart.visibility = View.VISIBLE
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, data.callImg)
            } else {
                dataBinding.aiTopCallStart.visibility = View.GONE
            }
            // Color.parseColor throws IllegalArgumentException unless trophyColor is a #RRGGBB,
            // #AARRGGBB or supported color name.
            dataBinding.aiCupNum.setTextColor(Color.parseColor(data.trophyColor));
            // showAi from the parsed background is passed as the model id for the chat request.
            getAiChat(roomId,fromJson.showAi.toString())
        }
    }
    private fun getAiChat(roomId: String?,modelId: String) {
        ApiHelper.api().getAiChatContent(roomId, modelId).observe(viewLifecycleOwner){
            if (it.isSuccessful()){
                val data = it.data
                // Only a two-message response is handled, and its second entry is the answer;
                // other sizes leave the text unchanged.
                if (data.size == 2) {
                    dataBinding.answerText.text = data[1].content
                    instance?.cancelPlay()
                    var trim = dataBinding.answerText.text.toString()

                    if (this.data?.keyword!=null) {
                        // replace removes every occurrence; for example, a keyword "[END]" turns
                        // "Hi[END] there[END]" into "Hi there".
                        if ( trim.contains(this.data?.keyword!!)) {
                            trim = trim.replace(this.data?.keyword!!, "")
                        }
                    }
                    dataBinding.answerText.text=trim
                    val callState = viewModel.getAiCallState()
                    // During an active call the cleaned text is parked for resumeFromCall and the
                    // play icon is shown instead of speaking over the call.
                    if (callState == 2) {
                        pendingTtsText = trim
                        isPlaying = false
                        GlideUtils.loadImageUrl(dataBinding.aiTopAudio, this.data?.playAudioImg)
                    } else {
                        instance?.process(trim)
                    }
                }
            } else {
                Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
         // Displays the shared count, picking up any value set by setCupNum while the fragment was
         // not resumed.
         dataBinding.aiCupNum.text = num.toString()}
    fun setCupNum(number: Int) {
        num=number
        // Views are only touched while resumed; otherwise the stored value is applied by onResume.
        if (isResumed.not()) return
        dataBinding.aiCupNum.text = num.toString()
    }

    /**
     * Stores the config only; no images, player or text are refreshed.
     */
    fun setAllData(data: AiNewConfigValue) {
        this.data = data
    }

    override fun onPause() {
        super.onPause()
        // Playback is cancelled rather than paused, so audio stops when the page is hidden,
        // although isPlaying and the icon keep their last values.
        instance?.cancelPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released together with the view that owns its controls.
        instance?.onDestroy()
        Log.e("FragmentSingleAnswerNew", "实例销毁: ${this.hashCode()}")
    }

}
