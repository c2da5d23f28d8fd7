/*
 * Shows one written-answer page of an AI lesson: the student types or dictates an answer, then
 * submits it, and the next page's config is requested. Configs arrive through the activity-scoped
 * LiveVideoViewModel. initData(data) keeps only pages with typePage 7, parses aiQuestionPage into
 * a SingleChatPage, skins the buttons with Glide, starts the page audio and loads the prompt image
 * into a side dialog. The flags isAudio and isPlaying mirror voice input and playback, and the
 * call-state observer snapshots and restores them around a call. A draft is kept in Hawk per room:
 * it is saved on pause and on view destruction, and restored on resume. The dialog and imageDialog
 * are lateinit and created in initView, so initView must run before initData and before any
 * listener fires.
 */
package com.torritor.roundtablepad.view.live.ai

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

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
import com.torritor.roundtablepad.databinding.FragmentAiSingleQaLayoutBinding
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

import java.io.File

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Implements AudioListener so that AudioPlayerManger can report the end of playback through
 * setOnCompletionListener.
 */
class AiSingleWriteNewFragment : BaseFragment(), AudioListener {

    /**
     * Companion fields are shared by every instance, so num keeps the last trophy count for a
     * recreated fragment to show in onResume.
     */
    companion object {
        private var mListener: AiNextListener? = null
        private var num: Int = 0
        private var voice: String = ""

        /**
         * roomId goes into the arguments bundle, but the listener is only held in the companion
         * field, not in the bundle.
         */
        fun newInstance(roomId: String, listener: AiNextListener): AiSingleWriteNewFragment {
            mListener = listener
            return AiSingleWriteNewFragment().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                }
            }
        }
    }

    /**
     * Holds the last config taken from getNewConfigTypeLive, whatever its typePage; null means
     * nothing has loaded, and its pageId, nextPageId and aiModelConfigId drive submission.
     */
    var data: AiNewConfigValue? = null
    var roomId: String? = null
    lateinit var dataBinding: FragmentAiSingleQaLayoutBinding
    lateinit var viewModel: LiveVideoViewModel
    lateinit var audioManger: AudioPlayerManger
    /**
     * Parsed from data.aiQuestionPage in initData and null until then, so the button handlers
     * reach it only through page?.
     */
    private var page: AiNewConfigValue.SingleChatPage? = null
    lateinit var imageDialog: SubsamplingScaleImageView
    /**
     * The downloaded prompt image, deleted in onDestroyView.
     */
    private var file: File? = null
    var popupView: BasePopupView? = null
    /**
     * Starts at 0 (idle), so the observer ignores a first emission that is also idle.
     */
    private var lastCallState: Int = 0

    /**
     * Snapshots taken by pauseForCall and consumed once by resumeFromCall.
     */
    private var wasAudioBeforeCall = false
    private var wasPlayingBeforeCall = false
    /**
     * True while voice input is on; the edit box is disabled for that time.
     */
    private var isAudio = false
    /**
     * The top audio icon shows pauseAudioImg while this is true and playAudioImg while it is
     * false.
     */
    private var isPlaying = true
    private var editTextContent = ""
    /**
     * Time of the last accepted tap on the voice button, used for its 2000 ms throttle.
     */
    private var lastQaEnterClickTime: Long = 0

    private lateinit var dialog: Dialog

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ai_single_qa_layout, container, false
        )
        // Scoped to the activity, so config, speech text and call state are shared with the host
        // and other fragments.
        viewModel = ViewModelProvider(requireActivity())[LiveVideoViewModel::class.java]
        // Inflated with no parent because the view becomes the dialog's content; its img view
        // shows the prompt image.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_left_rule, null)
        imageDialog = view.findViewById(R.id.img)
        // showDialog only builds the dialog; it is shown later by initData or the clue button.
        showDialog(view)

        return dataBinding
    }

    override fun initData() {
        roomId = arguments?.getString("roomId")
        // The loading popup cannot be dismissed by tapping outside; it is shown on submit and
        // dismissed when a config arrives or the fragment pauses.
        popupView = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asLoading("正在加载中...")
        // AudioPlayerManger is a singleton object; initAudio registers this fragment and playback
        // stays paused until a page's audio is set.
        audioManger = AudioPlayerManger
        AudioPlayerManger.initAudio(this)
        audioManger.pause()

        // Toggles playback; for example isPlaying true becomes false, the audio pauses and the
        // icon switches to playAudioImg.
        dataBinding.aiTopAudio.setOnClickListener {
            isPlaying = !isPlaying
            if (isPlaying) {
                audioManger.play()
                GlideUtils.loadImageUrlNoBg(
                    dataBinding.aiTopAudio, data?.pauseAudioImg
                )
            } else {
                audioManger.pause()
                GlideUtils.loadImageUrlNoBg(
                    dataBinding.aiTopAudio, data?.playAudioImg
                )
            }
        }

        // Replays from the start and always marks the audio as playing.
        dataBinding.aiTopAudioSet.setOnClickListener {
            isPlaying = true
            audioManger.resetPlay()
            GlideUtils.loadImageUrlNoBg(
                dataBinding.aiTopAudio, data?.pauseAudioImg
            )

        }
        // The clue dialog can only be closed with its own close button, which also hides dialogBg.
        dataBinding.aiTopDialog.setOnClickListener {
            dataBinding.dialogBg.visibility = View.VISIBLE
            dialog.show()
        }

        dataBinding.qaEnter.setOnClickListener {
            // A tap 1500 ms after the last accepted one is rejected without updating the
            // timestamp, so the 2000 ms window is measured from the last accepted tap.
            if (System.currentTimeMillis() - lastQaEnterClickTime < 2000) {
                toast("您点击太快了")
                return@setOnClickListener
            }
            lastQaEnterClickTime = System.currentTimeMillis()
            closeAiInput()
            // The page audio is paused whichever way voice input was toggled.
            isPlaying = false
            audioManger.pause()
            GlideUtils.loadImageUrlNoBg(
                dataBinding.aiTopAudio, data?.playAudioImg
            )
        }
        dataBinding.qaSet.setOnClickListener {
            AlertToastDialog.Builder(mContext)
                .setLifecycleOwner(viewLifecycleOwner)
                .setMsg("确认要撤销吗？")
                .setPositiveButton {
                    // Both the speech-text buffer in the ViewModel and the edit box are cleared.
                    viewModel.builder.setLength(0)
                    dataBinding.qaEdit.setText(null)
                }.show()
        }
        dataBinding.qaSend.setOnClickListener {
            // Voice input is switched off and typing re-enabled before the empty check, so this
            // runs even when the answer is empty.
            isAudio = false
            GlideUtils.loadImageUrlNoBg(
                dataBinding.qaEnter, page?.voiceInputImg
            )
            dataBinding.qaEdit.isEnabled = true
            // With true, AiClearAudioText is posted after 2 s and a mute event follows once the
            // permission callback runs.
            initPermission(true)
            if (dataBinding.qaEdit.text.toString().trim().isEmpty()) {
                toast("请输入内容")
                return@setOnClickListener
            }
            AlertToastDialog.Builder(mContext)
                .setLifecycleOwner(viewLifecycleOwner)
                .setMsg("提交后将前往下一环节,请问是否继续")
                .setPositiveButton {
                    // Nothing is submitted until a config has been loaded.
                    val pageId = this.data?.pageId ?: return@setPositiveButton
                    // Observers of isTalkEnd are told the talk has not ended.
                    val baseModel = AiChatEndModel()
                    baseModel.isTalkEnd = false
                    viewModel.isTalkEnd.value = baseModel
                    val bean = AiChatBody()
                    bean.text = dataBinding.qaEdit.text.toString()
                    bean.roomId = roomId
                    bean.modelConfigId = this.data?.aiModelConfigId
                    bean.pageId = pageId
                    // On success the draft is dropped and the next page's config is requested; it
                    // comes back through getNewConfigTypeLive, which dismisses the popup.
                    ApiAiHelper.aiApi().aiChatCopy(bean)
                        .observe(viewLifecycleOwner) {
                            if (it.isSuccessful) {
                                removeDraft()
                                viewModel.getNewConfig(
                                    this.data?.nextPageId, this.data?.aiModelConfigId,
                                    null, roomId
                                )
                            } else {
                                toast(it.errorMsg())
                                popupView?.dismiss()
                            }
                        }

                    // The record-close request is sent whether or not the chat request succeeds.
                    // The loading popup stays up until a new config arrives, the submit fails or
                    // the fragment pauses.
                    ApiAiHelper.aiApi().aiCloseVideoRecord(roomId)
                        .observe(viewLifecycleOwner) {}
                    popupView?.show()
                    audioManger.pause()
                }
                .show()

        }
        setupCallButton()
        observeCallState()
    }

    override fun initViewModel() {
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {
                }

                // Any successful response replaces data, but initData applies it only for typePage
                // 7; the popup is dismissed on failure too.
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        data = it.data
                        if (data != null) {
                            initData(data)
                        }
                    }
                    popupView?.dismiss()
                }

                viewModel.aiChatCopyData.observe(viewLifecycleOwner) {
                }

                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        val bean = it.data
                    }
                    popupView?.dismiss()
                }

                viewModel.getAiChatLiveData.observe(viewLifecycleOwner) {
                    if (!it.isSuccessful)
                        Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }
                viewModel.audioTextLive.observe(viewLifecycleOwner) {
                    // Speech text is applied only on typePage 7 pages, and the cursor is moved to
                    // the end.
                    if (data != null && data?.typePage == 7) {
                        // Empty values are skipped, so the reset on resume does not wipe the draft
                        // restored in onResume.
                        if (it.toString().isEmpty()) return@observe
                        dataBinding.qaEdit.setText(it.toString())
                        dataBinding.qaEdit.setSelection(dataBinding.qaEdit.text!!.length)
                    }
                }
                viewModel.getNumCup.observe(viewLifecycleOwner) {
                    dataBinding.aiCupNum.text = it
                }


                // Another part of the app can stop the page audio by posting to clearAiStatLive.
                viewModel.clearAiStatLive.observe(viewLifecycleOwner) {
                    audioManger.pause()
                }

                viewModel.aiVideoRecordLiveData.observe(viewLifecycleOwner) {

                }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This block reruns on every resume, so the recognized-text buffer is reset and
                // stale speech text is not written into the edit box.
                viewModel.audioTextLive.value = ""
                viewModel.builder.setLength(0)
                // The video-record request is also repeated on every resume.
                viewModel.aiVideoRecord(roomId)
            }
        }
    }

    /**
     * Ignores null configs and any page type other than 7.
     */
    fun initData(data: AiNewConfigValue?) {
        popupView?.dismiss()
        if (data != null && data.typePage == 7) {
            this.data = data
            // The clue dialog opens automatically unless this config id was stored when it was
            // closed: stored -1 with id 12 shows it, and after closing, 12 is stored and it stays
            // hidden for that id.
            val id: Int = Hawk.get("AI_SINGLE_DIALOG", -1)
            if (id != this.data?.id) {
                dataBinding.dialogBg.visibility = View.VISIBLE
                dialog.show()
            }
            // page!! below assumes the JSON parses to a non-null object.
            page = Gson().fromJson(
                data.aiQuestionPage,
                AiNewConfigValue.SingleChatPage::class.java
            )
            // Sets the page audio, then plays it unless a call is active.
            audioManger.setAudioSourceAi(page!!.audio, this, this)
            playAudioIfNotInCall()
            GlideUtils.loadImageUrlNoBg(dataBinding.imageBgNew, page!!.background)
            GlideUtils.loadImageUrlNoBg(dataBinding.qaSet, page!!.reInputImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page!!.voiceInputImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.qaSend, page!!.submitImg)

            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopDialog, data.clueImgImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data.pauseAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data.replayAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data.trophyImg)
            // The call button is shown only when callImg is non-empty and calls are supported in
            // this activity.
            if (!TextUtils.isEmpty(data.callImg) && isCallSupported()) {
                dataBinding.aiTopCallStart.visibility = View.VISIBLE
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, data.callImg)
            } else {
                dataBinding.aiTopCallStart.visibility = View.GONE
            }
            // trophyColor must be a string that Color.parseColor accepts, such as #RRGGBB.
            dataBinding.aiCupNum.setTextColor(Color.parseColor(data.trophyColor))
            // The prompt is downloaded to a file so SubsamplingScaleImageView can tile it from
            // disk, fitted so its width matches the view.
            Glide.with(this).download(page!!.prompt).into(object : SimpleTarget<File?>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File?>?
                ) {
                    file = resource
                    // The width is needed for the scale, so the image is applied now if the view
                    // is laid out, and otherwise on its next layout.
                    val laidOut = imageDialog.isLaidOut && !imageDialog.isLayoutRequested

                    if (laidOut) {
                        val filePath = resource.absolutePath
                        val initialScale = getInitImageScale(filePath, imageDialog.width)
                        // For example, a view 800 px wide and an image 1600 px wide give a scale
                        // of 0.5 and a maximum zoom of 2.0, which is four times the fit.
                        imageDialog.maxScale = 4.0f * initialScale
                        imageDialog.setImage(
                            ImageSource.uri(Uri.fromFile(resource)),
                            ImageViewState(initialScale, PointF(0F, 0F), 0)
                        )
                    } else {
                        imageDialog.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removed first so the image is applied only once, on the first
                                // layout change.
                                imageDialog.removeOnLayoutChangeListener(this)
                                val filePath = resource.absolutePath
                                val initialScale =
                                    getInitImageScale(filePath, imageDialog.width)
                                imageDialog.maxScale = 4.0f * initialScale
                                imageDialog.setImage(
                                    ImageSource.uri(Uri.fromFile(resource)),
                                    ImageViewState(initialScale, PointF(0F, 0F), 0)
                                )
                            }
                        })
                    }

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }
            })

        }
    }


    /**
     * With mute true the current text is posted after 2000 ms, with false at once; after that,
     * RECORD_AUDIO is requested and an AiMuteAudioEvent carrying mute is posted from the
     * permission callback.
     */
    private fun initPermission(mute: Boolean) {
        if (mute) {
            Handler().postDelayed(Runnable {
                keyEnter()
            },2000)
        } else {
            keyEnter()
        }
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        RequestPermissionUtils.requestPermission(activity as Activity, permissions) {
            val muteEvent = AiMuteAudioEvent()
            muteEvent.mute = mute
            EventBus.getDefault().post(muteEvent)
        }
    }

    fun keyEnter() {
        // Posts the current edit-box text on EventBus as an AiClearAudioText event.
        val clearAiText = AiClearAudioText()
        clearAiText.text = dataBinding.qaEdit.text.toString()
        EventBus.getDefault().post(clearAiText)
    }

    fun closeAiInput() {

        // Turning voice on shows voiceIngImg, locks the edit box and unmutes at once; turning it
        // off shows voiceInputImg, unlocks the box and mutes after the delayed post.
        isAudio = !isAudio
        if (isAudio) {
            GlideUtils.loadImageUrlNoBg(
                dataBinding.qaEnter, page?.voiceIngImg
            )
        } else {
            GlideUtils.loadImageUrlNoBg(
                dataBinding.qaEnter, page?.voiceInputImg
            )
        }
        dataBinding.qaEdit.isEnabled = !isAudio
        initPermission(!isAudio)
    }

    /**
     * Keyed per room; a null roomId gives the key AI_WRITE_DRAFTnull.
     */
    private fun draftKey() = "AI_WRITE_DRAFT" + roomId

    private fun saveDraft() {
        // Skips only when no config is loaded and the box is empty; otherwise even an empty string
        // is written over an older draft.
        if (data == null && dataBinding.qaEdit.text.isNullOrEmpty()) return
        Hawk.put(draftKey(), dataBinding.qaEdit.text.toString())
    }

    private fun restoreDraft() {
        // A missing draft reads as an empty string, which clears the box if it holds text.
        val draft: String = Hawk.get(draftKey()) ?: ""
        // The equality check keeps the cursor where it is when the text already matches.
        if (dataBinding.qaEdit.text.toString() == draft) return
        dataBinding.qaEdit.setText(draft)
        dataBinding.qaEdit.setSelection(draft.length)
    }

    private fun removeDraft() {
        Hawk.delete(draftKey())
        dataBinding.qaEdit.setText(null)
    }

    override fun onResume() {
        super.onResume()

        // Starts the AI robot for this room and the userId stored in Hawk, defaulting to an empty
        // string; the response is not used.
        val aiStartSpeechToTextModel = AiStartSpeechToTextModel()
        aiStartSpeechToTextModel.roomId = roomId
        aiStartSpeechToTextModel.studentId = Hawk.get("userId", "")
        ApiHelper.api().startAiRobot(aiStartSpeechToTextModel)
            .observe(this) {
                if (it.isSuccessful) {
                    val data = it.data
                }
            }
        dataBinding.aiCupNum.text = num.toString()
        restoreDraft()
    }

    /**
     * The count is stored in the companion first, so a value set while the fragment is not resumed
     * is shown at the next onResume.
     */
    fun setCupNum(number: Int) {
        num = number
        if (!isResumed) return
        dataBinding.aiCupNum.text = num.toString()

    }

    /**
     * Builds a non-cancelable, transparent dialog placed at the left edge, 40 dp in;
     * FLAG_NOT_TOUCH_MODAL lets touches outside it reach the screen behind.
     */
    fun showDialog(view: View) {

        dialog = Dialog(mContext)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.attributes.gravity = Gravity.CENTER_HORIZONTAL or Gravity.LEFT
        dialog.window!!.attributes.x = DisplayUtil.dp2px(40f)
        dialog.window!!.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        view.findViewById<ImageView>(R.id.aiClose).setOnClickListener {
            dialog.dismiss()
            dataBinding.dialogBg.visibility = View.GONE
            // Storing the config id stops initData from opening the dialog again for the same
            // config.
            Hawk.put("AI_SINGLE_DIALOG", data?.id)
        }
    }

    private fun isCallSupported(): Boolean {
        // The AI_CLASS_ISBS flag in Hawk turns calls off; otherwise only LiveClassActivity and
        // TkLiveClassActivity support them.
        if (Hawk.get("AI_CLASS_ISBS", false)) return false
        return requireActivity() is LiveClassActivity || requireActivity() is TkLiveClassActivity
    }

    private fun setupCallButton() {
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }
        // A call is requested only from the idle state 0, and the button is enabled only in that
        // state.
        dataBinding.aiTopCallStart.setOnClickListener {
            if (viewModel.getAiCallState() == 0) {
                viewModel.requestAiCall()
            }
        }
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        dataBinding.aiTopCallStart.isEnabled = viewModel.getAiCallState() == 0
    }

    // Call state 0 means idle, 2 means a call is in progress
    private fun observeCallState() {
        // Repeated values are ignored; 0 to 2 pauses and 2 to 0 resumes, but 2 to another non-zero
        // state and then 0 never resumes, because hadActiveCall checks only the previous state.
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) { state ->
            if (state == lastCallState) return@observe
            val hadActiveCall = lastCallState == 2
            lastCallState = state
            dataBinding.aiTopCallStart.isEnabled = state == 0
            when {
                state == 2 -> pauseForCall()
                hadActiveCall && state == 0 -> resumeFromCall()
            }
        }
    }

    /**
     * Voice input is switched off without any permission or mute event, the voice button is
     * disabled and playback is paused, with the earlier states remembered.
     */
    private fun pauseForCall() {
        wasAudioBeforeCall = isAudio
        if (wasAudioBeforeCall) {
            isAudio = false
            GlideUtils.loadImageUrlNoBg(dataBinding.qaEnter, page?.voiceInputImg)
            dataBinding.qaEdit.isEnabled = true
        }
        dataBinding.qaEnter.isEnabled = false
        wasPlayingBeforeCall = isPlaying
        if (wasPlayingBeforeCall) {
            isPlaying = false
            audioManger.pause()
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }

    /**
     * Each flag is cleared before its state is restored, so a restore happens once per call; voice
     * is turned back on through initPermission(false), which unmutes at once.
     */
    private fun resumeFromCall() {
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
     * During a call the audio is not started and the icon shows play, so the student can start it
     * later.
     */
    private fun playAudioIfNotInCall() {
        if (viewModel.getAiCallState() != 2) {
            isPlaying = true
            audioManger.play()
        } else {
            isPlaying = false
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }

    /**
     * Marks playback as stopped, so the next tap on the top audio button calls play.
     */
    override fun setOnCompletionListener() {
        isPlaying = false
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    override fun onPause() {
        super.onPause()
        audioManger.pause()
        // The draft is saved before the speech buffers are reset; the empty value posted to
        // audioTextLive is skipped by its observer.
        saveDraft()
        viewModel.builder.setLength(0)
        viewModel.audioTextLive.value = ""
        popupView?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        saveDraft()
        dialog.dismiss()
        // Releases the shared player, clears the static listener and deletes the downloaded prompt
        // file.
        audioManger.release()
        mListener = null
        popupView?.dismiss()
        file?.delete()
        Log.e("FragmentSingleWriterNew", "实例销毁: " + hashCode())
    }

    /**
     * 根据图片实际宽度计算初始缩放比例，使图片宽度适应 View 宽度
     * @param imagePath 本地图片路径
     * @param viewWidth View 宽度
     * @return 缩放比例
     */
    fun getInitImageScale(imagePath: String, viewWidth: Int): Float {
        val options = BitmapFactory.Options()
        // Only the header is decoded, so the dimensions are read without loading the pixels into
        // memory.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)

        val imageWidth = options.outWidth
        // Returns 1 when the file cannot be decoded (outWidth stays non-positive) or the view has
        // no width yet.
        if (imageWidth <= 0 || viewWidth <= 0) return 1f

        return viewWidth * 1f / imageWidth
    }
}
