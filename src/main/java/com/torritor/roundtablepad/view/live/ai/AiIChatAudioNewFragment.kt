/*
 * Runs a timed voice conversation page: LiveVideoViewModel LiveData delivers the page config, chat
 * replies, speech-end signals and a countdown, and this fragment feeds the resulting text to a
 * TtsToAudioManger for playback. Flags shared between the observers, the AudioMonitor callback and
 * the EventBus read-end handler (isAudioReading, isTalkWait, isDownTimeEnd, isSendEnd,
 * isHaveKeyword) decide which talk image is shown and when the page conclusion is spoken. A config
 * with typePage 9 must pass through initData before instance, page and options are set, so TTS
 * calls made earlier do nothing. After the countdown ends and the conclusion finishes playing, the
 * next config is requested with the chosen keyword.
 */
package com.torritor.roundtablepad.view.live.ai

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiAiHelper
import com.torritor.roundtablepad.databinding.FragmentAiChatAudioNewLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiMuteAudioEvent
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.interfaces.AudioReadEndEvent
import com.torritor.roundtablepad.interfaces.AudioReadKeywordEndEvent
import com.torritor.roundtablepad.model.AiChatModel
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.model.AiNewWorkStatModel
import com.torritor.roundtablepad.utils.AudioMonitor
import com.torritor.roundtablepad.utils.DisplayUtil
import com.torritor.roundtablepad.utils.RequestPermissionUtils
import com.torritor.roundtablepad.utils.TtsToAudioManger
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * playEndSuccess is left empty; the end of speech playback is handled in audioReadEndEvent, which
 * arrives through EventBus.
 */
class AiIChatAudioNewFragment : BaseFragment(), AudioPlayEndListener, AudioMonitor.AudioMonitorListener {

    lateinit var dataBinding: FragmentAiChatAudioNewLayoutBinding
    private lateinit var dialog: Dialog
    private var imageDialog: SubsamplingScaleImageView? = null
    lateinit var viewModel: LiveVideoViewModel
    /**
     * Read from the "roomId" argument in initData and passed to every server request made here.
     */
    var roomId: String?= null
    /**
     * The last reply text, with parenthesised parts and any matched option keyword already
     * removed.
     */
    var readContent:String?= null;
    /**
     * Holds the keyword of the last option whose insurance is 1, and is sent with getNewConfig
     * once the conclusion has played.
     */
    var keyword:String?= null;
    var instance:TtsToAudioManger?= null
    /**
     * True from the moment text is handed to TTS until AudioReadEndEvent arrives; while true,
     * microphone images are not updated and the conclusion is not started.
     */
    var isAudioReading:Boolean = false
    /**
     * Set when timeDown reports the end; after that, finished user speech is no longer sent in the
     * isTalkEnd observer.
     */
    var isDownTimeEnd:Boolean = false
    private var audioMonitor: AudioMonitor? = null

