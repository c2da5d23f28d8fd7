/*
 * Shows an AI lesson page with a background image and one narration track, fed by config objects
 * that arrive through a LiveVideoViewModel shared with the host activity. initData picks the page
 * JSON by typePage (0 or 70), loads the background and button icons, and hands the audio path to
 * the AudioPlayerManger object. It then starts playback unless the AI call state is 2. The
 * isPlaying flag and the visibility of the pause/start buttons are kept in step by user taps,
 * call-state changes, the completion callback and the replay button. When a call ends, audio
 * resumes only if the call is what paused it.
 */
package com.torritor.roundtablepad.view.live.ai

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenResumed
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.FragmentAiAudioLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.utils.AudioPlayerManger
import com.torritor.roundtablepad.view.live.LiveClassActivity
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import java.util.UUID

class AiIAudioFragment : BaseFragment(), AudioListener {
    lateinit var dataBinding: FragmentAiAudioLayoutBinding
    private var audio = ""
    private var data: AiNewConfigValue? = null
    /**
     * Created once per fragment instance, on first access.
     */
    private val uniqueId by lazy { UUID.randomUUID().toString() }
    lateinit var viewModel: LiveVideoViewModel
    lateinit var audioManger: AudioPlayerManger
    /**
     * Starts true and mirrors the buttons: true means the pause button is visible and the start
     * button is hidden.
     */
    private var isPlaying = true // 同步播放状态
    /**
     * Starts at 0, so a first emitted state of 0 is treated as no change and ignored.
     */
    private var lastCallState = 0
    /**
     * Set by pauseForCall and read by resumeFromCall, so a track the user had already paused stays
     * paused after a call.
     */
    private var wasPlayingBeforeCall = false

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        dataBinding = DataBindingUtil.inflate(
            inflater!!,
            R.layout.fragment_ai_audio_layout,
            container, false
        )
        // The ViewModel is scoped to the activity, so call state, cup count and page configs are
        // shared with the host and other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)

        return dataBinding
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun initData() {
        audioManger = AudioPlayerManger
        // Passes this fragment to the shared player; the fragment also implements AudioListener
        // and gets setOnCompletionListener callbacks.
        audioManger.initAudio(this)
        dataBinding.aiTopAudioPause.setOnClickListener {
            isPlaying = false
            dataBinding.aiTopAudioPause.visibility=View.INVISIBLE
            dataBinding.aiTopAudioStart.visibility=View.VISIBLE
            audioManger.pause()
        }
        dataBinding.aiTopAudioStart.setOnClickListener {
            isPlaying = true
            dataBinding.aiTopAudioPause.visibility=View.VISIBLE
            dataBinding.aiTopAudioStart.visibility=View.INVISIBLE
            audioManger.play()
        }

        dataBinding.aiTopAudioSet.setOnClickListener {
            // 重新播放逻辑
            isPlaying = true
            audioManger.resetPlay()
            dataBinding.aiTopAudioPause.visibility = View.VISIBLE
            dataBinding.aiTopAudioStart.visibility = View.INVISIBLE
        }

        // Both calls read dataBinding and viewLifecycleOwner, so they need initView to have run
        // and the view to exist.
        setupCallButton()
        observeCallState()
    }

