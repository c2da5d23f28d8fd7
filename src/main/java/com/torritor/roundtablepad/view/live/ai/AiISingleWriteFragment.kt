/*
 * Runs one question-and-answer page of the AI class. It loads the page config from the shared
 * LiveVideoViewModel, plays a prompt audio through the AudioPlayerManger object and lets the user
 * type or dictate an answer into qaEdit. The answer is submitted through the view model, and then
 * the video record is closed. initView must run before initData and initViewModel, because both
 * use dataBinding and viewModel. Voice input, playback and call state share the flags isAudio,
 * isPlaying and lastCallState: call state 2 pauses input and audio, and a return to 0 restores
 * whatever was active before.
 */
package com.torritor.roundtablepad.view.live.ai

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiAiHelper
import com.torritor.roundtablepad.databinding.FragmentAiSingleQaLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiClearAudioText
import com.torritor.roundtablepad.interfaces.AiMuteAudioEvent
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.utils.AudioPlayerManger
import com.torritor.roundtablepad.utils.DisplayUtil
import com.torritor.roundtablepad.utils.RequestPermissionUtils
import com.torritor.roundtablepad.view.live.LiveClassActivity
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.widget.AlertToastDialog
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 *ai实时课堂页面
 */
class AiISingleWriteFragment : BaseFragment(), AudioListener {  //语音输入  语音内容更新、

    //页面数据
    private var data: AiNewConfigValue? = null
    /**
     * Parsed from data.aiQuestionPage in initData and null until a type 3 config arrives, which is
     * why the click handlers read it with page?.
     */
    private var page: AiNewConfigValue.SingleChatPage? = null
    private var roomId: String? = null
    /**
     * Assigned in showDialog, which initData calls; onDestroyView dismisses it, so that access
     * throws if initData never ran.
     */
    private lateinit var dialog: Dialog
    private var imageDialog: SubsamplingScaleImageView? = null

    lateinit var dataBinding: FragmentAiSingleQaLayoutBinding

