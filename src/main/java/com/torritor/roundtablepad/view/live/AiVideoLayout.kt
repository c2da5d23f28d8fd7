/*
 * Runs a six-page guided AI exchange inside a live class. The pages are an intro video, a narrated
 * passage with its audio track, a page to write or dictate a message, the spoken reply to it, a
 * second message page and a second reply. sendMsgProgress holds the page on screen and maxProgress
 * the furthest page reached; the arrow buttons move between them, and each page method swaps which
 * child layout is visible. Sent text goes through LiveVideoViewModel, whose sendTextLiveData
 * observer fills the reply page and has the TTS manager speak it. setConfigData supplies the
 * video, the page-2 audio and every image, and enableAllButtonNew locks the shown page.
 */
package com.torritor.roundtablepad.view.live

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.FrameAiVideoBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.model.AiAllWorkStatModel
import com.torritor.roundtablepad.model.AiConfigValue
import com.torritor.roundtablepad.model.CourseAnswerModel
import com.torritor.roundtablepad.txroomkit.TUIRoomKitImpl
import com.torritor.roundtablepad.utils.AudioPlayerManger
import com.torritor.roundtablepad.utils.RequestPermissionUtils
import com.torritor.roundtablepad.utils.TtsToAudioManger
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.orhanobut.hawk.Hawk
import java.util.ArrayList

/**
 * Implementing ViewModelStoreOwner lets ViewModelProvider(this) scope a LiveVideoViewModel to this
 * view. The two listener interfaces deliver playback-end callbacks, which are handled in
 * setOnCompletionListener and playEndSuccess.
 */
class AiVideoLayout : FrameLayout, ViewModelStoreOwner, AudioListener, AudioPlayEndListener {

    private lateinit var dataBinding: FrameAiVideoBinding;
    private lateinit var mContext: Activity
    /**
     * While true, isToastReturn and the send and voice handlers refuse clicks with a "not
     * clickable" toast. enableAllButtonNew sets it to the opposite of its argument.
     */
    var isStartPrivateChat: Boolean = false//是否开启私聊
    /**
     * Page on screen, from 1 to 6. The arrow handlers step it by one, and the action buttons jump
     * it to a fixed page.
     */
    private var sendMsgProgress: Int = 1

    /**
     * Furthest page reached. It is raised with a max-of-two expression, so it never drops on its
     * own; only setChangeStatus overwrites it. Send and voice buttons test maxProgress >
     * sendMsgProgress to tell a revisited page from the frontier: back on page 3 after reaching 4,
     * 4 > 3 refuses sending.
     */
    private var maxProgress: Int = 1

    private var confValue: AiConfigValue? = null

    var isLeftOrRightNext: Boolean = false

    private var audioManger: AudioPlayerManger? = null

    var roomId = ""

    /**
     * Play state of the page-2 track, mirrored by the aiStartVideo icon.
     */
    private var isPlaying = false
    /**
     * Set when TTS speech ends, or when enableAllButtonNew runs on page 4 or 6. playAudio then
     * restarts the content instead of resuming it.
     */
    private var isPlayEnd = false

    private lateinit var progress: ProgressDialog
    /**
     * Voice-input toggle for page 3. startTwoAudio flips it, and it also disables the page-3 text
     * field.
     */
    private var isAudio: Boolean = false
    /**
     * Voice-input toggle for page 5, flipped by startFourAudio.
     */
    private var isTwoAudio: Boolean = false

    /**
     * Play state of the page-6 reply speech.
     */
    private var isThreePlaying: Boolean = false
    /**
     * Play state of the page-4 reply speech.
     */
    private var isTwoPlaying: Boolean = false

    /**
     * Set to 4 or 6 by the send handlers and read by the sendTextLiveData observer.
     */
    private var replyProgress: Int = 0

    private var stuRecordDTO: List<CourseAnswerModel.StuRecordDTO>? = null

    /**
     * Both constructors store the room id, which every view-model call from the click handlers
     * passes along.
     */
    constructor(context: Context, attrs: AttributeSet?, id: String) : super(context, attrs) {
        //在这里实现初始化操作
        roomId = id
        initView(context)
    }

    constructor(context: Context,  id: String) : super(context) {
        //在这里实现初始化操作
        roomId = id
        initView(context)
    }


    /**
     * 初始化
     * @param context
     */
    fun initView(context: Context) {
        // The cast means this view can only be built with an Activity context; any other context
        // throws ClassCastException. The Activity is also needed for runOnUiThread in
        // playEndSuccess.
        mContext = context as Activity
        progress = ProgressDialog(mContext)
        progress.setCanceledOnTouchOutside(false)
        progress.setMessage("发送消息中...")
        // A single TTS manager speaks the reply texts of pages 4 and 6. This view is passed in as
        // its callback.
        instance = TtsToAudioManger.getInstance(mContext, this, 0)
        // With a non-null root, the two-argument inflate attaches the layout to that new
        // ConstraintLayout and returns the ConstraintLayout itself. So view is that wrapper, not
        // the layout's own root.
        val view = LayoutInflater.from(context).inflate(R.layout.frame_ai_video, ConstraintLayout(context))
        // 给根布局设置绑定标签，供 DataBindingUtil.bind 识别
        view.tag = "layout/frame_ai_video_0"
        // bind yields null when it cannot match the view to a generated binding, and the !! below
        // turns that into a crash during construction.
        val dataBinding = DataBindingUtil.bind<FrameAiVideoBinding>(view)
        this.dataBinding = dataBinding!!
        addView(view)
        // LinearLayout params with MATCH_PARENT are set on this FrameLayout itself, so it fills
        // its parent, with centered gravity.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        layoutParams = params
        // Only listeners are registered here. viewModel is created in onAttachedToWindow, so a
        // click before attachment reaches an uninitialized lateinit.
        initData()
    }


