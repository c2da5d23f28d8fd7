/*
 * Shows an AI chat summary page: when a config with typePage 6 arrives through the view model, it
 * loads the page images, creates an AiCommonPlayAudio speaker, fetches chat content for the room,
 * removes a keyword from the second entry and speaks that text. A play/pause button and a replay
 * button drive the speaker through isPlaying and isPlayEnd, which playEndSuccess, onPause and the
 * call handlers also update. A call-state observer pauses speech while the state is 2 and resumes
 * it when the state returns to 0, speaking first any text that arrived during the call. The trophy
 * count is kept in a companion field, so setCupNum can store it while the fragment is not resumed.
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiHelper
import com.torritor.roundtablepad.databinding.FragmentAiChatSummaryLayoutBinding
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

class AiIChatSummaryFragment : BaseFragment(), AudioPlayEndListener {

    lateinit var dataBinding: FragmentAiChatSummaryLayoutBinding
    var data: AiNewConfigValue? = null
    private var roomId: String? = null
    /**
     * Starts true because fetched text begins speaking on its own in getAiChat; the top button
     * flips it before acting.
     */
    private var isPlaying = true
    lateinit var viewModel: LiveVideoViewModel
    /**
     * Replaced whenever a new typePage 6 config arrives, and initData destroys the previous
     * speaker first.
     */
    var instance: AiCommonPlayAudio? = null
    /**
     * True after speech finishes or the page pauses; it tells the play button to re-speak the text
     * with process instead of resuming with startPlay.
     */
    private var isPlayEnd = false
    /**
     * Starts at 0, so a first emission of 0 changes nothing.
     */
    private var lastCallState = 0
    /**
     * Read by resumeFromCall, which restarts the interrupted audio only when this is true and no
     * pending text is waiting.
     */
    private var wasPlayingBeforeCall = false
    /**
     * Text that arrived while the call state was 2; it is spoken once the state returns to 0.
     */
    private var pendingTtsText: String? = null


    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {

        dataBinding = DataBindingUtil.inflate(
            inflater!!,
            R.layout.fragment_ai_chat_summary_layout,
            container,
            false
        )
        viewModel = ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)
        return dataBinding
    }

    override fun initData() {
        roomId = arguments?.getString("roomId")
        // isPlaying is flipped first, so the branch below handles the new state; the pause icon
        // shows while playing and the play icon while paused.
        dataBinding.aiTopAudio.setOnClickListener {
            isPlaying = !isPlaying
            if (isPlaying) {
                if (isPlayEnd) {
                    instance?.cancelPlay()
                    instance?.process(
                        dataBinding.answerTitle.text.toString()
                    )
                    isPlayEnd = false
                } else {
                    instance?.startPlay()
                }
                GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
            } else {
                instance?.pausePlay()
                GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
            }
        }

        // Replay always cancels current speech, re-speaks the shown answer text and puts the flags
        // into the playing state.
        dataBinding.aiTopAudioSet.setOnClickListener {
            isPlaying = true
            isPlayEnd = false
            instance?.cancelPlay()
            instance?.process(
                dataBinding.answerTitle.text.toString()
            )
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
        }

        setupCallButton()
        observeCallState()
    }

    override fun initViewModel() {
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {

                }

                // Both config sources go to initData, which ignores any config whose typePage is
                // not 6.
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        val data = it.data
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
                viewModel.getNumCup.observe(viewLifecycleOwner) {
                    dataBinding.aiCupNum.text = it
                }
                // Stops speech only; isPlaying, isPlayEnd and the icon keep their values.
                viewModel.clearAiStatLive.observe(viewLifecycleOwner) {
                    instance?.cancelPlay()
                }
    }

    /**
     * Returns true only inside the two live class activities, and never when the stored
     * AI_CLASS_ISBS flag is true; the flag counts as false when absent.
     */
    private fun isCallSupported(): Boolean {
        val isBS = Hawk.get("AI_CLASS_ISBS", false)
        if (isBS) return false
        if (requireActivity() is LiveClassActivity) return true
        if (requireActivity() is TkLiveClassActivity) return true
        return false
    }

    /**
     * When calls are supported, the button is enabled only in call state 0, and clicks in other
     * states do nothing; initData may hide the button again if callImg is empty.
     */
    private fun setupCallButton() {
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }
        dataBinding.aiTopCallStart.setOnClickListener {
            if (viewModel.getAiCallState() == 0) {
                viewModel.requestAiCall()
            }
        }
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        dataBinding.aiTopCallStart.isEnabled =
            viewModel.getAiCallState() == 0
    }

    // Call state 0 enables the call button; 2 pauses playback until the state goes back to 0
    private fun observeCallState() {
        // Repeated emissions are dropped. wasActive comes from the previous state, so 0→2 pauses
        // and 2→0 resumes, but 2→1→0 only toggles the button and never resumes.
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) { state ->
            if (state != lastCallState) {
                val wasActive = lastCallState == 2
                lastCallState = state
                dataBinding.aiTopCallStart.isEnabled = state == 0
                if (state == 2) {
                    pauseForCall()
                } else if (wasActive && state == 0) {
                    resumeFromCall()
                }
            }
        }
    }

    /**
     * If nothing was playing, the method returns with flags unchanged, so resumeFromCall will not
     * start the old audio.
     */
    private fun pauseForCall() {
        wasPlayingBeforeCall = isPlaying
        if (!wasPlayingBeforeCall) return
        isPlaying = false
        instance?.pausePlay()
        GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    /**
     * Text received during the call is spoken fresh and takes precedence over resuming the
     * interrupted audio.
     */
    private fun resumeFromCall() {
        val pending = pendingTtsText
        if (pending != null) {
            pendingTtsText = null
            isPlaying = true
            instance?.process(pending)
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
        } else {
            if (!wasPlayingBeforeCall) return
            wasPlayingBeforeCall = false
            isPlaying = true
            instance?.startPlay()
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.pauseAudioImg)
        }
    }

    /**
     * Flag and icon updates run on the UI thread through the activity; when the fragment is
     * detached, activity is null and nothing changes.
     */
    override fun playEndSuccess() {
        activity?.runOnUiThread {
            isPlaying = false
            isPlayEnd = true
            GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }

    /**
     * backgroundPage is a JSON string parsed into BackgroundPage, which supplies the speaking
     * tone, the background image and the showAi model id used for the fetch.
     */
    fun initData(data: AiNewConfigValue?) {
        if (null == data) return
        if (data.typePage != 6) return
        this.data = data
        val s = data.backgroundPage
        val page = Gson().fromJson(s, AiNewConfigValue.BackgroundPage::class.java)
        instance?.onDestroy()
        instance = AiCommonPlayAudio(mContext, this, page.conversationTone, data.ttsName)
        GlideUtils.loadImageUrlNoBg(dataBinding.imageBg, page.background)

        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data.pauseAudioImg)

        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data.replayAudioImg)

        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data.trophyImg)

        // The call button shows only when callImg is non-empty and calls are supported.
        val callImg = data.callImg
        if (!TextUtils.isEmpty(callImg) && isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.VISIBLE
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, callImg)
        } else {
            dataBinding.aiTopCallStart.visibility = View.GONE
        }

        // trophyColor must be a string Color.parseColor accepts, such as #RRGGBB; otherwise it
        // throws IllegalArgumentException.
        dataBinding.aiCupNum.setTextColor(Color.parseColor(data.trophyColor))
        getAiChat(roomId, page.showAi.toString())
    }

    /**
     * Only a response with exactly two entries is used, and the second entry's content is shown.
     * Every occurrence of the keyword is removed: with keyword "##" and content "Well done##", the
     * label becomes "Well done".
     */
    private fun getAiChat(roomId: String?, modelId: String) {
        ApiHelper.api().getAiChatContent(roomId, modelId).observe(viewLifecycleOwner) {
            if (it.isSuccessful) {
                val data = it.data
                if (data.size == 2) {
                    dataBinding.answerTitle.text = data[1].content
                    instance?.cancelPlay()
                    var s = dataBinding.answerTitle.text.toString()
                    if (this.data?.keyword != null && s.contains(this.data?.keyword!!)) {
                        s = s.replace(this.data?.keyword!!, "")
                    }
                    dataBinding.answerTitle.text = s
                    // During call state 2, speech is deferred to pendingTtsText and the icon shows
                    // play until resumeFromCall runs.
                    if (viewModel.getAiCallState() == 2) {
                        pendingTtsText = s
                        isPlaying = false
                        GlideUtils.loadImageUrl(
                            dataBinding.aiTopAudio,
                            this.data?.playAudioImg
                        )
                    } else {
                        instance?.process(s)
                    }
                }
            } else {
                // A failed request shows its error message as a short toast.
                Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * Only roomId goes into the arguments; initData reads it back under the same key.
         */
        fun newInstance(roomId: String, listener: AiNextListener) =
            AiIChatSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                }
            }

        /**
         * Lives in the companion object, so every instance of this fragment shares one count.
         */
        private var num = 0


    }

    override fun onResume() {
        super.onResume()
        // Shows the count stored by setCupNum, including values set while the fragment was not
        // resumed.
        dataBinding.aiCupNum.text = "$num"
    }


    fun setCupNum(num: Int) {
        AiIChatSummaryFragment.num = num
        // The count is stored first, so an update made while paused still appears in onResume.
        if (!isResumed) return
        dataBinding.aiCupNum.text = "$num"
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page cancels speech rather than pausing it, and marks playback as ended, so
        // the play button later re-speaks the text from the start.
        instance?.cancelPlay()
        isPlaying = false
        isPlayEnd = true
        GlideUtils.loadImageUrl(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the speaker when the view is torn down.
        instance?.onDestroy()
        Log.e("FragmentChatSummary", "实例销毁: ${hashCode()}")

    }

}