    /**
     * True while voice input is on; closeAiInput toggles it, submit and pauseForCall clear it, and
     * resumeFromCall restores it.
     */
    private var isAudio = false
    /**
     * Time of the last accepted qaEnter click. A click at 11500 ms after one accepted at 10000 ms
     * is refused (1500 < 2000), and the stored time stays 10000.
     */
    private var lastQaEnterClickTime: Long = 0

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        saveInstanceState: Bundle?
    ): ViewDataBinding {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ai_single_qa_layout,
            container, false
        )

        // Scoped to the activity, so the same instance, with its builder and LiveData, is shared
        // with the activity and outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)
        return dataBinding
    }

    companion object {
        /**
         * Companion fields are static and shared by every instance: newInstance overwrites
         * mListener, onDestroyView clears it for all instances, and num survives view recreation
         * so onResume can restore the cup count.
         */
        private var mListener: AiNextListener? = null
        private var num = 0
        private var voice = ""

        /**
         * roomId travels in the arguments Bundle, so it survives recreation; the listener cannot
         * go in a Bundle and is kept in the static field instead.
         */
        fun newInstance(roomId: String, listener: AiNextListener): AiISingleWriteFragment {
            this.mListener = listener
            val args = Bundle()
            val fragment = AiISingleWriteFragment()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Refers to the AudioPlayerManger object itself, so playback state is process-wide;
     * initAudio(this) registers this fragment as its AudioListener.
     */
    lateinit var audioManger: AudioPlayerManger

    @SuppressLint("ResourceType")
    override fun initData() {
        roomId = arguments?.getString("roomId")
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.dialog_ai_left_rule, null)
        imageDialog = view.findViewById(R.id.img)
        // Only builds the clue dialog; the aiTopDialog click shows it.
        showDialog(view)
        popupView = XPopup.Builder(context)
            .asLoading("正在加载中...")

        // 初始化音频播放
        audioManger = AudioPlayerManger
        audioManger.initAudio(this)
        // Keeps audio stopped until a config arrives and initData(data) starts it through
        // playAudioIfNotInCall.
        audioManger.pause()

        dataBinding.aiTopAudio.setOnClickListener {
            // The flag flips before acting, so the icon shows what the next tap will do: the pause
            // image while playing, the play image while paused.
            isPlaying = !isPlaying
            if (isPlaying) {
                audioManger.play()
                GlideUtils.loadImageUrlNoBg(
                    dataBinding.aiTopAudio,
                    data?.pauseAudioImg
                )
            } else {
                audioManger.pause()
                GlideUtils.loadImageUrlNoBg(
                    dataBinding.aiTopAudio,
                    data?.playAudioImg
                )
            }

        }
        dataBinding.aiTopAudioSet.setOnClickListener {
            // Replay always restarts playback and sets the pause icon, whatever the previous state
            // was.
            isPlaying = true
            audioManger.resetPlay()
            GlideUtils.loadImageUrlNoBg(
                dataBinding.aiTopAudio,
                data?.pauseAudioImg
            )
        }
        //查看线索弹框
        dataBinding.aiTopDialog.setOnClickListener {
            // The dim background is hidden again only by the dialog's close button, since
            // showDialog makes the dialog non-cancelable.
            dataBinding.dialogBg.visibility = View.VISIBLE
            dialog.show()
        }

        //语音输入
        dataBinding.qaEnter.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 如果在 2 秒内再次点击，它就不会响应
            if (currentTime - lastQaEnterClickTime < 2000) {
                toast("您点击太快了")
                return@setOnClickListener
            }

            lastQaEnterClickTime = currentTime
            // Toggles voice input, then pauses the prompt audio whichever way the toggle went.
            closeAiInput()
            isPlaying = false
            audioManger.pause()
            GlideUtils.loadImageUrlNoBg(
                dataBinding.aiTopAudio,
                data?.playAudioImg
            )
        }
        //撤销
        dataBinding.qaSet.setOnClickListener {

            AlertToastDialog.Builder(mContext)
                .setLifecycleOwner(viewLifecycleOwner)
                .setMsg("确认要撤销吗？")
                .setPositiveButton {
                    // Clears both the view model's accumulated dictation text and the field.
                    viewModel.builder.setLength(0)
                    dataBinding.qaEdit.setText(null)
                }
                .show()
        }

        //提交
        dataBinding.qaSend.setOnClickListener {
            // Submitting first turns voice input off: it resets the icon, enables the field and
            // posts a mute event through initPermission(true). This runs even when the text is
            // empty.
            isAudio = false
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page?.voiceInputImg)
            dataBinding.qaEdit.isEnabled = true
            initPermission(true)
            if (dataBinding.qaEdit.text.toString().isEmpty()) {
                toast("请输入内容")
            } else {
                AlertToastDialog.Builder(mContext)
                    .setLifecycleOwner(viewLifecycleOwner)
                    .setMsg("提交后将前往下一环节,请问是否继续")
                    .setPositiveButton {
                        // Sends the answer with the room, model config id and page id; the loading
                        // popup stays up until the aiChatCopyLiveData observer dismisses it.
                        viewModel.setAiChatCopy(
                            dataBinding.qaEdit.text.toString(),
                            roomId,
                            data?.aiModelConfigId,
                            data?.pageId
                        )
                        popupView?.show()
                        audioManger.pause()
                        ApiAiHelper.aiApi().aiCloseVideoRecord(roomId)
                            .observe(viewLifecycleOwner) {
                            }
                    }.show()
            }
        }

        // 通话按钮
        setupCallButton()
        observeCallState()

    }

    private var editTextContent = ""
    /**
     * repeatOnLifecycle reruns its block on every resume. Comparing against the stored owner keeps
     * observers from being added twice for the same view, while a recreated view gets fresh ones.
     */
    private var observersOwner: LifecycleOwner? = null
    lateinit var viewModel: LiveVideoViewModel

    override fun initViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each resume clears the field and the builder, before the registration check, so
                // this runs every time.
                dataBinding.qaEdit.setText(null)
                viewModel.builder.setLength(0) //清空builder
                if (observersOwner !== viewLifecycleOwner) {
                observersOwner = viewLifecycleOwner
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {

                }
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner){   //获取新配置
                    // data is assigned here for any page type, so the audioTextLive check sees it;
                    // initData itself acts only on type 3.
                    if (it.isSuccessful){   //配置成功
                        data = it.data
                        data?.let { it1 -> initData(it1) }
                    }
                }
                viewModel.aiChatCopyData.observe(viewLifecycleOwner){

                }
                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner){
                    if (it.isSuccessful){
                        val data = it.data
                    }
                    // The popup is dismissed whether the submit succeeded or failed.
                    popupView?.dismiss()   //关闭动画
                }
                viewModel.getAiChatLiveData.observe(viewLifecycleOwner){   //提交问答
                    if (!it.isSuccessful){
                        Toast.makeText(mContext, it.errorMsg(),Toast.LENGTH_SHORT).show()
                    }
                }

                viewModel.audioTextLive
                    .observe(viewLifecycleOwner) {
                        val config = data
                        // Dictated text is shown only on type 3 pages; the cursor moves to the end
                        // so further typing appends.
                        if (config!=null&&(config.typePage == 3) ){
                            this@AiISingleWriteFragment.dataBinding.qaEdit.setText(it.toString())
                            dataBinding.qaEdit.setSelection(dataBinding.qaEdit.text!!.length);
                        }
                    }
                viewModel.getNumCup
                    .observe(viewLifecycleOwner){
                        // Sets the label directly, independently of num, so a later onResume
                        // overwrites it with num.
                        dataBinding.aiCupNum.text = it
                    }
                //清空状态时暂停音频
                viewModel.clearAiStatLive
                    .observe(viewLifecycleOwner){
                        // Pauses audio but leaves isPlaying and the icon as they were.
                        audioManger.pause()
                    }
                //-------视频录制状态监听---------
                viewModel.aiVideoRecordLiveData.observe(viewLifecycleOwner) {
                }
                }
                //获取视频录制状态----
                viewModel.aiVideoRecord(roomId)
            }
        }
    }

    //初始化页面数据
    fun initData(data: AiNewConfigValue?) {
        // The loading popup is dismissed first, even when data is null or not type 3.
        popupView?.dismiss()
        if (data == null) return
        // Other typePage values are ignored, so page and the images keep their previous state.
        if (data.typePage == 3) {   //单问答类型
            this.data = data
            //加载配置好的问答内容
            page = com.google.gson.Gson()
                .fromJson(data.aiQuestionPage, AiNewConfigValue.SingleChatPage::class.java)
            // Gson returns null for a null or empty string, and page!! would then throw.
            // playAudioIfNotInCall starts this source unless a call is active.
            audioManger.setAudioSourceAi(page!!.audio, this, this)  //第一个音频
            playAudioIfNotInCall()
            GlideUtils.loadImageUrlNoBg(
                dataBinding.imageBgNew,   //背景图片
                page!!.background
            )
            GlideUtils.loadImageUrlNoBg(dataBinding.qaSet, page!!.reInputImg)  //撤销按钮的图片
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page!!.voiceInputImg)  //语音转换文字
            GlideUtils.loadImageUrlNoBg(dataBinding.qaSend, page!!.submitImg)      //提交按钮
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopDialog, data.clueImgImg)    //查看线索图片
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data.pauseAudioImg)  //播放语音图片
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data.replayAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data.trophyImg)

            //通话按钮图标
            if (!TextUtils.isEmpty(data.callImg) && isCallSupported()) {
                // Shown only when the config has a call image and isCallSupported passes;
                // otherwise hidden even if setupCallButton made it visible.
                dataBinding.aiTopCallStart.visibility = View.VISIBLE
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, data.callImg)
            } else {
                dataBinding.aiTopCallStart.visibility = View.GONE
            }

            //切换颜色
            dataBinding.aiCupNum.setTextColor(Color.parseColor(data.trophyColor))
        }
    }


    /**
     * keyEnter runs first and posts the current text. RECORD_AUDIO is then requested, and the mute
     * event is posted from the callback given to requestPermission, where true mutes the
     * microphone.
     */
    private fun initPermission(mute: Boolean) {

        keyEnter().apply {
            val perms = ArrayList<String>()
            perms.add(Manifest.permission.RECORD_AUDIO)
            RequestPermissionUtils.requestPermission(activity, perms) {
                val aiMuteAudioEvent = AiMuteAudioEvent()
                aiMuteAudioEvent.mute = mute  //打开或关闭麦克风
                EventBus.getDefault().post(aiMuteAudioEvent)
            }
        }

    }

    /**
     * Posts the field's current text as an AiClearAudioText event on the default EventBus.
     */
    fun keyEnter() {
        val clearAudioText = AiClearAudioText()
        clearAudioText.text = dataBinding.qaEdit.text.toString()
        EventBus.getDefault().post(clearAudioText)
    }

    /**
     * Turning voice on disables the field and posts mute false; turning it off enables the field
     * and posts mute true.
     */
    fun closeAiInput() {
        isAudio = !isAudio
        if (isAudio) {
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page?.voiceIngImg)
        } else {
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page?.voiceInputImg)
        }
        dataBinding.qaEdit.isEnabled = !isAudio
        initPermission(!isAudio)
    }

    /**
     * Restores the cup count from the static num and clears the field.
     */
    override fun onResume() {
        super.onResume()
        dataBinding.aiCupNum.text = num.toString()
        dataBinding.qaEdit.setText(null)
    }

    /**
     * 设置奖杯个数
     */
    fun setCupNum(number: Int) {
        // Always stored in num, but the view is touched only while resumed; onResume shows the
        // stored value later.
        num = number
        if (!isResumed) return
        dataBinding.aiCupNum.text = num.toString()
    }

    //显示查看线索弹框  屏幕左边查看线索
    fun showDialog(view: View) {
        // A new Dialog is built on each call; initData calls this once per data load.
        dialog = Dialog(mContext)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)

        // Left-aligned and offset 40 dp from the edge. FLAG_NOT_TOUCH_MODAL passes touches outside
        // the dialog to the window behind, so the page stays usable while the clue is open.
        dialog.window!!.attributes.gravity = Gravity.LEFT
        dialog.window!!.attributes.x = DisplayUtil.dp2px(40f)
        dialog.window!!.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        view.findViewById<ImageView>(R.id.aiClose)
            .setOnClickListener {
                dialog.dismiss()
                dataBinding.dialogBg.visibility = View.GONE
            }
    }

    private var popupView: BasePopupView? = null

    /**
     * 通话按钮是否可见
     */
    private fun isCallSupported(): Boolean {
        // A true AI_CLASS_ISBS flag in Hawk hides calling; otherwise calling is supported only
        // inside LiveClassActivity or TkLiveClassActivity.
        if (Hawk.get("AI_CLASS_ISBS", false)) {
            return false
        }
        return requireActivity() is LiveClassActivity
                || requireActivity() is TkLiveClassActivity
    }

    /**
     * 通话开始按钮
     */
    private fun setupCallButton() {

        // Returns before any click listener is set, so an unsupported host never gets one.
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }

        // 通话状态 0 为空闲，2 为通话中
        dataBinding.aiTopCallStart.setOnClickListener {
            // A call is requested only when idle; the button is also disabled in every other
            // state.
            if (viewModel.getAiCallState() == 0) {
                viewModel.requestAiCall()
            }
        }
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        dataBinding.aiTopCallStart.isEnabled =
            viewModel.getAiCallState() == 0
    }

    /**
     * 通话状态改变
     */
    private var wasAudioBeforeCall = false
    /**
     * Snapshots taken by pauseForCall and consumed by resumeFromCall, so only what was active at
     * the call's start is restored.
     */
    private var wasPlayingBeforeCall = false
    /**
     * Starts at 0, so a first emission of 0 is ignored and nothing resumes unless the state left
     * 2.
     */
    private var lastCallState :Int = 0
    private fun observeCallState() {
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) { state ->
            if (state == lastCallState) {
                return@observe
            }
            // Only the previous state counts: 2 then 0 resumes, but 2, 1, 0 does not, since the 1
            // replaces lastCallState. Any other state only updates the button's enabled flag.
            val wasCalling = lastCallState == 2

            lastCallState = state
            dataBinding.aiTopCallStart.isEnabled = state == 0

            when (state) {
                2 -> {
                    pauseForCall()
                }

                0 -> {
                    if (wasCalling) {
                        resumeFromCall()
                    }
                }
            }
        }
    }
    /**
     * 通话连通时暂停输入与音频
     */
    private fun pauseForCall() {
        // Records voice input, then switches it off and disables qaEnter so it cannot be toggled
        // during the call; no mute event is posted here.
        wasAudioBeforeCall = isAudio
        if (isAudio) {
            isAudio = false
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page?.voiceInputImg)
            dataBinding.qaEdit.isEnabled = true
        }
        dataBinding.qaEnter.isEnabled = false
        wasPlayingBeforeCall = isPlaying
        if (isPlaying) {
            isPlaying = false
            audioManger.pause()
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }
    /**
     * 通话结束后恢复输入与音频
     */
    private fun resumeFromCall() {
        // Restoring voice input posts mute false again through initPermission(false), so the
        // microphone reopens after the call.
        dataBinding.qaEnter.isEnabled = true
        if (wasAudioBeforeCall) {
            wasAudioBeforeCall = false
            isAudio = true
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page?.voiceIngImg)
            dataBinding.qaEdit.isEnabled = false
            initPermission(false)
        }
        if (wasPlayingBeforeCall) {
            wasPlayingBeforeCall = false
            isPlaying = true
            audioManger.play()
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.pauseAudioImg)
        }
    }

    /**
     * Starts true to match the pause icon that initData sets.
     */
    private var isPlaying = true
    /**
     * AudioListener callback for finished playback; it resets the flag and shows the play icon so
     * the next tap plays.
     */
    override fun setOnCompletionListener() {
        isPlaying = false
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    /**
     * Clears the field and builder and resets audioTextLive to "", so stale dictation does not
     * return when the fragment resumes.
     */
    override fun onPause() {
        super.onPause()
        audioManger.pause()
        dataBinding.qaEdit.setText(null)
        viewModel.builder.setLength(0)   //清空text
        viewModel.audioTextLive.value = ""
    }

    /**
     * 通话中不播放音频，通话结束后可继续播放
     */
    private fun playAudioIfNotInCall() {
        // State 2 means in a call; audio then stays paused and the icon offers play, so the user
        // can start it after the call.
        if (viewModel.getAiCallState() != 2) {
            audioManger.play()
        } else {
            isPlaying = false
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }

    /**
     * Releases the shared audio manager and clears the static listener for every instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog.dismiss()
        audioManger.release()
        mListener = null
        Log.e("FragmentSingleWriter", "实例销毁: ${hashCode()}")
    }
}
