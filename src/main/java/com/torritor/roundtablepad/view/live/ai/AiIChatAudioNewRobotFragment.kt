/*
 * Runs a timed voice conversation with an AI robot for a room: it loads a page configuration,
 * starts the AI chat, shows the robot's talk state with icons and prompts, and closes the chat
 * when the countdown ends or the user sends a keyword. Page configuration and robot state arrive
 * through LiveData on the activity-scoped LiveVideoViewModel, observed once in initViewModel.
 * initData(data) parses the page JSON, builds the audio player and calls startAiChat, whose result
 * supplies the taskId that stopAiChat sends later. The flags isAudioReading, isTalkWait,
 * isTalkStop, isDownTimeEnd and imSendKey are shared by the observers, the EventBus handlers and
 * the microphone callback, and decide when the closing speech plays and when the next page is
 * requested.
 */
package com.torritor.roundtablepad.view.live.ai

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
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
import com.torritor.roundtablepad.databinding.FragmentAiChatAudioNewLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiMuteAudioEvent
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.interfaces.AudioReadEndEvent
import com.torritor.roundtablepad.interfaces.AudioReadKeywordEndEvent
import com.torritor.roundtablepad.interfaces.KeywordSendEvent
import com.torritor.roundtablepad.model.AiCloseBody
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.model.AiNewWorkStatModel
import com.torritor.roundtablepad.txroomkit.TUIRoomKitImpl
import com.torritor.roundtablepad.utils.AudioMonitor
import com.torritor.roundtablepad.utils.DisplayUtil
import com.torritor.roundtablepad.utils.RequestPermissionUtils
import com.torritor.roundtablepad.view.live.talk.TkCloudLiveImp
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AI 聊天界面
 */
class AiIChatAudioNewRobotFragment : BaseFragment(), AudioPlayEndListener ,AudioMonitor.AudioMonitorListener{


    /**
     * 房间id
     */
    var roomId:String? = null
    /**
     * Scoped to the activity, so its LiveData and countdown timer are shared with the host
     * activity and any other fragment using the same model.
     */
    lateinit var viewModel : LiveVideoViewModel
    /**
     * Built by showDialog during initData(); onStop dismisses it, so initData() must have run
     * before the fragment stops.
     */
    private lateinit var dialog:Dialog
    /**
     * Zoomable image view inside the rule dialog; the prompt image downloaded in initData(data) is
     * shown here.
     */
    lateinit var imageDialog:SubsamplingScaleImageView
    /**
     * 机器人当前会话状态
     */
    var stateRoot:Int = 1
    /**
     * ai聊天任务id
     */
    var taskId:String?= null
    /**
     * Latest page configuration; its aiModelConfigId is passed to getNewConfig when moving to the
     * next page.
     */
    var data : AiNewConfigValue? = null
    /**
     * Parsed from data.aiDialoguePage; supplies the images, options, conclusion text and re-entry
     * image.
     */
    var page: AiNewConfigValue.AiChatPage? = null
    /**
     * 是否正在播放ai语音
     */
    private var isAudioReading = false
    /**
     * Set when the closing speech starts; cleared in clearStat.
     */
    private var isSendEnd = false
    //是否等待下轮回复
    private var isTalkWait = false
    //ai已停止对话
    private var isTalkStop = false
    /**
     * True once the countdown reports the talk has ended; it makes the end of speech lead to
     * closing the chat and loading the next page.
     */
    private var isDownTimeEnd = false
    /**
     * Recreated on each initData(data); the previous player is destroyed first and onDestroyView
     * releases the last one.
     */
    private var instance: AiCommonPlayAudio? = null
    lateinit var dataBinding : FragmentAiChatAudioNewLayoutBinding
    /**
     * When several options have insurance == 1, the last one's keyword is kept.
     */
    private var options : List<AiNewConfigValue.Options> = ArrayList()
    private var list : List<AiNewWorkStatModel.MessageDTO>? = null
    /**
     * Passed to getNewConfig with the next-page request; stays null if no option has insurance ==
     * 1.
     */
    private var keyword:String ? = null
    private var readContent:String ? = null
    //是否点击了im发送按钮
    private var imSendKey = false
    /**
     * Loading popup shown while the chat is being closed and the next page is fetched.
     */
    private var asLoading : BasePopupView? = null
    /**
     * Started in initData(), stopped in onDestroyView; reports sound through audioMonitorListener.
     */
    private var audioMonitor : AudioMonitor? = null

