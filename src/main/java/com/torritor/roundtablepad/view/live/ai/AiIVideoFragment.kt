/*
 * Plays the AI lesson video pages held in the activity-scoped LiveVideoViewModel and moves the
 * lesson on when a video ends. A config with typePage 1 is a video page. When it finishes, or when
 * next is tapped, the fragment sends cups and asks the view model for the next config. typePage 70
 * is an end page, which shows replay and end buttons instead. Each reply comes back through
 * getNewConfigTypeLive into initData(AiNewConfigValue), which parses the page JSON and calls
 * setVideoView. A separate call-state stream (0 idle, 2 in call) pauses playback during an AI call
 * and resumes it when the state goes back to 0.
 */
package com.torritor.roundtablepad.view.live.ai

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenResumed
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiHelper
import com.torritor.roundtablepad.databinding.FragmentAiVideoLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiCloseEvent
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.view.live.LiveClassActivity
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class AiIVideoFragment : BaseFragment() {
    lateinit var dataBinding: FragmentAiVideoLayoutBinding
    private lateinit var viewModel: LiveVideoViewModel
    private var roomId: String? = null
    private var asLoading: BasePopupView? = null
    /**
     * Also set to true by setVideoView when a video loads during a call, so that resumeFromCall
     * starts that video once the call ends.
     */
    private var wasPlayingBeforeCall = false  // 记录通话中断前是否在播放

    companion object {
        fun newInstance(roomId: String, listener: AiNextListener): AiIVideoFragment {
            // The listener lives in the companion, so one value is shared by every instance; each
            // newInstance call replaces it and onDestroyView clears it.
            mListener = listener
            val fragment = AiIVideoFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }

        private var mListener: AiNextListener? = null
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        dataBinding = DataBindingUtil.inflate(
            inflater!!,
            R.layout.fragment_ai_video_layout,
            container,
            false
        )
        // Scoped to the activity, so this LiveData and call state are shared with anything else
        // that gets LiveVideoViewModel from the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)
        return dataBinding
    }

    private var page: AiNewConfigValue.VideoPage? = null
    /**
     * Remembers whether the current video wanted controls, because pauseForCall turns the
     * controller off and resumeFromCall must know whether to turn it back on.
     */
    private var currentShowControls = false

    override fun initData() {
        roomId = arguments?.getString("roomId")
        // Built once and reused: videoNextRequest shows it, and it is dismissed by the config
        // reply, video preparation, onResume and onPause.
        asLoading = XPopup.Builder(mContext)
            .asLoading("正在加载中..")
        with(dataBinding) {
            // Replay on the end page restarts from position 0 and hides the overlay that the
            // completion listener shows for typePage 70.
            videoSet.setOnClickListener {
                with(dataBinding) {
                    videoView.seekTo(0)
                    videoView.start()
                    videoLayout.visibility = View.GONE
                }
            }
            videoNext.setOnClickListener {
                if (data?.typePage == 70) {
                    if (data?.typePage == 70) {
                        // With AI_CLASS_ISBS set, closing waits for stopAiCompanion's reply in
                        // stopAiLiveData, which posts AiCloseEvent only on success; otherwise the
                        // close event is posted at once.
                        if (Hawk.get("AI_CLASS_ISBS", false)) {
                            ApiHelper.api().recordCount(roomId, 2)
                                .observe(this@AiIVideoFragment) {}
                            viewModel.stopAiCompanion(roomId)
                        } else {
                            EventBus.getDefault().post(AiCloseEvent())
                        }
                    }
                } else {
                    videoNextRequest()
                }
            }
        }

        setupCallButton()
        // Registers on viewLifecycleOwner, so the call-state observer is tied to this view rather
        // than to the fragment instance.
        observeCallState()
    }

    fun videoNextRequest() {
        // 通话期间禁止跳转，并给出提示
        if (viewModel.shouldBlockCallJump(data)) {
            Toast.makeText(mContext, "通话期间暂不支持跳转至多轮对话", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Reached only when the call does not block the jump; a blocked jump leaves the video
        // playing and requests nothing.
        with(dataBinding) {
            videoView.pause()
        }
        // Cups are sent only for a positive cupNum, e.g. cupNum 3 sends 3 and cupNum 0 sends
        // nothing; the config request below runs either way.
        if (data?.cupNum!! > 0) {
            viewModel.sendCup(roomId, data?.cupNum!!)
        }
        // Asks for the config named by nextPageId; the answer arrives in getNewConfigTypeLive and
        // is rendered by initData, which also dismisses the loading popup shown next.
        viewModel.getNewConfig(
            data?.nextPageId, data?.aiModelConfigId,
            null, roomId
        )
        asLoading?.show()
    }

    override fun onResume() {
        super.onResume()
        asLoading?.dismiss()
    }

    fun setData(data: AiNewConfigValue) {
        this.data = data
        isResumed
    }

    private var data: AiNewConfigValue? = null

    /**
     * Renders one config. The callImg check at the end runs for both page types, but an end page
     * whose video is null returns early, leaving data set and the call button unchanged.
     */
    fun initData(it: AiNewConfigValue?) {
        asLoading?.dismiss()
        with(dataBinding) {
            if (it?.typePage == 1) {
                // Kept in the field as the current video page.
                page = Gson().fromJson(it.videoPage, AiNewConfigValue.VideoPage::class.java)
                setVideoView(page!!.video, page?.showControls == 1)
                data = it
                videoSet.visibility = View.GONE
                dataBinding.aiTopAudio.visibility = View.GONE
            } else if (it?.typePage == 70) {
                data = it
                // This local shadows the field, so the field keeps the last typePage 1 page.
                val page = Gson().fromJson(it.endPage, AiNewConfigValue.EndPage::class.java)
                if (page.video == null) {
                    return
                }
                setVideoView(page.video ?: "", page.showControls == 1)
                videoSet.visibility = View.VISIBLE
                dataBinding.aiTopAudio.visibility = View.VISIBLE
                // 按配置隐藏跳转按钮
                videoNext.visibility = if (page.hideEndBtn == 1) View.GONE else View.VISIBLE
                GlideUtils.loadImageUrlNoBg(videoSet, it.replayVideoImg)
                GlideUtils.loadImageUrlNoBg(videoNext, page.endImg)
            }
            // The call button shows only when the config carries a non-empty callImg and
            // isCallSupported passes; a null config hides it.
            if (it?.callImg?.isNotEmpty() == true && isCallSupported()) {
                dataBinding.aiTopCallStart.visibility = View.VISIBLE
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, it?.callImg)
            } else {
                dataBinding.aiTopCallStart.visibility = View.GONE
            }
        }


    }

    override fun initViewModel() {
        lifecycleScope.launch {
            // Observers are registered once the fragment reaches RESUMED, and each is bound to
            // viewLifecycleOwner so it stops with the view.
            whenResumed {
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {

                }
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    if (it.isSuccessful()) {
                        data = it.data
                        if (data != null) {
                            initData(data)
                        }
                    }
                    // Dismissed on failed replies too, so a failed next-page request does not
                    // leave the popup on screen.
                    asLoading?.dismiss()
                }
                viewModel.getCupStatLiveData.observe(viewLifecycleOwner) {}
                viewModel.aiChatCopyData.observe(viewLifecycleOwner) {}
                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful()) {
                        initData(it.data)
                    }
                }
                viewModel.clearAiStatLive.observe(viewLifecycleOwner) {
                    // Every emission stops position updates and hides the overlay, whatever value
                    // it carries.
                    dataBinding.videoView.stopUpdating()
                    dataBinding.videoLayout.visibility = View.GONE
                    asLoading?.dismiss()
                }
                viewModel.stopAiLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful()) {
                        EventBus.getDefault().post(
                            AiCloseEvent()
                        )
                    } else {
                        Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }


    private fun setVideoView(video: String, showControls: Boolean) {
        with(dataBinding) {
            videoView.setVideoView(video)
            videoView.setMediaController(showControls)
            currentShowControls = showControls
            // 通话中（状态 2）不自动播放，通话结束后再恢复
            if (viewModel.getAiCallState() == 2) {
                videoView.setSuppressAutoPlay(true)
                // Marked as playing so that the 2-to-0 transition in observeCallState starts this
                // video once the call is over.
                wasPlayingBeforeCall = true
            }
            videoView.startUpdating()
            videoView.setOnCompletionListener {
                // On the end page (70) a finished video shows the replay/next overlay and waits;
                // any other page moves on by itself through videoNextRequest.
                if (data?.typePage == 70) {
                    dataBinding.videoLayout.visibility = View.VISIBLE
                } else {
                    dataBinding.videoLayout.visibility = View.GONE
                    videoNextRequest()
                }
            }
            videoView.setOnPreparedListener {
                // Once the video is ready, the loading popup from the previous request and the end
                // overlay are both removed.
                asLoading?.dismiss()
                dataBinding.videoLayout.visibility = View.GONE
            }
        }
    }

    /**
     *  检查当前 Activity 是否支持 AI 通话
     *  仅 LiveClassActivity 和 TkLiveClassActivity 支持，AI_CLASS_ISBS 开启时不支持
     */
    private fun isCallSupported(): Boolean {
        if (Hawk.get("AI_CLASS_ISBS", false)) {
            return false
        }
        return requireActivity() is LiveClassActivity ||
                requireActivity() is TkLiveClassActivity
    }

    private fun setupCallButton() {
        // 检查是否支持通话功能
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }

        dataBinding.aiTopCallStart.setOnClickListener {
            // 空闲（状态 0）时才能发起通话
            if (viewModel.getAiCallState() == 0) {
                viewModel.requestAiCall()
            }
        }

        // 初始化按钮状态
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        // Matches the idle check in the click handler at setup; observeCallState keeps it in step
        // afterwards.
        dataBinding.aiTopCallStart.isEnabled =
            viewModel.getAiCallState() == 0
    }

    private fun observeCallState() {
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) { state ->
            // 避免重复处理相同状态
            if (state == lastCallState) return@observe

            // 变化前是否处于通话中
            val wasInCallBeforeThisChange = lastCallState == 2
            // Example: states 0, 2, 0 pause and then resume; states 0, 2, 1, 0 pause but never
            // resume, because the previous state is 1, not 2, when 0 arrives.
            lastCallState = state

            // 仅空闲时可发起通话
            dataBinding.aiTopCallStart.isEnabled =
                state == 0

            if (state == 2) {
                // 进入通话：暂停视频
                pauseForCall()
            } else if (wasInCallBeforeThisChange && state == 0) {
                // 通话结束回到空闲：恢复播放
                resumeFromCall()
            }
        }
    }

    /**
     * Starts at 0 to match idle, so a first emission of 0 is ignored as a duplicate.
     */
    private var lastCallState: Int = 0

    private fun pauseForCall() {
        with(dataBinding) {
            // The controller is hidden for the whole call so playback cannot be started from it.
            videoView.setMediaController(false)
            // isPlaying is recorded before pausing, so a video the user had already paused stays
            // paused after the call.
            wasPlayingBeforeCall = videoView.isPlaying
            if (wasPlayingBeforeCall) {
                videoView.pause()
            }
        }
    }

    private fun resumeFromCall() {
        with(dataBinding) {
            // The controller comes back only if the current video was set up with controls.
            if (currentShowControls){
                videoView.setMediaController(true)
            }
            if (wasPlayingBeforeCall) {
                // Reset before starting, so the flag only carries the state of one call.
                wasPlayingBeforeCall = false
                videoView.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the video view and hides the end overlay, which the next
        // completion shows again.
        dataBinding.videoView.onPause()
        dataBinding.videoLayout.visibility = View.GONE
        asLoading?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        asLoading?.dismiss()
        dataBinding.videoView.stopUpdating()
        // Clears the listener shared by all instances when this view goes away.
        mListener = null
        Log.e("FragmentVideo", "实例销毁: ${this.hashCode()}")
    }

}
