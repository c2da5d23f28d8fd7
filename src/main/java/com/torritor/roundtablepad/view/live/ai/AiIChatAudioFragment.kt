/*
 * Runs an AI chat screen on a tablet: typed questions go out through the activity-scoped
 * LiveVideoViewModel, replies fill an AiChatListAdapter list, and a TtsToAudioManger reads the
 * text aloud. A toggle posts AiMuteAudioEvent over EventBus to turn voice input on or off, and
 * recognized speech comes back through audioTextLive. initView inflates the binding and gets the
 * view model, initData wires the clicks and builds the rule dialog, and initViewModel adds the
 * observers. A config page arriving through getNewConfigTypeLive or aiChatCopyLiveData sets `data`
 * and creates the reader, and sends and reads need both to be in place.
 */
package com.torritor.roundtablepad.view.live.ai

import android.Manifest.permission.RECORD_AUDIO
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiAiHelper
import com.torritor.roundtablepad.databinding.FragmentAiChatAudioLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiClearAudioText
import com.torritor.roundtablepad.interfaces.AiMuteAudioEvent
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.interfaces.AudioReadEndEvent
import com.torritor.roundtablepad.model.AiChatModel
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.model.AiNewWorkStatModel
import com.torritor.roundtablepad.model.MsgInfoModel
import com.torritor.roundtablepad.utils.DisplayUtil
import com.torritor.roundtablepad.utils.RequestPermissionUtils
import com.torritor.roundtablepad.utils.TtsToAudioManger
import com.torritor.roundtablepad.view.adapter.AiChatListAdapter
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiIChatAudioFragment :BaseFragment(),AudioPlayEndListener {

    /**
     * These values live on the class, not on an instance, so every AiIChatAudioFragment shares
     * them and the latest newInstance call replaces the listener.
     */
    companion object{
        private var mListener: AiNextListener? = null
        private var voice = ""
        /**
         * Holds the trophy count so it survives between fragment instances; onResume copies it
         * into the view.
         */
        private var num = 0
        fun newInstance(roomId:String,listener: AiNextListener): AiIChatAudioFragment{
            mListener = listener;
            val fragment = AiIChatAudioFragment()
            val bundle = Bundle()
            bundle.putString("roomId",roomId)
            fragment.arguments= bundle
            return fragment
        }
    }

    /**
     * Read from the arguments in initData and passed to every chat, read and record request.
     */
    private var roomId:String?=null



    lateinit var viewModel: LiveVideoViewModel
    lateinit var dataBinding: FragmentAiChatAudioLayoutBinding
    /**
     * Chat history handed in through setChatRecord; when it holds messages, the intro text is
     * still listed but not read aloud.
     */
    var list: MutableList<AiNewWorkStatModel.MessageDTO>?=null
    lateinit var adapter: AiChatListAdapter
    var data:AiNewConfigValue?=null
    private var imageDialog: SubsamplingScaleImageView?=null
    private lateinit var dialog: Dialog
    /**
     * Text of the message being read; audioReadEndEvent finds rows by this text, so every row with
     * equal content is cleared together.
     */
    var readContent:String?=null
    /**
     * Keeps the RESUMED block from adding observers twice for one view; onDestroyView sets it back
     * to false so the next view adds them again.
     */
    private var observersAdded = false
    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        dataBinding =
            DataBindingUtil.inflate(inflater!!, R.layout.fragment_ai_chat_audio_layout, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)
        return dataBinding
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * setCupNum skips the view while the fragment is not resumed, so the stored count is applied
     * here.
     */
    override fun onResume() {
        super.onResume()
        dataBinding.aiCupNum.text = num.toString()
    }

    override fun initData() {
        roomId = arguments?.getString("roomId")
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_left_rule, null)
        imageDialog= inflate.findViewById(R.id.img)
        //弹框
        showDialog(inflate)
        adapter = AiChatListAdapter()
        dataBinding.recyclerView.adapter = adapter

        // isPressed is false when code sets isChecked, as the send button does, so only a user tap
        // reaches this point. Checked passes muted=false, which turns voice input on and locks the
        // text field.
        dataBinding.playAudio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed){
                return@setOnCheckedChangeListener
            }
            keyEnter()
            initPermission(!isChecked)
        }

        //问题发送
        dataBinding.qaSend.setOnClickListener {
            if (dataBinding.qaEnter.text.toString().isEmpty()){
                toast("请输入内容")
                return@setOnClickListener
            }
            dataBinding.playAudio.isChecked=false
            initPermission(true)
            audioReadEndEvent(AudioReadEndEvent())
            showChatData(true,dataBinding.qaEnter.text.toString(),false,true)
            // Needs `data` to be set already, since pageId is forced non-null here.
            viewModel.sendChatText(dataBinding.qaEnter.text.toString(),roomId,data?.pageId!!,data?.aiModelConfigId)
            showChatData(false,"正在思考中...",false,true)
            dataBinding.qaEnter.setText(null)
        }

        //列表点击朗读事件
        adapter.setOnItemClickListener { adapters, view, position ->
            val item = adapter.data[position] as MsgInfoModel
            if (!item.isPlay){
                for (i in 0..adapter.data.size-1){
                    (adapter.data[i] as MsgInfoModel).isPlay=false
                    adapter.notifyItemChanged(i)
                }
                // The reader stays null until a config page is loaded, so before that the tap only
                // changes the play marks.
                if (instance!=null){
                    instance?.cancelPlay()
                }
                readContent = item.content
                item.isPlay=true
                adapter.notifyItemChanged(position)
                instance?.process(item.content)
            }
        }
        dataBinding.aiTopDialog.setOnClickListener {
            dialog.show()
        }
    }



    override fun initViewModel() {
        lifecycleScope.launch {
            // This block runs again every time the fragment reaches RESUMED. The observers are
            // added and the intro text is requested once per view; recording starts again unless
            // AI_CLASS_ISBS is true.
            repeatOnLifecycle(Lifecycle.State.RESUMED){
                if (!observersAdded){
                observersAdded = true

                //文本输入返回
                viewModel.chatTextLiveData.observe(viewLifecycleOwner, Observer {
                    if (it.isSuccessful){
                        readContent=(it.data as AiChatModel).responseStr
                        if (instance!=null){
                            instance?.cancelPlay()
                        }
                        // Searches from the end so that the newest placeholder is replaced; if
                        // none is left, the reply is still read but no row changes.
                        for (i in adapter.data.size-1 downTo 0){
                            val item = adapter.data[i] as MsgInfoModel
                            // The reply is matched to its placeholder by text. Only the reply to
                            // the latest question arrives, so the last row still showing
                            // "正在思考中..." gets this response and is marked as playing,
                            // because reading starts right after.
                            if (item.content.equals("正在思考中...")){
                                item.isPlay=true
                                item.content=(it.data as AiChatModel).responseStr
                                item.isWait=false
                                adapter.notifyItemChanged(i)
                                break
                            }
                        }
                        instance?.process((it.data as AiChatModel).responseStr)
                    }else{
                        Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                    }
                })



                //数字人直播配置
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner, Observer {
                })
                //数字人直播第三步配置接口
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner, Observer {
                    if (it.isSuccessful){
                        val config = it.data
                        if (config!=null){
                            initData(config)
                        }
                    }
                })

                //复制ai伴学的配置
                viewModel.aiChatCopyData.observe(viewLifecycleOwner, Observer {

                })
                //复制ai伴学的配置
                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner, Observer {
                    if (it.isSuccessful){
                        initData(it.data)
                    }
                })
                //语音转文字
                viewModel.audioTextLive.observe(viewLifecycleOwner, Observer {
                    // `data` is only set by initData(config) when typePage is 5, so this check
                    // also fails while no config has been loaded.
                    if (data?.typePage==5){
                        dataBinding.qaEnter.setText(it.toString())
                    }
                })
                //奖杯数
                viewModel.getNumCup.observe(viewLifecycleOwner, Observer {
                    dataBinding.aiCupNum.text = it
                })
                //课程开始，讲解
                viewModel.getAiChatReadLiveData.observe(viewLifecycleOwner, Observer {
                    if (it.isSuccessful){
                        // The intro is inserted at index 0 with isPlay true; it is read only when
                        // no chat record was handed in, so an empty or null list lets the reading
                        // go ahead.
                        if (it.data.isEmpty()) return@Observer
                        showChatJiQiData(false,it.data!!,true,false)
                        if ((list!=null && list?.size!=0) ) return@Observer
                        readContent = it.data
                        instance?.process(it.data!!)
                    }
                })
                //清空输入框内容和语音转文字内容
                viewModel.clearAiStatLive.observe(viewLifecycleOwner, Observer {
                    if (instance!=null){
                        instance?.cancelPlay()
                    }
                    dataBinding.qaEnter.setText(null)
                    viewModel.builder.setLength(0)
                    viewModel.audioTextLive.value=""
                })
                //ai伴学历史记录
                viewModel.getNewAiLiveData.observe(viewLifecycleOwner, Observer {
                    if (it.isSuccessful){
                        // Only the messages of the first companion entry are appended, and only
                        // when status is 1; a row counts as the user's when role equals "USER",
                        // ignoring case.
                        if ((it.data as AiNewWorkStatModel).status==1 && it.data.aiCompanionDTOS.size!=0){
                            if ((it.data.aiCompanionDTOS).size>0){
                                val messageDTO = (it.data.aiCompanionDTOS)[0].messageDTO?:return@Observer
                                for (i in 0..messageDTO.size-1){
                                    val data = messageDTO?.get(i)
                                    val model = MsgInfoModel()
                                    model.isUser = data?.role.equals("USER",false)
                                    model.content = data?.content
                                    adapter.addData(model)
                                }
                            }
                        }
                    }
                })

                //录屏接口
                viewModel.aiVideoRecordLiveData.observe(viewLifecycleOwner, Observer {

                })
                // Requests the intro text once per view, and needs `data` already set because
                // pageId is forced non-null.
                viewModel.getAiChatRead(roomId,data?.pageId!!,data?.aiModelConfigId)
                }
                // This part runs on every resume: it clears the input and the view model's
                // builder, and it starts the record request unless the "AI_CLASS_ISBS" flag in
                // Hawk is true. onPause closes the record again.
                dataBinding.qaEnter.setText(null)
                viewModel.builder.setLength(0)
                val aiClassIsbs = Hawk.get("AI_CLASS_ISBS", false)
                if (!aiClassIsbs){
                    viewModel.aiVideoRecord(roomId)
                }
            }
        }
    }

    /**
     * Puts the model at the top of the list but scrolls to the last position. Its id is the count
     * before the insert plus one, so with 3 rows the new row gets id 4.
     */
    fun showChatJiQiData(isUser: Boolean,content:String,isPlay:Boolean,isWait:Boolean){
        val model = MsgInfoModel()
        model.content = content
        model.isUser = isUser
        model.isPlay = isPlay
        model.id = adapter.data.size+1
        model.isWait = isWait
        adapter.addData(0,model)
        dataBinding.recyclerView.scrollToPosition(adapter.data.size-1)
    }

    /**
     * Appends the model at the end and scrolls to it; the id is worked out as in showChatJiQiData.
     */
    fun showChatData(isUser: Boolean,content:String,isPlay:Boolean,isWait:Boolean){
        val model = MsgInfoModel()
        model.content = content
        model.isUser = isUser
        model.isPlay = isPlay
        model.id = adapter.data.size+1
        model.isWait = isWait
        adapter.addData(model)
        dataBinding.recyclerView.scrollToPosition(adapter.data.size-1)
    }

    //ai伴学接口
    fun initData(data: AiNewConfigValue?) {
        if (data == null || data?.typePage!=5){return}
        this.data = data
        var instanceTts = Gson().fromJson(if (data == null) null else data?.aiDialoguePage, AiNewConfigValue.AiChatPage::class.java)
        instance = TtsToAudioManger.getInstance(mContext, this,Integer.parseInt(instanceTts.conversationTone))
        //背景图
        GlideUtils.loadImageUrlNoBg(dataBinding.imageBgNew,instanceTts.background)
        //问号图片
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopDialog,if (data == null) null else data?.clueImgImg)
        //暂停图片
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio,if (data==null) null else data?.pauseAudioImg)
        //重播图片
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet,if (data==null) null else data?.replayAudioImg)
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup,if (data==null) null else data?.trophyImg)
        // Color.parseColor throws IllegalArgumentException when trophyColor is not a color string
        // it knows.
        dataBinding.aiCupNum.setTextColor(Color.parseColor(if (data==null) null else data?.trophyColor))
    }

    /**
     * Stores the list by reference; only its size is checked later.
     */
    fun setChatRecord(list: MutableList<AiNewWorkStatModel.MessageDTO>){
        this.list =list
    }

    /**
     * muted=false hides the keyboard and disables the text field for voice input, and true enables
     * it again. The mute event is posted only from the callback given to RequestPermissionUtils
     * for RECORD_AUDIO.
     */
    private fun initPermission(muted:Boolean) {
        if (!muted){
            hideSoftInputNew()
            dataBinding.qaEnter.isEnabled=false
        }else{
            dataBinding.qaEnter.isEnabled=true
        }
        val permList = ArrayList<String>()
        permList.add(RECORD_AUDIO)
        RequestPermissionUtils.requestPermission(activity, permList
        ) {
            val event = AiMuteAudioEvent()
            event.mute=muted
            EventBus.getDefault().post(event)
        }
    }

    //点击enter键，清空录音文字输入
    fun keyEnter(){
        val model = AiClearAudioText()
        model.text = dataBinding.qaEnter.text.toString()
        EventBus.getDefault().post(model)
    }

    override fun isEnableEventBus()= true

    //ai集币
    fun setCupNum(number: Int) {
        num = number
        if (!isResumed)return
        dataBinding.aiCupNum.text =num.toString()
    }

    /**
     * The dialog cannot be closed by back or by an outside tap, only by the aiClose image.
     * FLAG_NOT_TOUCH_MODAL lets touches outside it reach the screen below, and it sits on the left
     * edge, moved 40dp inward.
     */
    fun showDialog(view: View) {
        dialog = Dialog(mContext)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.attributes.gravity = Gravity.LEFT
        dialog.window!!.attributes.x = DisplayUtil.dp2px(40f)
        dialog.window!!.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        view.findViewById<ImageView>(R.id.aiClose).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Called on the main thread when reading ends, and also called directly by the send button.
     * Each row whose content equals readContent loses its play mark, and when readContent is null
     * no row matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioReadEndEvent(successEvent: AudioReadEndEvent){
        for (i in 0..adapter.data.size-1){
            val item = adapter.data[i] as MsgInfoModel
            if (item.content.equals(readContent)){
                item.isPlay=false;
                adapter.notifyItemChanged(i)
            }
        }
    }

    override fun playEndSuccess() {

    }

    /**
     * Stops reading and clears the input, the builder and audioTextLive, so no partial text
     * carries over to the next resume; it then closes the recording that the resume block started
     * for this room.
     */
    override fun onPause() {
        super.onPause()
        if (instance!=null){
            instance?.cancelPlay()
        }
        dataBinding.qaEnter.setText(null)
        viewModel.builder.setLength(0)
        viewModel.audioTextLive.value=""
        ApiAiHelper.aiApi().aiCloseVideoRecord(roomId).observeForever {

        }
    }

    /**
     * Created by initData(config); every call uses ?. so nothing happens while it is null.
     */
    var instance: TtsToAudioManger?=null
    /**
     * The observers are tied to viewLifecycleOwner and go away with the view, so the flag is reset
     * here to add them again for a new view; the reader is released as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        observersAdded = false
        if (instance!=null){
            instance?.onDestroy()
        }
        Log.e("FragmentChatAudio","实例销毁: ${hashCode()}")
    }


}