    /**
     * 是否显示高频次进入弹窗
     */
    private var isShowImg = false
    /**
     * Downloaded prompt image file, deleted in onDestroyView.
     */
    private var file : File?= null


    /**
     * 是否第一次请求数据
     */

    private var isFirstLoad = true
    /**
     * Inflates without attaching to the container and takes the view model from the activity so
     * state survives this fragment's view.
     */
    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        dataBinding = DataBindingUtil.inflate(inflater!!,R.layout.fragment_ai_chat_audio_new_layout,container,false)
        viewModel = ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)
        return dataBinding
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * setCupNum skips the view while not resumed, so the shared trophy count is redrawn here; the
     * permission request with false posts an unmute event once RECORD_AUDIO is granted.
     */
    override fun onResume() {
        super.onResume()
        dataBinding.aiCupNum.text = num.toString()
        initPermission(false)
        isFirstLoad = true
    }



    override fun initData() {
        asLoading  = XPopup.Builder(mContext).asLoading("正在加载中..")
        // A non-zero remaining time saved by the countdown observer means the page is being
        // re-entered, which shows the re-entry image in initData(data); nextJumpBtn deletes the
        // key so a finished session does not count.
        val downTime: Long? = Hawk.get("AI_DOWN_TIME", 0L)
        isShowImg = downTime == null || downTime != 0L

        (arguments?.getString("roomId")).let {
            // roomId stays null when the argument is missing and is then sent as null in every
            // request.
            roomId = it
        }
        //加载布局
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_left_rule, null)
        imageDialog = inflate.findViewById(R.id.img)
        showDialog(inflate)
        dataBinding.aiTopDialog.setOnClickListener {
            dataBinding.dialogBg.visibility = View.VISIBLE
            dialog.show()
        }
        audioMonitor = AudioMonitor(activity,this)
        audioMonitor!!.startMonitoring()


        dataBinding.aiImgDismiss.setOnClickListener {
            dataBinding.aiImgLayout.visibility = View.GONE
        }

        /**
         * 点击下一步：关闭ai聊天后跳转
         */
        dataBinding.aiImNext.setOnClickListener {
            // Closes the chat first; on success it jumps straight away if the user already sent a
            // keyword, otherwise it fetches the companion first. If closing fails, stopAiChat
            // never calls back, so the loading popup stays up.
            asLoading?.show()

            stopAiChat {
                if (it) {
                    if (imSendKey) {
                        asLoading?.dismiss()
                        nextJumpBtn()
                    }else{
                        ApiHelper.api().getAiCompanion(roomId).observe(viewLifecycleOwner){
                            asLoading?.dismiss()
                            nextJumpBtn()
                        }
                    }
                }
            }

        }


    }
    /**
     * 倒计时结束则获取下一页配置，否则通知关键词朗读结束
     * */
    private fun nextJumpBtn() {
        // After the countdown, the next page is requested here; before it ends, the keyword-end
        // event is posted instead. The saved countdown is then deleted so the next entry is not
        // treated as a re-entry.
        if (isDownTimeEnd){
            viewModel.getNewConfig(null, data?.aiModelConfigId, keyword,roomId)
        } else {
            EventBus.getDefault().post(AudioReadKeywordEndEvent())
        }

        Hawk.delete("AI_DOWN_TIME")
    }

    override fun initViewModel() {
        // The repeatOnLifecycle block runs again on every resume; observersAdded keeps the
        // observers from being registered twice, and later passes only restart recording.
        lifecycleScope.launch {
            var observersAdded = false

            // 观察者只注册一次，每次onResume后重新开始录制
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (observersAdded) {
                    //未设置AI_CLASS_ISBS时开始录制
                    if (!Hawk.get<Boolean>("AI_CLASS_ISBS", false)) {
                        viewModel.aiVideoRecord(roomId)
                    }
                    return@repeatOnLifecycle
                }
                observersAdded = true
                viewModel.closeAiChatLiveData.observe(viewLifecycleOwner){

                }
                /**
                 * 创建ai聊天结果，成功后保存taskId并取消本地和远程静音
                 ***/
                viewModel.startChatLiveData.observe(viewLifecycleOwner){
                    // taskId is needed later by stopAiChat. The AI's remote user id is a prefix
                    // plus the stored userId, and AI_CLASS_ISTKCLASS selects which room
                    // implementation to unmute.
                    if (it.isSuccessful) {
                        taskId = it.data
                        if (!Hawk.get("AI_CLASS_ISTKCLASS", false)) {
                            val impl = TUIRoomKitImpl.sharedInstance(mContext)
                            impl.muteLocalAudio(false)
                            impl.muteRemoteAudio("99_CHAT_AI_${Hawk.get<Any>("userId")}",false)
                        }else{
                            val imp = TkCloudLiveImp.sharedInstance(mContext)
                            imp.muteLocalAudio(false)
                            imp.muteRemoteAudio("98_CHAT_AI_${Hawk.get<Any>("userId")}",false)
                        }
                    }else{
                        toast(it.msg)
                    }
                }
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {

                }
                //获取页面配置
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    // initData(data) ignores any configuration whose typePage is not 9.
                    if (it.isSuccessful) {
                        data = it.data
                        if (data!=null) {
                            initData(data)
                        }
                    }
                }
                /**
                 * ai对话状态变化，更新说话图标和提示
                 * */
                viewModel.isRobotTalk.observe(viewLifecycleOwner){
                    // Each update first resets the top image; states are 1 listening, 2 thinking,
                    // 3 speaking (with the second animation), 4 stopped and 5 finished replying.
                    stateRoot = it.state
                    Glide.with(dataBinding.aiTopImage).load(page?.dynamicImageUrl)
                        .into(dataBinding.aiTopImage)
                    when(it.state){
                        1 -> {
                            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage,R.drawable.icon_ai_user_un_talk)
                            isTalkWait = false
                            isAudioReading = false
                            dataBinding.aiTalkPrompt.text = "正在听"
                        }
                        2 -> {
                            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage,R.drawable.icon_ai_un_talk)
                            isTalkWait = true
                            dataBinding.aiTalkPrompt.text = "正在思考中"
                        }

                        3 -> {
                            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage,R.drawable.icon_ai_talk)
                            isAudioReading = true
                            dataBinding.aiTalkPrompt.text = "说话中,你可以说话来打断我"
                            Glide.with(dataBinding.aiTopImage)
                                .load(page?.dynamicImageUrl2)
                                .into(dataBinding.aiTopImage)
                        }

                        4 -> {
                            // Only marks the robot as stopped, which keeps geyImKeyWord from
                            // closing the chat at once.
                            isTalkStop = true
                        }


                        5 -> {
                            // If a keyword was sent while the robot was busy, the close happens
                            // here. If the countdown has also ended, the closing speech is played
                            // as well.
                            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage,R.drawable.icon_ai_user_un_talk)
                            isTalkWait = false
                            isAudioReading = false
                            isTalkStop = false
                            //点击了im
                            if (imSendKey) {
                                stopAiChat {
                                    if (it) {
                                        EventBus.getDefault().post(AudioReadKeywordEndEvent())
                                        Hawk.delete("AI_DOWN_TIME")
                                    }
                                }
                            }
                            if (isDownTimeEnd){
                                sendEndAudio()
                            }
                        }

                    }
                    Log.e("FragmentChatAudio::state", "${it.state}" + ":::" + "imSendKey::$imSendKey")

                }

                viewModel.getNumCup.observe(viewLifecycleOwner) {
                    dataBinding.aiCupNum.text = it
                }
                //时间
                viewModel.timeDownLive.observe(viewLifecycleOwner) {

                }

                //倒计时
                viewModel.timeDown.observe(viewLifecycleOwner) {
                    // The LiveData may hold null and is skipped.
                    if (it == null) return@observe
                    if (it.isTalkEnd) {
                        // Mutes the microphone, then plays the conclusion only if the robot is
                        // neither speaking nor thinking; otherwise the state 5 branch plays it
                        // when the reply finishes.
                        isDownTimeEnd = true
                        //1.禁音
                        initPermission(true)
                        if (!isAudioReading && !isTalkWait){
                            //结束语
                            sendEndAudio()
                        }
                        dataBinding.aiImNext.visibility = View.VISIBLE
                    } else {
                        // The remaining time is saved on every tick so initData() can detect a
                        // re-entry, for example after the app is stopped before the countdown
                        // ends.
                        isDownTimeEnd = false
                        dataBinding.aiTime.text = it.content
                        Hawk.put("AI_DOWN_TIME", it.downTime)
                    }
                }

                viewModel.aiVideoRecordLiveData.observe(viewLifecycleOwner) {

                }
                //未设置AI_CLASS_ISBS时开始录制
                if (!Hawk.get<Boolean>("AI_CLASS_ISBS", false)) {
                    // Recording starts here on the first pass and in the early-return branch on
                    // later resumes, unless AI_CLASS_ISBS is set.
                    viewModel.aiVideoRecord(roomId)
                }

                viewModel.getAiCompanionLiveData.observe(viewLifecycleOwner) {

                }
            }
        }

    }

    /**
     * 根据页面配置创建音频播放，设置页面，创建ai聊天对话
     * @param data
     */
    fun initData(data: AiNewConfigValue?) {
        // Only page type 9 is handled. options!! throws if the parsed page has no options, and a
        // missing aiDialoguePage makes page null.
        if (data == null || data.typePage != 9) return
        this.data = data
        page = Gson().fromJson(
            data.aiDialoguePage,
            AiNewConfigValue.AiChatPage::class.java
        )
        options = page?.options!!
        for (i in options.indices) {
            if (options[i].insurance == 1) {
                keyword = options[i].keyword
            }
        }
        //1.播放ai回复音频
        instance?.onDestroy()
        instance = AiCommonPlayAudio(mContext,this,page!!.conversationTone,data.ttsName)

        //2.页面设置
        GlideUtils.loadImageUrlNoBg(dataBinding.imageBgNew, page?.background)
        Glide.with(dataBinding.aiTopImage).load(page?.dynamicImageUrl)
            .into(dataBinding.aiTopImage)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopDialog, data.clueImgImg)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data.pauseAudioImg)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data.replayAudioImg)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data.trophyImg)
        // Color.parseColor throws on a colour string it cannot parse.
        dataBinding.aiCupNum.setTextColor(Color.parseColor(data.trophyColor))
        GlideUtils.loadImageUrlNoBg(dataBinding.aiImNext, data.nextPageImg)
        //提取会话ai
        for (aiOption in page!!.aiOptions!!) {
            if (aiOption.label == "会话AI") {
                val robot = aiOption.value
                viewModel.startAiChat(roomId, robot, data.ttsName, page!!.conversationTone)
            }
        }
        // The re-entry image shows only when the page defines one and initData() found a saved
        // countdown.
        if (page!!.reEnter != null && isShowImg) {
            dataBinding.aiImgLayout.visibility = View.VISIBLE
            GlideUtils.loadImageUrlNoBg(dataBinding.aiChatImg, page!!.reEnter)
        } else {
            dataBinding.aiImgLayout.visibility = View.GONE
        }

        // The prompt image is downloaded to a file so the subsampling view can load it by URI. If
        // the view has no width yet (dialog not shown), setup waits for the first layout change
        // and removes the listener so it runs once.
        Glide.with(this)
            .download(page!!.prompt)
            .into(object : SimpleTarget<File>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    this@AiIChatAudioNewRobotFragment.file = resource
                    // 等待视图完成布局
                    imageDialog.let {
                        if (!it.isLaidOut || it.isLayoutRequested) {
                            it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    view.removeOnLayoutChangeListener(this)
                                    val filePath = resource.getAbsolutePath()
                                    // For example, a 2000 px wide image in a 500 px view gives
                                    // scale 0.25 and maxScale 1.0. The image opens at the top-left
                                    // corner with orientation 0.
                                    val initialScale =
                                        getInitImageScale(filePath, imageDialog.width)
                                    imageDialog.maxScale = initialScale * 4
                                    imageDialog.setImage(
                                        ImageSource.uri(Uri.fromFile(resource)),
                                        ImageViewState(
                                            initialScale,
                                            PointF(0f, 0f),
                                            0
                                        )
                                    )

                                }
                            })
                        } else {

                            val filePath = resource.getAbsolutePath()
                            val initialScale = getInitImageScale(filePath, imageDialog.width)
                            imageDialog.maxScale = initialScale * 4
                            imageDialog.setImage(
                                ImageSource.uri(Uri.fromFile(resource)),
                                ImageViewState(
                                    initialScale,
                                    PointF(0f, 0f),
                                    0
                                )
                            )
                        }

                    }


                }
            })


    }

    /**
     * Stops any current reply and speaks the conclusion; page.conclusion!! throws if it is
     * missing. isAudioReading blocks the microphone icon, and the next AudioReadEndEvent then
     * closes the chat.
     */
    fun sendEndAudio(){
        instance?.cancelPlay()
        instance?.process(page?.conclusion!!)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage,R.drawable.icon_ai_talk)
        isSendEnd = true
        isAudioReading = true

    }

    /**
     * The mute event is posted only after RECORD_AUDIO is granted; its subscriber applies the
     * mute.
     */
    fun initPermission(mute:Boolean){
        val lists = arrayListOf(
            Manifest.permission.RECORD_AUDIO
        )
        RequestPermissionUtils.requestPermission(activity,lists) {
            val successEvent = AiMuteAudioEvent()
            successEvent.mute = mute
            EventBus.getDefault().post(successEvent)
        }
    }




    //奖杯
    fun setCupNum(number: Int) {
        // Stored in the companion object so the value survives while the view is not resumed;
        // onResume redraws it.
        num = number
        if (!isResumed) return
        dataBinding.aiCupNum.text = num.toString()
    }


    /**
     * Cannot be cancelled by back or outside taps; it can only be closed with aiClose, which also
     * hides dialogBg. FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the fragment, and
     * the window sits 40 dp from the left edge.
     */
    fun showDialog(view: View) {
        dialog = Dialog(mContext)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.attributes.gravity = Gravity.LEFT
        //设置距离左边距
        dialog.window!!.attributes.x = DisplayUtil.dp2px(40f)
        dialog.window!!.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        view.findViewById<ImageView>(R.id.aiClose).setOnClickListener {
            dialog.dismiss()
            dataBinding.dialogBg.visibility = View.GONE
        }
    }


    override fun audioMonitorListener(isSoundDetected: Boolean) {
        // Ignored while the robot is thinking or speaking, so the icon set by isRobotTalk is not
        // overwritten.
        if (isTalkWait || isAudioReading) return

        if (isSoundDetected) {
            //说话
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage,R.drawable.icon_ai_user_talk)
        } else {
            //没声音
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage,R.drawable.icon_ai_user_un_talk)
        }
    }
    /**
     * Mutes the microphone, stops the countdown and records that a keyword was sent. The chat is
     * closed at once only when the robot is listening and not stopped; otherwise the state 5
     * branch closes it. The next button appears after 3 s if the fragment and binding still exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun geyImKeyWord(event:KeywordSendEvent){
        //1.禁音
        initPermission(true)
        //关掉定时器
        viewModel.cancelDownTimer()
        imSendKey = true
        if (!isTalkStop){
            //2.如果当前是可以插聊的，则发送关闭ai给服务器
            if (stateRoot ==1){
                stopAiChat {
                    if (it) {
                        EventBus.getDefault().post(AudioReadKeywordEndEvent())
                        Hawk.delete("AI_DOWN_TIME")
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            if (isAdded && this@AiIChatAudioNewRobotFragment::dataBinding.isInitialized) {
                dataBinding.aiImNext.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fires when AI speech finishes. Once the countdown has ended, the chat is closed, the
     * companion fetched and the next page configuration requested, with the saved countdown
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioReadEndEvent(successEvent: AudioReadEndEvent) {
        isAudioReading = false
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage,R.drawable.icon_ai_user_un_talk)
        if (isDownTimeEnd){
            //关闭会话ai
            asLoading?.show()
            stopAiChat {
                if (it){
                    ApiHelper.api().getAiCompanion(roomId).observe(viewLifecycleOwner){
                        viewModel.getNewConfig(null, data?.aiModelConfigId, keyword,roomId)
                        Hawk.delete("AI_DOWN_TIME")
                        asLoading?.dismiss()
                    }
                }
            }
        }


    }
    /**
     * Resets the turn flags when the fragment stops; isTalkStop and stateRoot are left unchanged
     * here.
     */
    private fun clearStat(){
        isAudioReading = false
        isTalkWait = false
        isDownTimeEnd = false
        isSendEnd = false
        imSendKey = false
    }
    /**
     * 停止ai聊天，成功后回调true
     */
    fun stopAiChat(callback: (Boolean) -> Unit) {
        val closeBody = AiCloseBody()
        closeBody.userId = Hawk.get("userId", "")
        closeBody.roomId = roomId
        closeBody.taskId = taskId

        ApiAiHelper.aiApi().closeAiChat(closeBody).observe(viewLifecycleOwner) {
            // it.data!! throws if a successful response carries no data.
            if (it.isSuccessful && it.data!!) {
                callback(true)

            } else {
                toast(it.errorMsg() + "")
            }
        }


    }


    /**
     * Stops playback and clears the recognised text gathered in the view model so it is not kept
     * across a pause.
     */
    override fun onPause() {
        super.onPause()
        instance?.cancelPlay()
        viewModel.builder.setLength(0)
        viewModel.audioTextLive.value = ""


    }

    /**
     * The close-recording request is observed with observeForever, so it is still delivered while
     * the fragment stops. Flags and timer are reset here, and onResume and initViewModel restart
     * them.
     */
    override fun onStop() {
        super.onStop()
        //关闭录制
        ApiAiHelper.aiApi().aiCloseVideoRecord(roomId).observeForever { }
        clearStat()
        //清空定时器
        viewModel.cancelDownTimer()
        isFirstLoad = true
        dialog.dismiss()
        asLoading?.dismiss()

    }

    override fun playEndSuccess() {
    }



    /**
     * Releases the player and microphone monitor and deletes the downloaded prompt file.
     */
    override fun onDestroyView() {
        super.onDestroyView()


        instance?.onDestroy()
        audioMonitor?.stopMonitoring()
        isFirstLoad = true
        file?.delete()
        Log.e("FragmentChatAudio", "实例销毁: " + hashCode())
    }

    override fun isEnableEventBus(): Boolean {
        return true
    }

    // 根据文件路径计算ImageViewState的初始缩放比例
    fun getInitImageScale(imagePath: String, viewWidth: Int): Float {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds =
            true // 只解码边界信息，不加载图片到内存中（防止OOM - OutOfMemoryError）

        // With inJustDecodeBounds, only the size is read; if decoding fails, outWidth is not
        // positive and the method returns 1.
        BitmapFactory.decodeFile(imagePath, options)
        val imageWidth = options.outWidth // 图片实际宽度
        if (imageWidth > 0 && viewWidth > 0) { // 防止除零异常
            return viewWidth * 1.0f / imageWidth // 返回初始缩放比例
        } else {
            return 1f // 返回默认缩放比例（保存原始大小）
        }
    }

    /**
     * Static fields are shared by all instances of this fragment; num keeps the trophy count
     * across recreations.
     */
    companion object {
        private var mListener: AiNextListener? = null

        //奖杯数
        private var num = 0

        private var voice = ""

        /**
         * roomId travels in the arguments and is read in initData(); the listener is stored
         * statically, and each call replaces the previous one.
         */
        fun newInstance(roomId: String, listener: AiNextListener): AiIChatAudioNewRobotFragment {
            mListener = listener
            val fragment = AiIChatAudioNewRobotFragment()
            val arguments = Bundle()
            arguments.putString("roomId", roomId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