    /**
     * 初始化data
     */
    private fun initData() {

        //第一页下一页
        dataBinding.aiNext.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            // Moves from the video to page 2, reports the page and a student status of 1, and
            // pauses the video. oneReadMsg then replays the page-2 audio from its start.
            sendMsgProgress = 2
            viewModel.setProStat(sendMsgProgress, roomId)
            viewModel.setAiStuStat(1, roomId)
            dataBinding.videoView.pause()
            oneReadMsg()
            // Example: going from 1 to 2 with a max of 1 gives a max of 2. Pressing next again
            // from a revisited page 1 with a max of 5 keeps 5.
            maxProgress = if (sendMsgProgress > maxProgress) sendMsgProgress else maxProgress

        }

        //第一页求助
        dataBinding.aiHelp.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            // Help on page 2 jumps to page 3, the first message page.
            sendMsgProgress = 3
            viewModel.setProStat(sendMsgProgress, roomId)
            twoSendEmail()
            maxProgress = if (sendMsgProgress > maxProgress) sendMsgProgress else maxProgress

        }

        //播放器重播
        dataBinding.aiReset.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            isPlaying = true
            dataBinding.aiStartVideo.setImageResource(R.drawable.icon_ai_playing_video)
            audioManger?.resetPlay()

        }

        //第二页文本
        dataBinding.aiMsgSend.setOnClickListener {

            // Refused on a revisited page or during private chat. A LiveClassActivity host shows
            // its own toast; any other host gets the rate-limited toast.
            if (maxProgress > sendMsgProgress || isStartPrivateChat) {
                if ((mContext as? LiveClassActivity) != null) {
                    (mContext as? LiveClassActivity)?.toast("暂不可点击")
                } else {
                    showToastWithCooldown("暂不可点击")
                }
            } else {
                // Blank text stops here, before any request, page change or audio toggle.
                if (dataBinding.aiEditText.getText().toString().length == 0) {
                    Toast.makeText(mContext, "请输入信件内容", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // The page-4 title shows a loading image until the reply arrives; the observer
                // then loads FourTitle.
                GlideUtils.loadImageUrl(
                    dataBinding.titleThree,
                    confValue?.FourTitleLoading
                );
                // The last argument is 1 for the first message; page 5 sends 2.
                viewModel.sendText(dataBinding.aiEditText.getText().toString(), roomId, 1);
                // If dictation is still on, the microphone is muted. startTwoAudio then flips
                // isAudio back to false, which re-enables the text field and restores the chat
                // icon.
                if (isAudio) {
                    TUIRoomKitImpl.sharedInstance(mContext).muteLocalAudio(true);
                    startTwoAudio()
                }
                // Page 4 becomes both the shown page and the reply target. If its reply text is
                // still empty, threeRead speaks nothing, and the observer speaks the reply when it
                // arrives.
                sendMsgProgress = 4
                replyProgress = sendMsgProgress
                maxProgress = if (sendMsgProgress > maxProgress) sendMsgProgress else maxProgress

                threeRead()
                enableAllView(dataBinding.threeAudioLayout, false)
            }
        }

        //第二页文本求助
        dataBinding.aiHelpThree.setOnClickListener {
            if (isToastReturn()) return@setOnClickListener
            // Help on page 4 jumps to page 5, the second message page.
            sendMsgProgress = 5
            viewModel.setProStat(sendMsgProgress, roomId)
            fourSendEmail()
            maxProgress = if (sendMsgProgress > maxProgress) sendMsgProgress else maxProgress

        }


        //第三页文本
        dataBinding.aiMsgSendFour.setOnClickListener {
            if (maxProgress > sendMsgProgress || isStartPrivateChat) {
                if ((mContext as? LiveClassActivity) != null) {
                    (mContext as? LiveClassActivity)?.toast("暂不可点击")
                } else {
                    showToastWithCooldown("暂不可点击")
                }
            } else {
                if (dataBinding.aiEditTextFour.getText().toString().length == 0) {
                    Toast.makeText(mContext, "请输入信件内容", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // The page-6 title shows SixLoading until the second reply arrives.
                GlideUtils.loadImageUrl(
                    dataBinding.titleFive,
                    confValue?.SixLoading
                );
                viewModel.sendText(dataBinding.aiEditTextFour.getText().toString(), roomId, 2);
                // Same dictation shutdown as on page 3, for the page-5 toggle.
                if (isTwoAudio) {
                    TUIRoomKitImpl.sharedInstance(mContext).muteLocalAudio(true);
                    startFourAudio()
                }
                sendMsgProgress = 6
                replyProgress = sendMsgProgress
                // Reports a student status of 2, against the 1 sent when leaving the video.
                viewModel.setAiStuStat(2, roomId)
                maxProgress = if (sendMsgProgress > maxProgress) sendMsgProgress else maxProgress
                fiveRead()
                enableAllView(dataBinding.fiveAudioLayout, false)
            }
        }


        //左一
        dataBinding.nextLeft.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            // Any reply speech is stopped before the page changes.
            instance.cancelPlay()
            // Pre-decrement: from page 4 the value becomes 3 and twoSendEmail runs. The left arrow
            // is hidden on page 1, so a value of 0 has no branch.
            when (--sendMsgProgress) {
                1 -> {
                    zeroVideo()
                }
                2 -> {
                    oneReadMsg()
                }
                3 -> {
                    twoSendEmail()
                }
                4 -> {
                    threeRead()
                }
                5 -> {
                    fourSendEmail()
                }
                6 -> {
                    fiveRead()
                }
            }
            // A step back always leaves a page ahead, so the right arrow is shown.
            dataBinding.nextRight.visibility = View.VISIBLE
            if (sendMsgProgress == 1) {
                dataBinding.nextLeft.visibility = View.GONE
            }
        }

        //右一
        dataBinding.nextRight.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            instance.cancelPlay()
            // Pre-increment. Example with a max of 4: from 2 the page becomes 3 and the arrow
            // stays, since 3 < 4; from 3 it becomes 4 and the arrow hides, since 4 >= 4.
            whenShowNextPage(++sendMsgProgress)
            dataBinding.nextLeft.visibility = View.VISIBLE
            dataBinding.nextRight.visibility =
                if (sendMsgProgress >= maxProgress) View.GONE else View.VISIBLE



        }


        //第一个播放
        dataBinding.aiStartVideo.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener

            // audioManger is null until setConfigData, so presses before that only flip the flag
            // and the icon.
            isPlaying = !isPlaying
            if (isPlaying) {
                audioManger?.play()
            } else {
                audioManger?.pause()
            }

            dataBinding.aiStartVideo.setImageResource(if (isPlaying) R.drawable.icon_ai_playing_video else R.drawable.icon_ai_start_video)

        }

        //第二页重播
        dataBinding.aiResetThree.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            // Replay always restarts the page-4 speech from the first word, whatever the pause
            // state.
            isTwoPlaying = true
            dataBinding.aiStartVideoThree.setImageResource(R.drawable.icon_ai_playing_video)
            instance.cancelPlay()
            instance.process(dataBinding.aiReadTextThree.text.toString())
        }
        //语音
        dataBinding.aiAudioSend.setOnClickListener {

            // The voice toggle follows the same lock as the send button.
            if (maxProgress > sendMsgProgress || isStartPrivateChat) {
                if ((mContext as? LiveClassActivity) != null) {
                    (mContext as? LiveClassActivity)?.toast("暂不可点击")
                } else {
                    showToastWithCooldown("暂不可点击")
                }
            } else {
                startTwoAudio()
            }

        }
        //第二页播放
        dataBinding.aiStartVideoThree.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            // Pause and resume for the page-4 reply go through playAudio, which may restart
            // instead of resume.
            isTwoPlaying = !isTwoPlaying
            playAudio(isTwoPlaying)
            dataBinding.aiStartVideoThree.setImageResource(if (isTwoPlaying) R.drawable.icon_ai_playing_video else R.drawable.icon_ai_start_video)
        }
        //第三页重播
        dataBinding.aiResetFive.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            // Replay for page 6, the same as on page 4.
            isThreePlaying = true
            dataBinding.aiStartVideoFive.setImageResource(R.drawable.icon_ai_playing_video)
            instance.cancelPlay()
            instance.process(dataBinding.aiReadTextFive.text.toString())
        }
        //下一页语音
        dataBinding.aiAudioSendFour.setOnClickListener {

            // Same lock as the page-5 send button before toggling dictation.
            if (maxProgress > sendMsgProgress || isStartPrivateChat) {
                if ((mContext as? LiveClassActivity) != null) {
                    (mContext as? LiveClassActivity)?.toast("暂不可点击")
                } else {
                    showToastWithCooldown("暂不可点击")
                }
            } else {
                startFourAudio()
            }
        }
        //第四页播放
        dataBinding.aiStartVideoFive.setOnClickListener {

            if (isToastReturn()) return@setOnClickListener
            isThreePlaying = !isThreePlaying
            playAudio(isThreePlaying)
            dataBinding.aiStartVideoFive.setImageResource(if (isThreePlaying) R.drawable.icon_ai_playing_video else R.drawable.icon_ai_start_video)
        }
        //第一页说明
        dataBinding.aiHelpSend.setOnClickListener {

            // Both help buttons open the same HelpDialog image; the popup logic is in showImg.
            showImg(confValue?.HelpDialog)
        }

        //第三页说明
        dataBinding.aiHelpSendFour.setOnClickListener {

            showImg(confValue?.HelpDialog)
        }


        // Every keystroke stores the page-3 draft under AI_FIRST_MSG, so twoSendEmail can restore
        // it. setChangeStatus deletes it when the server reports page 1.
        dataBinding.aiEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Hawk.put("AI_FIRST_MSG", dataBinding.aiEditText.text.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Stores the page-5 draft under AI_TWO_MSG, restored by fourSendEmail.
        dataBinding.aiEditTextFour.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Hawk.put("AI_TWO_MSG", dataBinding.aiEditTextFour.text.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })


    }


    private lateinit var viewModel: LiveVideoViewModel

    /**
     * Created in onAttachedToWindow. Calling getViewModelStore before attachment hits an
     * uninitialized lateinit.
     */
    private lateinit var mViewModelStore: ViewModelStore

    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    /**
     * Found through the view tree at attach time. If it is null, no observers are registered and
     * replies are never shown.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * 将控件挂载到窗口上，在这里初始化数据
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh store is made on each attach and cleared in onDetachedFromWindow, so the view
        // model lives for one attachment.
        mViewModelStore = ViewModelStore()
        viewModel = ViewModelProvider(this)[LiveVideoViewModel::class.java]
        // Returns the LifecycleOwner set on this view or the nearest ancestor that has one, or
        // null.
        lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        initViewModel()
        // Starts the intro video, whose URI comes from setConfigData.
        dataBinding.videoView.start()


    }

    /**
     * 监听loading
     */
    private fun initViewModel() {
        lifecycleOwner?.let {
            viewModel.sendTextLiveData.observe(it) {
                if (it.isSuccessful) {
                    // Stops any speech still running before the new reply is placed.
                    instance.cancelPlay();
                    // The reply is routed by the page that sent it, not by the page shown when it
                    // arrives. Pages 4 and 6 fill in the reply text, raise maxProgress, lock that
                    // page's send button and input, then speak the reply if that page is shown.
                    when (replyProgress) {
                        2 -> {
                            dataBinding.aiReadText.text = it.data
                            instance.process(dataBinding.aiReadText.text.toString())
                        }
                        4 -> {
                            GlideUtils.loadImageUrl(dataBinding.titleThree, confValue?.FourTitle)
                            // This compares the shown page, not replyProgress, so the max rises to
                            // wherever the user has moved since sending.
                            maxProgress =
                                if (sendMsgProgress > maxProgress) sendMsgProgress else maxProgress
                            dataBinding.aiMsgSend.isEnabled = false
                            dataBinding.aiEditText.isEnabled = false

                            dataBinding.aiReadTextThree.setText(it.data)
                            isTwoPlaying = true
                            dataBinding.aiStartVideoThree.setImageResource(R.drawable.icon_ai_playing_video)
                            // Speaks only if page 4 is still shown. Otherwise the text waits, and
                            // threeRead speaks it when the page is next opened.
                            if (sendMsgProgress == replyProgress) instance.process(dataBinding.aiReadTextThree.text.toString())

                        }
                        6 -> {
                            GlideUtils.loadImageUrl(dataBinding.titleFive, confValue?.SixTitle)
                            maxProgress =
                                if (sendMsgProgress > maxProgress) sendMsgProgress else maxProgress
                            dataBinding.aiMsgSendFour.isEnabled = false
                            dataBinding.aiEditTextFour.isEnabled = false
                            dataBinding.aiReadTextFive.setText(it.data)
                            isThreePlaying = true
                            dataBinding.aiStartVideoFive.setImageResource(R.drawable.icon_ai_playing_video)
                            // The same rule applies to page 6, with fiveRead speaking it later.
                            if (sendMsgProgress == replyProgress) instance.process(dataBinding.aiReadTextFive.text.toString())
                        }
                    }


                } else {
                    // On failure the server's error message is toasted and no page state changes.
                    Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }

                progress.dismiss()
                enableAllView(dataBinding.threeAudioLayout, true)
                enableAllView(dataBinding.fiveAudioLayout, true)

            };
        }

        lifecycleOwner?.let {
            viewModel.statusLiveData.observe(it) {
                if (it.isSuccessful) {
                    val data = it.data
                }

            };
        }


        lifecycleOwner?.let {
            viewModel.recordStuAiLiveData.observe(it) { it ->
                if (it.isSuccessful) {
                    val data = it.data

                }

            };
        }


    }

    fun getScore(idScore: String) {

    }


    //播放音频
    private fun playAudio(play: Boolean) {
        if (play) {
            if (isPlayEnd) {
                instance.cancelPlay();
                when (sendMsgProgress) {
                    2 -> {
                        audioManger?.resetPlay();
                    }
                    4 -> {
                        instance.process(dataBinding.aiReadTextThree.text.toString())
                    }
                    6 -> {
                        instance.process(dataBinding.aiReadTextFive.text.toString())
                    }
                }
                // Cleared so the next play press resumes instead of restarting again.
                isPlayEnd = false
                return
            }
            instance.startPlay()

        } else {
            instance.pausePlay()
        }
    }


    //开始说话
    private fun readEnter(audio: Boolean) {

        // A LiveClassActivity host first receives the page-3 or page-5 text.
        if (mContext is LiveClassActivity) {
            if (sendMsgProgress == 3) {
                (mContext as? LiveClassActivity)?.setAiText(dataBinding.aiEditText.text.toString())
            } else if (sendMsgProgress == 5) {
                (mContext as? LiveClassActivity)?.setAiText(dataBinding.aiEditTextFour.text.toString())
            }
        }
        // The argument is a mute flag, so turning dictation on unmutes the microphone and turning
        // it off mutes it.
        initPermission(!audio)

    }

    /**
     * Maps a page number to the method that shows it. Values outside 2..6, including 1, do
     * nothing, so only the left arrow's zeroVideo shows page 1.
     */
    private fun whenShowNextPage(sendProgress: Int) {
        when (sendProgress) {
            2 -> {
                oneReadMsg()
            }
            3 -> {
                twoSendEmail()
            }
            4 -> {
                threeRead()
            }
            5 -> {
                fourSendEmail()
            }
            6 -> {
                fiveRead()
            }

        }
    }


    //图片说明
    private fun showImg(uri: String?) {
        // aiHelpSend is the source view for both help buttons; the image is loaded through Glide.
        XPopup.Builder(mContext)
            .asImageViewer(
                dataBinding.aiHelpSend,
                uri, SmartGlideImageLoader()
            ).show()
    }


    /**
     * Toggles dictation on page 3. The microphone is unmuted when it turns on, the icon switches
     * between ThreeStopChat and ThreeChat, and typing is blocked while dictating.
     */
    private fun startTwoAudio() {
        isAudio = !isAudio
        readEnter(isAudio)
        //切换语音按钮图标
        GlideUtils.loadImageUrl(
            dataBinding.aiAudioSend,
            if (isAudio) confValue?.ThreeStopChat else confValue?.ThreeChat
        );
        dataBinding.aiEditText.isEnabled = !isAudio
    }

    /**
     * The page-5 counterpart, using the FiveStopChat and FiveChat icons.
     */
    private fun startFourAudio() {
        isTwoAudio = !isTwoAudio
        readEnter(isTwoAudio)
        //切换语音按钮图标
        GlideUtils.loadImageUrl(
            dataBinding.aiAudioSendFour,
            if (isTwoAudio) confValue?.FiveStopChat else confValue?.FiveChat
        );
        dataBinding.aiEditTextFour.isEnabled = !isTwoAudio
    }


    fun closeAllVideoAudio() {
        // Locks the shown page, which also sets isStartPrivateChat.
        enableAllButtonNew(false)
        // Each toggle call flips an active dictation flag back to false and mutes the microphone.
        if (isAudio) startTwoAudio()
        if (isTwoAudio) startFourAudio()
        dataBinding.videoView.pause()
        instance.cancelPlay();
        audioManger?.pause()
    }

    //禁用按钮
    fun enableAllButtonNew(isEnable: Boolean) {
        isStartPrivateChat = !isEnable
        if (!isEnable) {
            // The arrows are greyed but stay clickable. Their handlers are blocked through
            // isStartPrivateChat instead.
            setImageToGray(dataBinding.nextLeft)
            setImageToGray(dataBinding.nextRight)
        } else {
            dataBinding.nextLeft.colorFilter = null
            dataBinding.nextRight.colorFilter = null
        }

        when (sendMsgProgress) {
            1 -> {
                enableAllView(dataBinding.videoLayout, isEnable)
                dataBinding.aiNext.alpha = if (isEnable) 1.0f else 0.3f
                dataBinding.videoView.isEnabled = isEnable
            }
            2 -> {
                enableAllView(dataBinding.playAudioLayout, isEnable)
                setImageGrayAndClear(dataBinding.aiHelp, isEnable)
                setImageGrayAndClear(dataBinding.aiReset, isEnable)
                setImageGrayAndClear(dataBinding.aiStartVideo, isEnable)
                isPlaying = false
                dataBinding.aiStartVideo.setImageResource(R.drawable.icon_ai_start_video)
            }
            3 -> {
                if (maxProgress <= sendMsgProgress) {
                    setImageGrayAndClear(dataBinding.aiMsgSend, isEnable)
                    setImageGrayAndClear(dataBinding.aiAudioSend, isEnable)
                }
            }
            4 -> {
                enableAllView(dataBinding.threeAudioLayout, isEnable)
                setImageGrayAndClear(dataBinding.aiHelpThree, isEnable)
                setImageGrayAndClear(dataBinding.aiResetThree, isEnable)
                setImageGrayAndClear(dataBinding.aiStartVideoThree, isEnable)
                isTwoPlaying = false
                dataBinding.aiStartVideoThree.setImageResource(R.drawable.icon_ai_start_video)
                // Makes the next play press on page 4 restart the speech.
                isPlayEnd = true
            }
            5 -> {
                if (maxProgress <= sendMsgProgress) {
                    setImageGrayAndClear(dataBinding.aiMsgSendFour, isEnable)
                    setImageGrayAndClear(dataBinding.aiAudioSendFour, isEnable)
                }
            }
            6 -> {
                enableAllView(dataBinding.fiveAudioLayout, isEnable)
                setImageGrayAndClear(dataBinding.aiHelpFive, isEnable)
                setImageGrayAndClear(dataBinding.aiResetFive, isEnable)
                setImageGrayAndClear(dataBinding.aiStartVideoFive, isEnable)
                isThreePlaying = false
                dataBinding.aiStartVideoFive.setImageResource(R.drawable.icon_ai_start_video)
                isPlayEnd = true
            }
        }
    }

    //第零页
    private fun zeroVideo() {
        dataBinding.videoLayout.visibility = View.VISIBLE
        dataBinding.playAudioLayout.visibility = View.INVISIBLE
        dataBinding.sendMsgLayout.visibility = View.GONE
        dataBinding.threeAudioLayout.visibility = View.GONE
        dataBinding.sendMsgLayoutFour.visibility = View.GONE
        dataBinding.fiveAudioLayout.visibility = View.GONE
        dataBinding.videoView.start()
        audioManger?.pause();

    }

    //第一页
    private fun oneReadMsg() {
        dataBinding.videoView.pause()
        dataBinding.videoLayout.visibility = View.GONE
        dataBinding.playAudioLayout.visibility = View.VISIBLE
        dataBinding.sendMsgLayout.visibility = View.GONE
        dataBinding.threeAudioLayout.visibility = View.GONE
        dataBinding.sendMsgLayoutFour.visibility = View.GONE
        dataBinding.fiveAudioLayout.visibility = View.GONE
        dataBinding.nextLeft.visibility = View.VISIBLE
        isPlaying = true
        dataBinding.aiStartVideo.setImageResource(R.drawable.icon_ai_playing_video)
        audioManger?.resetPlay()
        dataBinding.nextRight.visibility =
            if (sendMsgProgress < maxProgress) View.VISIBLE else View.GONE

    }

    //第二页
    private fun twoSendEmail() {
        dataBinding.videoLayout.visibility = View.GONE
        dataBinding.playAudioLayout.visibility = View.INVISIBLE
        // Takes this FrameLayout's own visibility rather than VISIBLE, so the page follows whether
        // the whole view is shown. Pages 4, 5 and 6 do the same.
        dataBinding.sendMsgLayout.visibility = visibility
        dataBinding.threeAudioLayout.visibility = View.GONE
        dataBinding.sendMsgLayoutFour.visibility = View.GONE
        dataBinding.fiveAudioLayout.visibility = View.GONE
        // The stored draft replaces the field text only when one exists; an empty default leaves
        // the field as it is.
        val aiMsg: String = Hawk.get("AI_FIRST_MSG", "")
        if (aiMsg.isNotEmpty()) {
            dataBinding.aiEditText.setText(aiMsg)
        }
        audioManger?.pause()
        // On a revisited page, the buttons are greyed and input is disabled on the next global
        // layout pass. The listener removes itself after one run.
        if (maxProgress > sendMsgProgress) {
            dataBinding.sendMsgLayout.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        setImageToGray(dataBinding.aiAudioSend)
                        setImageToGray(dataBinding.aiMsgSend)
                        dataBinding.aiEditText.isEnabled = false
                        // 获取布局完成后，移除监听器
                        dataBinding.sendMsgLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }

    }

    //第三页
    private fun threeRead() {
        dataBinding.videoLayout.visibility = View.GONE
        dataBinding.playAudioLayout.visibility = View.INVISIBLE
        dataBinding.sendMsgLayout.visibility = View.GONE
        dataBinding.threeAudioLayout.visibility = visibility
        dataBinding.sendMsgLayoutFour.visibility = View.GONE
        dataBinding.fiveAudioLayout.visibility = View.GONE
        // Marks the reply as playing, speaks any reply text already present, and greys the page-3
        // buttons, since that message has been sent.
        isTwoPlaying = true
        dataBinding.aiStartVideoThree.setImageResource(R.drawable.icon_ai_playing_video)
        if (dataBinding.aiReadTextThree.text.toString().isNotEmpty()) {
            instance.process(dataBinding.aiReadTextThree.text.toString())
        }
        setImageToGray(dataBinding.aiAudioSend)
        setImageToGray(dataBinding.aiMsgSend)
    }

    //第四页
    private fun fourSendEmail() {
        dataBinding.videoLayout.visibility = View.GONE
        dataBinding.playAudioLayout.visibility = View.INVISIBLE
        dataBinding.sendMsgLayout.visibility = View.GONE
        dataBinding.threeAudioLayout.visibility = View.GONE
        dataBinding.sendMsgLayoutFour.visibility = visibility
        dataBinding.fiveAudioLayout.visibility = View.GONE
        val aiMsg: String = Hawk.get("AI_TWO_MSG", "")
        if (aiMsg.isNotEmpty()) {
            dataBinding.aiEditTextFour.setText(aiMsg)
        }

        // Stops the page-4 speech. The page-2 track was already paused when page 3 was left.
        instance.cancelPlay();
        if (maxProgress > sendMsgProgress) {
            dataBinding.sendMsgLayoutFour.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        setImageToGray(dataBinding.aiAudioSendFour)
                        setImageToGray(dataBinding.aiMsgSendFour)
                        dataBinding.aiEditTextFour.isEnabled = false
                        // 获取布局完成后，移除监听器
                        dataBinding.sendMsgLayoutFour.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                })

        }

    }

    //第五页
    private fun fiveRead() {
        dataBinding.videoLayout.visibility = View.GONE
        dataBinding.playAudioLayout.visibility = View.INVISIBLE
        dataBinding.sendMsgLayout.visibility = View.GONE
        dataBinding.threeAudioLayout.visibility = View.GONE
        dataBinding.sendMsgLayoutFour.visibility = View.GONE
        dataBinding.fiveAudioLayout.visibility = visibility
        // Page 6 is the last page, so it never has a right arrow.
        dataBinding.nextRight.visibility = View.GONE
        isThreePlaying = true
        dataBinding.aiStartVideoFive.setImageResource(R.drawable.icon_ai_playing_video)
        if (dataBinding.aiReadTextFive.text.toString().isNotEmpty()) {
            instance.process(dataBinding.aiReadTextFive.text.toString())
        }
        setImageToGray(dataBinding.aiAudioSendFour)
        setImageToGray(dataBinding.aiMsgSendFour)
    }


    //设置视频
    private fun setVideoView(uri: String) {

        // Any failure below is only printed, such as a null from extractMetadata hitting the !!,
        // an unreadable source, or a non-numeric size. The VideoView then keeps its URI and
        // controller but gets no size.
        dataBinding.videoView.setVideoURI(Uri.parse(uri));
        val mediaController = MediaController(mContext)
        dataBinding.videoView.setMediaController(mediaController)

        // 创建 MediaMetadataRetriever 对象
        val retriever = MediaMetadataRetriever()
        try {
            // 设置视频数据源
            retriever.setDataSource(uri)

            // 获取视频宽高信息
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!

            // 将获取到的宽高转换为整数
            val videoWidth = width.toInt()
            val videoHeight = height.toInt()

            dataBinding.videoView.setVideoSize(videoWidth, videoHeight)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // 释放 MediaMetadataRetriever 对象的资源
            retriever.release()
        }


    }

    //初始化音频
    fun setConfigData(value: AiConfigValue) {
        // Kept for later image swaps, such as the loading titles and the dictation icons.
        this.confValue = value
        val videoUrl: String = value.OneMP4;
        setVideoView(videoUrl)
        // The player is a single shared object, not a new instance; onDetachedFromWindow releases
        // it.
        audioManger = AudioPlayerManger
        audioManger?.setAudioSourceAi(value.TwoMP3)
        audioManger?.initAudio(this)

        //初始化图像
        GlideUtils.loadImageUrl(dataBinding.icon, value.TwoLeftPhoto);
        GlideUtils.loadImageUrl(dataBinding.aiHelp, value.TwoLeftButton);
        GlideUtils.loadImageUrl(dataBinding.title, value.TwoTitle);
        // Page 2 shows its passage as text; every other value here is an image URL loaded into a
        // view.
        dataBinding.aiReadText.text = value.TwoContent

        GlideUtils.loadImageUrl(dataBinding.iconSend, value.ThreeRightPhoto);
        GlideUtils.loadImageUrl(dataBinding.aiMsgSend, value.ThreeSend);
        GlideUtils.loadImageUrl(dataBinding.titleSend, value.ThreeTitle);
        GlideUtils.loadImageUrl(dataBinding.aiAudioSend, value.ThreeChat);
        GlideUtils.loadImageUrl(dataBinding.aiHelpSend, value.ThreeHelp);
        GlideUtils.loadImageUrl(dataBinding.iconThree, value.FourLeftPhoto);
        GlideUtils.loadImageUrl(dataBinding.aiHelpThree, value.FourLeftButton);
        GlideUtils.loadImageUrl(dataBinding.titleThree, value.FourTitle);

        GlideUtils.loadImageUrl(dataBinding.iconSendFour, value.FiveRightPhoto);
        GlideUtils.loadImageUrl(dataBinding.aiMsgSendFour, value.FiveSend);
        GlideUtils.loadImageUrl(dataBinding.titleSendFour, value.FiveTitle);
        GlideUtils.loadImageUrl(dataBinding.aiAudioSendFour, value.FiveChat);
        GlideUtils.loadImageUrl(dataBinding.aiHelpSendFour, value.FiveHelp);


        GlideUtils.loadImageUrl(dataBinding.iconFive, value.SixLeftPhoto);
        GlideUtils.loadImageUrl(dataBinding.aiHelpFive, value.SixLeftButton);
        GlideUtils.loadImageUrl(dataBinding.titleFive, value.SixTitle);
    }

    /**
     * 当成员头 加载的时候要暂停
     */
    private fun startSmallView() {
        val currentPosition: Int = dataBinding.videoView.getCurrentPosition()
        if (dataBinding.videoView.isPlaying) {
            dataBinding.videoView.pause()

        }
    }

    /**
     * 成员头 隐藏的时候要启动播放
     */
    private fun startBigView() {

        dataBinding.videoView.setOnPreparedListener {
            dataBinding.videoView.start()
        }
    }

    /**
     * Called at the end of the page-2 track. It shows the play icon, and the next press sets
     * isPlaying back to true and calls play.
     */
    override fun setOnCompletionListener() {
        isPlaying = false
        dataBinding.aiStartVideo.setImageResource(R.drawable.icon_ai_start_video)
    }

    /**
     * 将ImageView的颜色设置为灰色
     * @param image 要设置的ImageView
     */
    fun setImageToGray(image: ImageView) {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        val grayColorFilter = ColorMatrixColorFilter(colorMatrix)
        image.setColorFilter(
            mContext.resources.getColor(R.color.color_645B4E),
            PorterDuff.Mode.MULTIPLY
        )
    }

    //设置按钮置灰
    private fun setImageGrayAndClear(imageView: ImageView, enable: Boolean) {

        if (enable) {
            imageView.colorFilter = null
        } else {
            setImageToGray(imageView)
        }

    }


    private var lastToastTime: Long = 0
    /**
     * lastToastTime changes only when a toast is shown. With toasts at 0 ms and 2100 ms, a request
     * at 1500 ms is dropped.
     */
    private val TOAST_COOLDOWN: Long = 2000 // 2 seconds cooldown

    //操作toast点击
    private fun isToastReturn(): Boolean {

        if (isStartPrivateChat) {
            if ((mContext as? LiveClassActivity) != null) {
                (mContext as? LiveClassActivity)?.toast("暂不可点击")
            } else {
                showToastWithCooldown("暂不可点击")
            }
            return true
        }
        return false

    }

    // 显示提示限流
    private fun showToastWithCooldown(message: String) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastToastTime >= TOAST_COOLDOWN) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
            lastToastTime = currentTime
        }
    }


    /**
     * 遍历该控件下的所有子控件
     * @param viewGroup 控件组
     */
    private fun enableAllView(viewGroup: ViewGroup, enable: Boolean) {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
        }
    }


    /**
     * 生命周期 界面被关闭
     */
    override fun onDetachedFromWindow() {
        // Clearing the store clears the view model. The sendTextLiveData observers are removed
        // next, so a late reply cannot reach the views or the destroyed TTS manager.
        mViewModelStore.clear()
        dataBinding.videoView.stopPlayback()
        isLeftOrRightNext = false
        // 移除观察者
        lifecycleOwner?.let { viewModel.sendTextLiveData.removeObservers(it) }
        instance.onDestroy()
        audioManger?.releaseManger()
        super.onDetachedFromWindow()
    }

    /**
     * Set in initView and destroyed in onDetachedFromWindow; it is not created again on a later
     * attach.
     */
    private lateinit var instance: TtsToAudioManger

    //音频播放结束
    override fun playEndSuccess() {

        // Posted to the UI thread because it changes views. Both reply pages go back to the
        // stopped icon, and isPlayEnd makes the next play press restart.
        mContext.runOnUiThread {
            isPlayEnd = true
            isTwoPlaying = false
            dataBinding.aiStartVideoThree.setImageResource(R.drawable.icon_ai_start_video)
            isThreePlaying = false
            dataBinding.aiStartVideoFive.setImageResource(R.drawable.icon_ai_start_video)

        }

    }

    /**
     * 设置ai文本
     * @param msg String
     */
    fun setTextAudio(msg: String) {
        // Writes the text into the message field of page 3 or page 5, whichever is shown, and
        // saves the draft. On other pages it is ignored.
        if (sendMsgProgress == 3) {
            dataBinding.aiEditText.setText(msg)
            Hawk.put("AI_FIRST_MSG", dataBinding.aiEditText.text.toString())
        } else if (sendMsgProgress == 5) {
            dataBinding.aiEditTextFour.setText(msg)
            Hawk.put("AI_TWO_MSG", dataBinding.aiEditTextFour.text.toString())
        }
    }


    /**
     * 设置ai 改变的答题状态
     * @param data AiAllWorkStatModel?
     */
    fun setChangeStatus(data: AiAllWorkStatModel?) {

        data?.let {
            // An empty list returns early. A null list goes on with companionBean null, so only
            // the arrows are updated.
            if (data?.aiCompanionDTOS?.size == 0) return
            val companionBean =
                data?.aiCompanionDTOS?.get(0)
            if (companionBean?.pagination == 1) {

                Hawk.delete("AI_FIRST_MSG")
                Hawk.delete("AI_TWO_MSG")
            }
            val list: List<AiAllWorkStatModel.Record?>? = companionBean?.records
            if (list?.size == 1) {
                dataBinding.aiReadTextThree.setText(list?.get(0)?.answer)
            } else if (companionBean?.records?.size == 2) {
                dataBinding.aiReadTextThree.setText(list?.get(0)?.answer)
                dataBinding.aiReadTextFive.setText(list?.get(1)?.answer)
            }
            if (companionBean != null) {
                sendMsgProgress = companionBean.pagination
                maxProgress = companionBean.pagination
                whenShowNextPage(companionBean.pagination)
            }
            dataBinding.nextLeft.visibility = if (sendMsgProgress == 1) View.GONE else View.VISIBLE
            dataBinding.nextRight.visibility =
                if (sendMsgProgress >= maxProgress) View.GONE else View.VISIBLE

        }

    }

    //开启动态权限
    private fun initPermission(state: Boolean) {
        // The permission request runs first, and the mute change is made in the callback given to
        // RequestPermissionUtils.
        var list = ArrayList<String>()
        list.add(Manifest.permission.RECORD_AUDIO)

        RequestPermissionUtils.requestPermission(mContext, list) {
            TUIRoomKitImpl.sharedInstance(mContext).muteLocalAudio(state)
        }

    }

}
