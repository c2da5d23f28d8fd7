/*
 * Shows one AI class writing-question page: it reads a page config from the activity-scoped
 * LiveVideoViewModel, plays the page's prompt audio, shows a zoomable prompt image, and lets the
 * user type or dictate an answer and send it. Config results reach initData(data) through the
 * getNewConfigTypeLive observer set up in initViewModel. A successful send requests nextPageId,
 * and that next config comes back through the same observer. Dictated text arrives through
 * audioTextLive, and switching voice input on or off posts EventBus events. Call-state changes
 * pause and later restore voice input and audio, and drafts are kept in Hawk per room across pause
 * and destroy.
 */
package com.torritor.roundtablepad.view.live.ai

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiAiHelper
import com.torritor.roundtablepad.api.ApiHelper
import com.torritor.roundtablepad.databinding.FragmentAiSingleBsLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiClearAudioText
import com.torritor.roundtablepad.interfaces.AiMuteAudioEvent
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.model.AiChatEndModel
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.model.AiStartSpeechToTextModel
import com.torritor.roundtablepad.model.head.AiChatBody
import com.torritor.roundtablepad.utils.AudioPlayerManger
import com.torritor.roundtablepad.utils.RequestPermissionUtils
import com.torritor.roundtablepad.view.live.LiveClassActivity
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.widget.AlertToastDialog
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AiBsSingleWriteFragment : BaseFragment(), AudioListener {

    /**
     * Companion fields are static, so every instance shares them: each newInstance call replaces
     * mListener, and onDestroyView nulls it.
     */
    companion object {
        private var mListener: AiNextListener? = null
        /**
         * Holds the trophy count so that onResume can show it even when setCupNum ran while the
         * fragment was not resumed.
         */
        private var num = 0
        private var voice = ""

        /**
         * Only roomId goes into the arguments Bundle, where initData reads it back; the listener
         * is kept in the companion, not in the Bundle.
         */
        fun newInstance(roomId: String, listener: AiNextListener): AiBsSingleWriteFragment {
            mListener = listener
            val fragment = AiBsSingleWriteFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until the first config arrives, so icon loads that read data?.… before then pass
     * null URLs.
     */
    var data: AiNewConfigValue? = null
    lateinit var viewModel: LiveVideoViewModel
    /**
     * Parsed in initData(data) from the JSON string data.aiQuestionPage.
     */
    private var page: AiNewConfigValue.SingleChatPage? = null
    /**
     * True while voice input is on; qaEdit is disabled for that whole time.
     */
    private var isAudio = false
    var popupView: BasePopupView? = null
    lateinit var audioManger: AudioPlayerManger
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Starts as true and tracks which icon aiTopAudio shows: pauseAudioImg while playing,
     * playAudioImg while paused.
     */
    private var isPlaying = true
    private var lastQaEnterClickTime = 0L
    private var roomId: String? = null
    private var editTextContent = ""
    /**
     * The downloaded prompt image, deleted in onDestroyView.
     */
    private var file: File? = null
    // 通话状态：0 空闲，2 通话中
    private var lastCallState = 0
    /**
     * Snapshots of isAudio and isPlaying taken when a call starts and read back once by
     * resumeFromCall.
     */
    private var wasAudioBeforeCall = false
    private var wasPlayingBeforeCall = false
    private var imageDialog: SubsamplingScaleImageView? = null


    lateinit var dataBinding: FragmentAiSingleBsLayoutBinding
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ai_single_bs_layout,
            container, false
        )
        // Scoped to the activity, so this state is shared with the hosting activity and any other
        // fragment that uses the same provider.
        viewModel = ViewModelProvider(requireActivity())[LiveVideoViewModel::class.java]
        // Only sets the aiClose click handler, so dataBinding must already be assigned.
        showDialog()
        return dataBinding
    }

    override fun initData() {
        roomId = arguments?.getString("roomId")
        // The loader is built once here and reused by every send.
        popupView = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asLoading("正在加载中...")
        // AudioPlayerManger is a Kotlin object, so every user shares one player; registering this
        // fragment as AudioListener lets completion reset the icon, and the pause keeps audio
        // silent until a config loads.
        audioManger = AudioPlayerManger
        audioManger.initAudio(this)
        audioManger.pause()
        dataBinding.aiTopAudio.setOnClickListener {
            // Toggles playback and shows the icon for the opposite action.
            isPlaying = !isPlaying
            if (isPlaying) {
                audioManger.play()
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.pauseAudioImg)
            } else {
                audioManger.pause()
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
            }
        }
        dataBinding.aiTopAudioSet.setOnClickListener {
            // Replay restarts the audio and always puts it back into the playing state.
            isPlaying = true
            audioManger.resetPlay()
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.pauseAudioImg)
        }
        // Reopens the clue dialog that aiClose hides.
        dataBinding.aiTopDialog.setOnClickListener {
            dataBinding.layoutDialog.visibility = View.VISIBLE
            dataBinding.aiClose.visibility = View.VISIBLE

        }
        // Toggles voice input and always pauses the prompt audio, whichever way the toggle went.
        dataBinding.qaEnter.setOnClickListener {
            // 防止重复点击
            if (System.currentTimeMillis() - lastQaEnterClickTime < 2000) {
                // For example, a tap at 1000 ms followed by one at 2500 ms is rejected (1500 <
                // 2000); the timestamp is not updated, so the next accepted tap must be at 3000 ms
                // or later.
                toast("您点击太快了")
                return@setOnClickListener
            }
            lastQaEnterClickTime = System.currentTimeMillis()
            closeAiInput()
            isPlaying = false
            audioManger.pause()
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
        }
        dataBinding.qaSet.setOnClickListener {
            AlertToastDialog.Builder(mContext).setLifecycleOwner(viewLifecycleOwner)
                .setMsg("确认要撤销吗？")
                .setPositiveButton {
                    // Clears both the view model's speech-text buffer and the field.
                    viewModel.builder.setLength(0)
                    dataBinding.qaEdit.setText(null)
                }.show()
        }
        // Before the empty check, this always leaves voice mode and calls initPermission(true), so
        // even an empty send switches voice input off and, 2 s later, posts the field text.
        dataBinding.qaSend.setOnClickListener {
            isAudio = false
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page?.voiceInputImg)
            dataBinding.qaEdit.isEnabled = true
            initPermission(true)
            if (dataBinding.qaEdit.text.toString().trim().isEmpty()) {
                toast("请输入内容")
                return@setOnClickListener
            }
            val pageId = data?.pageId ?: return@setOnClickListener

            // Marks the talk as not ended before the request goes out.
            val model = AiChatEndModel()
            model.isTalkEnd = false
            viewModel.isTalkEnd.value = model
            val aiChatBody = AiChatBody()
            aiChatBody.text = dataBinding.qaEdit.text.toString()
            aiChatBody.roomId = roomId
            aiChatBody.modelConfigId = data?.aiModelConfigId
            // Nothing is sent until data and its pageId have loaded.
            aiChatBody.pageId = pageId
            // On success the draft is removed and the next page is requested; that config arrives
            // through getNewConfigTypeLive, which calls initData and dismisses the loader. On
            // failure the code shows a toast and dismisses the loader.
            val aiChatCopy = ApiAiHelper.aiApi().aiChatCopy(aiChatBody)
            aiChatCopy.observe(viewLifecycleOwner) {
                if (!it.isSuccessful) {
                    toast(it.errorMsg())
                    popupView?.dismiss()
                } else {
                    removeDraft()
                    viewModel.getNewConfig(
                        data?.nextPageId,
                        data?.aiModelConfigId,
                        null,
                        roomId
                    )
                }
            }
            // This loader is dismissed by the config observer, by initData, by a failed send, or by onPause.
            popupView?.show()
            audioManger.pause()
        }
        setupCallButton()
        observeCallState()
    }

    override fun initViewModel() {
        // The observers are registered once the fragment reaches RESUMED and are tied to the view
        // lifecycle.
        lifecycleScope.launch {
            whenResumed {
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {
                }
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    // data is assigned even for pages whose typePage is not 10, but initData(data)
                    // builds the UI only for type 10; the loader is dismissed whether the request
                    // succeeded or failed.
                    if (it.isSuccessful) {
                        data = it.data
                        data?.let { data ->
                            initData(data)
                        }
                    }
                    popupView?.dismiss()
                }
                viewModel.aiChatCopyData.observe(viewLifecycleOwner) {

                }
                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        val data = it.data
                    }
                    popupView?.dismiss()
                }
                viewModel.getAiChatLiveData.observe(viewLifecycleOwner) {
                    if (!it.isSuccessful) {
                        Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                    }
                }

                // LiveData replays its current value to a new observer. Clearing the text and
                // builder first keeps earlier speech text from being written into the field when
                // the observer is added.
                viewModel.audioTextLive.value = ""
                viewModel.builder.setLength(0)
                viewModel.audioTextLive.observe(viewLifecycleOwner) {
                    // Only type-10 pages take dictated text, and empty values such as the reset
                    // value are skipped so the field is not wiped.
                    if (data?.typePage == 10) {
                        if (it.isEmpty()) return@observe
                        dataBinding.qaEdit.setText(it)
                        // Moves the cursor to the end of the dictated text.
                        dataBinding.qaEdit.setSelection(dataBinding.qaEdit.text!!.length)
                    }
                }
                viewModel.getNumCup.observe(viewLifecycleOwner) {
                    // aiCupNum is also written by setCupNum and onResume; whichever runs last
                    // wins.
                    dataBinding.aiCupNum.text = it
                }
                viewModel.clearAiStatLive.observe(viewLifecycleOwner) {
                    // Pauses the audio without changing isPlaying or the icon.
                    audioManger.pause()
                }
                viewModel.aiVideoRecordLiveData.observe(viewLifecycleOwner) {

                }
            }
        }
    }

    /**
     * Fills the UI only when data has typePage 10; for null or any other page it only dismisses
     * the loader.
     */
    fun initData(data: AiNewConfigValue?) {
        popupView?.dismiss()
        if (data != null && data.typePage == 10) {
            this.data = data
            dataBinding.layoutDialog.visibility = View.VISIBLE
            dataBinding.aiClose.visibility = View.VISIBLE
            page = Gson().fromJson<AiNewConfigValue.SingleChatPage>(
                data.aiQuestionPage,
                AiNewConfigValue.SingleChatPage::class.java
            )
            page!!.apply {
                // The prompt audio source is bound before the code decides whether to start it.
                audioManger.setAudioSourceAi(audio, this@AiBsSingleWriteFragment, this@AiBsSingleWriteFragment)
                playAudioIfNotInCall()
                GlideUtils.loadImageUrlNoBg(dataBinding.imageBgNew, background)
                GlideUtils.loadImageUrlNoBg(dataBinding.qaSet, reInputImg)
                GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, voiceInputImg)
                GlideUtils.loadImageUrlNoBg(dataBinding.qaSend, submitImg)
            }
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopDialog, data.clueImgImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data.pauseAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data.replayAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data.trophyImg)
            // The call button is shown only when callImg is present and calls are supported, which
            // overrides the visibility set in setupCallButton.
            if (!TextUtils.isEmpty(data.callImg) && isCallSupported()) {
                dataBinding.aiTopCallStart.visibility = View.VISIBLE
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, data.callImg)
            } else {
                dataBinding.aiTopCallStart.visibility = View.GONE
            }
            dataBinding.aiCupNum.setTextColor(Color.parseColor(data.trophyColor))
            // Glide downloads the prompt image to a file, which is shown scaled to the view's
            // width with up to 4× that zoom; for example, a 2000 px image in a 1000 px view gives
            // scale 0.5 and maxScale 2.0, centred on source point (0,0).
            Glide.with(this).download(page!!.prompt).into(object : SimpleTarget<File>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    file = resource
                    // The scale needs the view's real width, and before layout the width can be 0,
                    // which gives scale 1.0; in that case the work waits for the next layout pass,
                    // and the listener removes itself so it runs only once.
                    if (dataBinding.img.isLaidOut && !dataBinding.img.isLayoutRequested) {
                        val initImageScale = getInitImageScale(resource.absolutePath, dataBinding.img.width)
                        dataBinding.img.maxScale = initImageScale * 4f
                        dataBinding.img.setImage(
                            ImageSource.uri(Uri.fromFile(resource)),
                            ImageViewState(initImageScale, PointF(0f, 0f), SubsamplingScaleImageView.ORIENTATION_0)
                        )
                    } else {
                        dataBinding.img.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                val initImageScale = getInitImageScale(resource.absolutePath, dataBinding.img.width)
                                dataBinding.img.maxScale = initImageScale * 4f
                                dataBinding.img.setImage(
                                    ImageSource.uri(Uri.fromFile(resource)),
                                    ImageViewState(initImageScale, PointF(0f, 0f), SubsamplingScaleImageView.ORIENTATION_0)
                                )
                            }
                        })
                    }
                }
            })
        }
    }

    /**
     * AI_CLASS_ISBS 为 true 时不支持通话，否则仅在 LiveClassActivity / TkLiveClassActivity 中支持。
     */
    private fun isCallSupported(): Boolean {
        // Reads the Hawk flag with a default of false.
        if (Hawk.get("AI_CLASS_ISBS", false)) return false
        return requireActivity() is LiveClassActivity || requireActivity() is TkLiveClassActivity
    }

    private fun setupCallButton() {
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }
        dataBinding.aiTopCallStart.setOnClickListener {
            // A call is requested only while the state is 0 (idle).
            if (viewModel.getAiCallState() == 0) {
                viewModel.requestAiCall()
            }
        }
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        // The button is enabled only while idle, and observeCallState keeps that up to date.
        dataBinding.aiTopCallStart.isEnabled = viewModel.getAiCallState() == 0
    }

    private fun observeCallState() {
        // Repeated values are ignored, and resuming happens only on a change from 2 to 0: 0→2→0
        // pauses and then restores, while 0→1→0 only toggles whether the button is enabled.
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) {
            val old = lastCallState
            if (it == old) return@observe
            val justReturnedIdle = old == 2
            lastCallState = it
            dataBinding.aiTopCallStart.isEnabled = it == 0
            when (it) {
                2 -> pauseForCall()
                0 -> if (justReturnedIdle) resumeFromCall()
            }
        }
    }

    private fun pauseForCall() {
        // 通话期间关闭语音输入并暂停播放，记录之前的状态以便通话结束后恢复。
        wasAudioBeforeCall = isAudio
        if (isAudio) {
            isAudio = false
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page?.voiceInputImg)
            dataBinding.qaEdit.isEnabled = true
        }
        // Disables the voice-input button so voice input cannot be switched on during a call.
        dataBinding.qaEnter.isEnabled = false

        wasPlayingBeforeCall = isPlaying
        if (isPlaying) {
            isPlaying = false
            audioManger.pause()
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }

    private fun resumeFromCall() {
        dataBinding.qaEnter.isEnabled = true
        // Restores only what was active before the call, clearing each flag so a later call does
        // not restore stale state.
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

    private fun playAudioIfNotInCall() {
        // When a config loads during a call, the audio is not started and the icon shows play.
        if (viewModel.getAiCallState() != 2) {
            audioManger.play()
        } else {
            isPlaying = false
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }

    /**
     * 录音权限处理
     */
    private fun initPermission(isMute: Boolean) {
        // When isMute is true, the field is read and posted 2 s later through a Handler on the
        // calling thread's looper; otherwise it is posted at once.
        if (isMute) {
            Handler().postDelayed({
                keyEnter()
            }, 2000L)
        } else {
            keyEnter()
        }
        val permissions: MutableList<String> = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        // The mute or unmute event is posted only from the callback given to
        // RequestPermissionUtils for RECORD_AUDIO.
        RequestPermissionUtils.requestPermission(activity, permissions) {
            EventBus.getDefault().post(AiMuteAudioEvent().apply {
                mute = isMute
            })
        }
    }

    /**
     * 发送当前输入框文字
     */
    fun keyEnter() {
        // Sends the field's text as it is at the moment this runs.
        EventBus.getDefault().post(AiClearAudioText().apply {
            text = dataBinding.qaEdit.text.toString()
        })
    }

    /**
     * Switching voice mode on locks the field, posts its text at once and unmutes; switching it
     * off unlocks the field, posts the text after 2 s and mutes.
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
     * One draft per room; a null roomId gives the key "AI_WRITE_DRAFTnull".
     */
    private fun draftKey() = "AI_WRITE_DRAFT" + roomId

    private fun saveDraft() {
        // Skips saving only when no config has loaded and the field is empty; otherwise an empty
        // field is saved as "" and overwrites any earlier draft.
        if (data == null && dataBinding.qaEdit.text.isNullOrEmpty()) return
        Hawk.put(draftKey(), dataBinding.qaEdit.text.toString())
    }

    private fun restoreDraft() {
        // A missing draft counts as "", and restoring it clears the field; equal text is left
        // alone so setText does not move the cursor.
        val draft = Hawk.get<String>(draftKey()) ?: ""
        if (dataBinding.qaEdit.text.toString() == draft) return
        dataBinding.qaEdit.setText(draft)
        dataBinding.qaEdit.setSelection(draft.length)
    }

    private fun removeDraft() {
        // After a successful send, both the stored draft and the shown text are cleared.
        Hawk.delete(draftKey())
        dataBinding.qaEdit.setText(null)
    }

    override fun onResume() {
        super.onResume()
        //开始语音转文字
        val aiStartSpeechToTextModel = AiStartSpeechToTextModel()
        aiStartSpeechToTextModel.roomId = roomId
        aiStartSpeechToTextModel.studentId = Hawk.get("userId", "")
        // Starts the AI robot speech-to-text on every resume; the request is observed with the
        // fragment's lifecycle, not the view's, and its result is not used.
        ApiHelper.api().startAiRobot(aiStartSpeechToTextModel).observe(this@AiBsSingleWriteFragment) {
            if (it.isSuccessful) {
                val data = it.data
            }
        }
        dataBinding.aiCupNum.text = num.toString()
        restoreDraft()
    }

    fun setCupNum(number: Int) {
        num = number
        // While not resumed, the count is only stored, and onResume shows it.
        if (!isResumed) return
        dataBinding.aiCupNum.text = num.toString()
    }

    fun showDialog() {
        dataBinding.aiClose.setOnClickListener {
            dataBinding.layoutDialog.visibility = View.GONE
            dataBinding.aiClose.visibility = View.GONE
            // Stores the current config id under AI_SINGLE_DIALOG when the dialog is closed.
            Hawk.put("AI_SINGLE_DIALOG", data?.id)
        }
    }

    /**
     * AudioListener callback: once playback ends, the icon goes back to play.
     */
    override fun setOnCompletionListener() {
        isPlaying = false
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    override fun onPause() {
        super.onPause()
        audioManger.pause()
        saveDraft()
        // Clears the speech-text buffer and value so that stale text is not written into the field
        // when the observer is next added.
        viewModel.builder.setLength(0)
        viewModel.audioTextLive.value = ""
        popupView?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        saveDraft()
        // Releases the shared player, saves the draft and deletes the downloaded prompt file.
        audioManger.release()
        mListener = null
        popupView?.dismiss()
        file?.delete()
        Log.e("FragmentSingleWriterNew", "实例销毁: ${hashCode()}")
    }

    /**
     * Decodes only the bounds, so no pixels are loaded; for example, a 2160 px-wide file in a 1080
     * px view gives 0.5, and an unreadable file (outWidth -1) or a zero view width gives 1.0.
     */
    fun getInitImageScale(imagePath: String, viewWidth: Int): Float {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val originalWidth = options.outWidth
        return if (originalWidth > 0 && viewWidth > 0) {
            viewWidth * 1.0f / originalWidth
        } else {
            1.0f
        }
    }
}