    override fun initViewModel() {
        lifecycleScope.launch {
            // The observers are registered only once the fragment reaches the resumed state.
            whenResumed {
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {

                }
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        // Pauses the old track before the next page loads; the pause also runs
                        // when the result carries no data.
                        audioManger.pause()
                        it.data?.let { config -> initData(config) }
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
                viewModel.clearAiStatLive.observe(viewLifecycleOwner) {
                        audioManger.pause()
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Shows the value that setCupNum stored while the fragment was not resumed.
        dataBinding.aiCupNum.text= num.toString()
    }
    fun setData(data: AiNewConfigValue) {
        this.data = data
    }

    /**
     * Only typePage 0 and 70 set up audio; any other type or null skips to the icon loading below,
     * with null URLs when data is null. If the page JSON has no audio, the method returns before
     * the icons are loaded.
     */
    fun initData(data: AiNewConfigValue?) {
        when {
            data != null && data.typePage == 0 -> {

                // 背景图显示
                val backjson =
                    Gson().fromJson(data.backgroundPage, AiNewConfigValue.BackgroundPage::class.java)
                // On page type 0 the background loads before the audio check, so a page with no
                // audio still shows its image.
                GlideUtils.loadImageUrlNoBg(dataBinding.imageBg, backjson.background)


                // 添加空值检查
                if (backjson.audio == null) {
                    return
                }
                audio = backjson.audio

                // 初始化音频
                audioManger.setAudioSourceAi(audio, this,this)
                playAudioIfNotInCall()

                // Stored only after playback setup, so a type 0 page without audio leaves the
                // previous data in place.
                this.data = data

            }

            // On page type 70, data is stored before the audio check, but the background loads
            // only when audio is present.
            data != null && data.typePage == 70 -> {
                this.data = data
                val endpagejson =
                    Gson().fromJson(data.endPage, AiNewConfigValue.EndPage::class.java)
                // 添加空值检查
                if (endpagejson.audio == null) {
                    return
                }
                // 更新当前音频路径
                audio = endpagejson.audio
                // 背景图显示
                GlideUtils.loadImageUrlNoBg(dataBinding.imageBg, endpagejson.background)
                audioManger.setAudioSourceAi(audio,  this,this)
                playAudioIfNotInCall()
            }
        }


        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioStart, data?.playAudioImg)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioPause, data?.pauseAudioImg)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data?.replayAudioImg)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data?.trophyImg)
        // The call icon appears only when callImg is non-empty and the host supports calls;
        // otherwise the button is removed from layout.
        if (!TextUtils.isEmpty(data?.callImg) && isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.VISIBLE
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, data?.callImg)
        } else {
            dataBinding.aiTopCallStart.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data?.trophyColor)) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on text it cannot parse.
            dataBinding.aiCupNum.setTextColor(Color.parseColor(data?.trophyColor))
        }


    }
    fun setCupNum(number: Int) {
        // num lives in the companion object, so the count is shared by every instance of this
        // fragment.
        num = number
        if (!isResumed) {
            return
        }
        dataBinding.aiCupNum.text = num.toString()
    }

    private fun isCallSupported(): Boolean {
        // The stored flag AI_CLASS_ISBS turns calls off whichever activity hosts the fragment.
        if (Hawk.get("AI_CLASS_ISBS", false)) return false
        return requireActivity() is LiveClassActivity ||
                requireActivity() is TkLiveClassActivity
    }

    private fun setupCallButton() {
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }
        dataBinding.aiTopCallStart.setOnClickListener {
            // A request is sent only from state 0, so repeated taps during a call do nothing.
            if (viewModel.aiCallState == 0) {
                viewModel.requestAiCall()
            }
        }
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        dataBinding.aiTopCallStart.isEnabled = viewModel.aiCallState == 0
    }

    private fun observeCallState() {
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) { state ->
            if (state == lastCallState) return@observe
            val prevState = lastCallState
            lastCallState = state
            // The call button is enabled only in state 0, the same condition the click handler
            // checks.
            dataBinding.aiTopCallStart.isEnabled = state == 0
            when (state) {
                2 -> pauseForCall()
                0 -> if (prevState == 2) resumeFromCall()
            }
        }
    }

    private fun pauseForCall() {
        // Recorded before the early return, so a track the user had paused is marked as not to be
        // resumed.
        wasPlayingBeforeCall = isPlaying
        if (!wasPlayingBeforeCall) return
        isPlaying = false
        audioManger.pause()
        dataBinding.aiTopAudioPause.visibility = View.INVISIBLE
        dataBinding.aiTopAudioStart.visibility = View.VISIBLE
    }

    private fun resumeFromCall() {
        if (!wasPlayingBeforeCall) return
        // Cleared so a later transition back to 0 cannot restart audio a second time.
        wasPlayingBeforeCall = false
        isPlaying = true
        audioManger.play()
        dataBinding.aiTopAudioPause.visibility = View.VISIBLE
        dataBinding.aiTopAudioStart.visibility = View.INVISIBLE
    }

    private fun playAudioIfNotInCall() {
        // A page loaded during a call is prepared but not played; wasPlayingBeforeCall is left
        // untouched, so resumeFromCall still follows what pauseForCall recorded.
        if (viewModel.aiCallState == 2) {
            isPlaying = false
            dataBinding.aiTopAudioPause.visibility = View.INVISIBLE
            dataBinding.aiTopAudioStart.visibility = View.VISIBLE
            return
        }
        isPlaying = true
        audioManger.play()
        dataBinding.aiTopAudioPause.visibility = View.VISIBLE
        dataBinding.aiTopAudioStart.visibility = View.INVISIBLE
    }

    override fun setOnCompletionListener() {
        // When the track ends, the UI goes back to the start button so the next tap calls play().
        isPlaying = false
        dataBinding.aiTopAudioPause.visibility = View.INVISIBLE
        dataBinding.aiTopAudioStart.visibility = View.VISIBLE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Showing the fragment again does not restart audio; the user or a new config has to
            // start it.
            audioManger.pause()  // 隐藏时停止播放
        }
    }

    override fun onPause() {
        super.onPause()
        // 页面不可见/后台销毁时暂停音频
        audioManger.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 页面不可见/后台销毁时暂停音频
        audioManger.pause()
        // The player is a shared object, so initData calls initAudio again whenever a new view is
        // set up.
        audioManger. release()

        Log.e("FragmentA", "实例销毁: ${this.hashCode()}")
    }
    companion object {
        /**
         * Held statically and replaced on each newInstance call.
         */
        private var mListener: AiNextListener? = null
        private var num = 0
        /**
         * Stores the listener in the companion object and attaches an empty arguments bundle; page
         * data is supplied later through setData or initData.
         */
        fun newInstance(listener: AiNextListener): AiIAudioFragment {
            mListener = listener
            val args = Bundle()
            val fragment = AiIAudioFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