    /**
     * Set only when a reply contains an option keyword and reset nowhere here; from then on every
     * read end posts AudioReadKeywordEndEvent and skips the countdown logic.
     */
    var isHaveKeyword:Boolean = false
    /**
     * True between sending the user's speech and receiving the reply, success or error.
     */
    var isTalkWait:Boolean = false
    var page: AiNewConfigValue.AiChatPage? = null
    /**
     * Chat record given by setChatRecord; when it is non-empty, the opening text from
     * getAiChatReadLiveData is not read.
     */
    var list: List<AiNewWorkStatModel.MessageDTO>?=  null
    var options: MutableList<AiNewConfigValue.Options> = mutableListOf()
    var data: AiNewConfigValue?= null
    /**
     * Marks that the conclusion has been queued, which prevents queuing it a second time and lets
     * the next read end request the next config.
     */
    var isSendEnd:Boolean= false
    /**
     * The view lifecycle owner whose observers are already registered, so re-entering RESUMED does
     * not add the same observers twice.
     */
    private var observedOwner: LifecycleOwner? = null

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        dataBinding =
            DataBindingUtil.inflate(inflater!!, R.layout.fragment_ai_chat_audio_new_layout, container, false)
        // Scoped to the activity, so every caller using the same activity gets this ViewModel
        // instance and its LiveData.
        viewModel = ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)
        return dataBinding
    }

    override fun isEnableEventBus(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // num lives in the companion, so a value stored by setCupNum while the fragment was not
        // resumed is shown here.
        dataBinding.aiCupNum.text = num.toString()
        // Unmutes by posting AiMuteAudioEvent(mute = false), which only happens once RECORD_AUDIO
        // is granted.
        initPermission(false)
    }

    override fun initData() {
        roomId = arguments?.getString("roomId")
        // The rule dialog is built once and reopened by each tap on aiTopDialog.
        val dialogContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_left_rule, null)
        imageDialog = dialogContent.findViewById(R.id.img)
        showDialog(dialogContent)
        dataBinding.aiTopDialog.setOnClickListener {
            dialog.show()
        }
        // This fragment is the listener, so AudioMonitor reports sound through
        // audioMonitorListener until onDestroyView stops it.
        audioMonitor = AudioMonitor(activity as Activity,this)
        audioMonitor!!.startMonitoring()
    }

    override fun initViewModel() {
        lifecycleScope.launch {
            // The block restarts on every resume; the owner check limits registration to once per
            // view, but the builder reset and aiVideoRecord call below run on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (observedOwner !== viewLifecycleOwner) {
                observedOwner = viewLifecycleOwner
                viewModel.chatTextLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful){
                        val chatModel = it.data as AiChatModel
                        // Example: a response "Well done (smiles) KEY" with an option keyword
                        // "KEY" becomes "Well done  KEY" here and "Well done  " after the keyword
                        // is removed below.
                        readContent = removeParentheses(chatModel.responseStr)
                        for (index in 0 until options.size) {
                            if (readContent!!.contains(options[index].keyword!!)){
                                isHaveKeyword = true
                                // Posts a mute for the microphone, since a keyword hit makes the
                                // next read end post AudioReadKeywordEndEvent.
                                initPermission(true)
                                readContent = readContent?.replace(options[index].keyword!!,"")
                            }
                            // Runs for every option, so when several have insurance 1 the last one
                            // wins, matching initData.
                            if (options[index].insurance == 1){
                                keyword = options[index].keyword;
                            }
                        }
                        instance?.cancelPlay()
                        instance?.process(readContent!!)
                        viewModel.builder.setLength(0)
                        GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_talk)
                        isTalkWait = false
                        isAudioReading = true
                    }else{
                        Toast.makeText(mContext,it.errorMsg(),Toast.LENGTH_SHORT).show()
                        isTalkWait = false
                        // On error, if the countdown is over, nothing is playing and the
                        // conclusion was not yet queued, the conclusion is spoken so the page can
                        // still reach its end.
                        if (isDownTimeEnd && !isAudioReading && !isSendEnd){
                            instance?.cancelPlay()
                            instance?.process(page?.conclusion!!)
                            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_talk)
                            isSendEnd = true
                        }
                    }
                }

                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner){

                }

                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner){
                    if (it.isSuccessful){
                        data = it.data
                        if (data != null) {
                            initData(data)
                        }
                    }
                }
                viewModel.aiChatCopyData.observe(viewLifecycleOwner){

                }
                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner){
                    if (it.isSuccessful){
                        initData(it.data)
                    }
                }
                viewModel.audioTextLive.observe(viewLifecycleOwner) {
                    // Only pages with typePage 9, the same value initData accepts, cut playback
                    // when recognized text changes.
                    if (data != null && data?.typePage == 9){
                        instance?.cancelPlay()
                    }
                }
                viewModel.isTalkEnd.observe(viewLifecycleOwner) {
                    if (data != null && data?.typePage == 9 && !isDownTimeEnd){
                        if (it.isTalkEnd) {
                            // Empty speech is ignored and isTalkWait stays false, so the
                            // microphone image keeps following AudioMonitor.
                            if (it.content.isEmpty()) return@observe
                            viewModel.sendChatText(it.content,roomId,data!!.pageId!!,data!!.aiModelConfigId)
                            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_un_talk)
                            isTalkWait = true
                        } else {
                            instance?.cancelPlay()
                            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_user_talk)
                        }
                    }
                }
                viewModel.getNumCup.observe(viewLifecycleOwner){
                    dataBinding.aiCupNum.text = it
                }
                viewModel.getAiChatReadLiveData.observe(viewLifecycleOwner){
                    if (it.isSuccessful){
                        if (it.data.isEmpty()) return@observe
                        // When a chat record exists, the opening text is not read.
                        if (list?.isNotEmpty() == true)return@observe
                        readContent = it.data
                        instance?.cancelPlay()
                        instance?.process(it.data)
                        isAudioReading = true
                        GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_talk)
                    }
                }
                // Clears playback, the builder and the recognized text together, the same reset
                // onPause does.
                viewModel.clearAiStatLive.observe(viewLifecycleOwner){
                    instance?.cancelPlay()
                    viewModel.builder.setLength(0)
                    viewModel.audioTextLive.value = ""
                }
                viewModel.getNewAiLiveData.observe(viewLifecycleOwner){
                    if (it.isSuccessful){
                        val workStat = it.data as AiNewWorkStatModel
                        // With status 1, the last message of the first companion is replayed; when
                        // that companion has no messages, the opening text is fetched and arrives
                        // in getAiChatReadLiveData.
                        if (workStat.status == 1){
                            if (workStat.aiCompanionDTOS.size != 0){
                                // This local list hides the list field inside this block.
                                val list = workStat.aiCompanionDTOS
                                if (list != null && list.size > 0){
                                    if (list[0].messageDTO != null && list[0].messageDTO!!.size > 0){
                                        val data = list[0].messageDTO!![list[0].messageDTO!!.size-1]
                                        instance?.cancelPlay()
                                        instance?.process(removeParentheses(data.content))
                                        GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_talk)
                                        isAudioReading = true
                                    }else{
                                        viewModel.getAiChatRead(roomId,data!!.pageId!!,data!!.aiModelConfigId)
                                    }
                                }
                            }
                        }
                    }
                }
                viewModel.timeDownLive.observe(viewLifecycleOwner){

                }
                viewModel.timeDown.observe(viewLifecycleOwner){
                    // isTalkEnd true means the countdown is over: the microphone is muted and the
                    // conclusion is spoken now if idle, otherwise later by audioReadEndEvent or
                    // the error branch.
                    if (it.isTalkEnd){
                        isDownTimeEnd = true
                        initPermission(true)
                        GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_user_un_talk)
                        if (!isAudioReading && !isTalkWait){
                            instance?.cancelPlay()
                            instance?.process(page?.conclusion!!)
                            GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_talk)
                            isSendEnd = true
                        }
                    }else{
                        isDownTimeEnd = false
                        dataBinding.aiTime.text = it.content
                        // The remaining time is stored under AI_DOWN_TIME and deleted once the
                        // next config is requested.
                        Hawk.put("AI_DOWN_TIME",it.downTime)
                    }
                }
                viewModel.aiVideoRecordLiveData.observe(viewLifecycleOwner){

                }
                }
                viewModel.builder.setLength(0)
                // The video record is started unless AI_CLASS_ISBS is stored as true; onPause
                // closes it.
                if (!Hawk.get("AI_CLASS_ISBS", false)){
                    viewModel.aiVideoRecord(roomId)
                }
            }
        }
    }

    /**
     * Ignores any config whose typePage is not 9; otherwise parses the aiDialoguePage JSON into
     * page, creates the TTS manager with conversationTone converted to an Int, and loads the page
     * images. Color.parseColor expects trophyColor in a form such as #RRGGBB.
     */
    fun initData(it: AiNewConfigValue?){
        if (it?.typePage == 9){
            data = it
            page = Gson().fromJson(it.aiDialoguePage, AiNewConfigValue.AiChatPage::class.java)
            options = page!!.options!!
            for (index in 0 until options!!.size) {
                if (options!![index].insurance == 1){
                    keyword = options!![index].keyword;
                }
            }
            instance = TtsToAudioManger.getInstance(mContext, this,page!!.conversationTone!!.toInt())
            GlideUtils.loadImageUrlNoBg(dataBinding.imageBgNew, page!!.background)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopImage, page!!.dynamicImageUrl)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopDialog, it.clueImgImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, it.pauseAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, it.replayAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, it.trophyImg)
            dataBinding.aiCupNum.setTextColor(Color.parseColor(it.trophyColor))
        }
    }

    /**
     * Stores the given list as the chat record that makes the opening read be skipped.
     */
    fun setChatRecord(list:MutableList<AiNewWorkStatModel.MessageDTO>){
        this.list = list
    }


    /**
     * Removes innermost ASCII or full-width parenthesised groups again and again until nothing
     * changes, so nested groups go from the inside out; "a(b(c)d)e" becomes "a(bd)e" and then
     * "ae". A "(" closed by "）" is never matched, because each alternative pairs brackets of one
     * kind. Whitespace is then trimmed at the start and end of lines.
     */
    fun removeParentheses(input: String): String {
        //返回没有括号内容的字符串
        val regex = "\\([^()]*?\\)|（[^（）]*?）".toRegex(RegexOption.DOT_MATCHES_ALL)

        fun recursiveRemove(str: String): String {
            val result = str.replace(regex, "")
            return if (result == str) {
                str // 没有更多可替换的括号，返回当前字符串
            } else {
                recursiveRemove(result) // 继续递归处理
            }
        }
        // 移除括号及其内部内容并清理空白行
        return recursiveRemove(input)
            .replace("\\n\\s*\\n".toRegex(), "\n\n")
            .replace("^\\s+|\\s+$".toRegex(RegexOption.MULTILINE), "")
    }


    /**
     * Requests RECORD_AUDIO and posts AiMuteAudioEvent with the given mute value only from the
     * permission callback.
     */
    fun initPermission(mute: Boolean){
        val permissionList: MutableList<String> = java.util.ArrayList()
        permissionList.add(Manifest.permission.RECORD_AUDIO)
        RequestPermissionUtils.requestPermission(
            activity as Activity,permissionList
        ) {
            val aiMuteAudioEvent = AiMuteAudioEvent()
            aiMuteAudioEvent.mute = mute
            EventBus.getDefault().post(aiMuteAudioEvent)
        }
    }


    override fun playEndSuccess() {

    }

    /**
     * These fields belong to the class rather than to one fragment, so num and mListener are
     * shared by every instance and outlast recreation; mListener is replaced on each newInstance
     * call.
     */
    companion object{
        private var num = 0
        private var voice = ""
        private var mListener: AiNextListener? = null
        fun newInstance(roomId:String,listener: AiNextListener): AiIChatAudioNewFragment {
            this.mListener = listener
            val fragment = AiIChatAudioNewFragment()
            val bundle = Bundle()
            bundle.putString("roomId",roomId)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Always stores the number, but writes it to the view only while resumed; otherwise onResume
     * shows it later.
     */
    fun setCupNum(number:Int){
        num = number
        if (!isResumed) return
        dataBinding.aiCupNum.text = num.toString()
    }

    /**
     * The dialog is not closed by back or an outside touch, only by aiClose; it sits on the left,
     * 40dp in, and FLAG_NOT_TOUCH_MODAL passes touches outside it to the window behind.
     */
    fun showDialog(view: View) {
        dialog = Dialog(mContext)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = dialog.window!!.attributes
        layoutParams.gravity = Gravity.LEFT
        layoutParams.x = DisplayUtil.dp2px(40f)
        dialog.window!!.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        view.findViewById<ImageView>(R.id.aiClose).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Sound changes only switch the microphone image when the AI is neither speaking nor waiting
     * for a reply.
     */
    override fun audioMonitorListener(isSoundDetected: Boolean) {
        if (!isTalkWait && !isAudioReading){
            if (isSoundDetected){
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_user_talk)
            }else{
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_user_un_talk)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioReadEndEvent(successEvent: AudioReadEndEvent) {
        isAudioReading = false
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_user_un_talk)
        if (isHaveKeyword){
            val endEvent = AudioReadKeywordEndEvent()
            EventBus.getDefault().post(endEvent)
            return
        }
        if (isDownTimeEnd){
            if (isSendEnd){
                viewModel.getNewConfig(null,data?.aiModelConfigId,keyword,roomId)
                Hawk.delete("AI_DOWN_TIME")
            }else{
                instance?.cancelPlay()
                instance?.process(page?.conclusion!!)
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTalkImage, R.drawable.icon_ai_talk)
                isSendEnd = true
            }
        }
    }


    /**
     * Stops speech and clears the pending text, then asks the server to close the video record
     * that initViewModel starts on resume.
     */
    override fun onPause() {
        super.onPause()
        instance?.cancelPlay()
        viewModel.builder.setLength(0)
        viewModel.audioTextLive.value = ""
        ApiAiHelper.aiApi().aiCloseVideoRecord(roomId).observeForever {

        }
    }


    /**
     * Releases the TTS manager and stops AudioMonitor, which initData started.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        instance?.onDestroy()
        audioMonitor?.stopMonitoring()
        Log.e("FragmentChatAudio","实例销毁: " + hashCode())
    }

}
