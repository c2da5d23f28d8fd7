/*
 * Hosts an AI class as a ViewPager2 of page fragments inside a FrameLayout, choosing which
 * fragment to show from each AiNewConfigValue page config. The constructor inflates and binds the
 * layout, then initData creates the fragments, the rule dialog and the click handlers.
 * onAttachedToWindow gets the activity-scoped LiveVideoViewModel and the lifecycle owner, then
 * registers LiveData observers; config responses from those observers go to setData, which swaps
 * the fragment, updates the buttons and stores stage prompts in Hawk. The viewModel and
 * lifecycleOwner exist only after attach, so code that runs earlier either checks isInitialized or
 * skips the lifecycleOwner blocks. onDetachedFromWindow removes the observers, pager fragments,
 * audio player and EventBus registration.
 */
package com.torritor.roundtablepad.view.live.ai

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiHelper
import com.torritor.roundtablepad.api.Constants
import com.torritor.roundtablepad.databinding.FrameAiClassLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiCloseEvent
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.interfaces.AudioReadKeywordEndEvent
import com.torritor.roundtablepad.interfaces.KeywordSendEvent
import com.torritor.roundtablepad.model.AiDialogConfig
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.model.AiNewWorkStatModel
import com.torritor.roundtablepad.utils.AudioPlayerManger
import com.torritor.roundtablepad.utils.DisplayUtil
import com.torritor.roundtablepad.utils.TtsToAudioManger
import com.torritor.roundtablepad.view.BaseActivity
import com.torritor.roundtablepad.view.adapter.ViewPager2FragmentAdapter
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The ViewConstructor lint check is suppressed because neither constructor has the standard
 * Context-based signature that tools expect.
 */
@SuppressLint("ViewConstructor")
class AiNewClassLayout : FrameLayout, AiNextListener, AudioListener, ViewModelStoreOwner {
    /**
     * Current page config; its typePage picks the fragment and the branches in setData and the
     * next-click handler; it is replaced by setData and by the config observers.
     */
    private var data: AiNewConfigValue? = null
    private lateinit var dataBinding: FrameAiClassLayoutBinding
    private var instance: TtsToAudioManger? = null
    /**
     * Last keyword passed to jumpViewModelPage, sent with getNewConfig when an
     * AudioReadKeywordEndEvent arrives.
     */
    private var keyword: String = ""
    private lateinit var roomId: String
    /**
     * A new store is created on every attach and cleared on detach; until the first attach
     * getViewModelStore throws because this is still unset.
     */
    private lateinit var mViewModelStore: ViewModelStore

    /**
     * Read from the view tree on attach; while it is null, observer registration and recordCount
     * calls are skipped.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private lateinit var mContext: BaseActivity
    private lateinit var viewModel: LiveVideoViewModel
    private lateinit var audioFragment: AiIAudioFragment
    private lateinit var videoFragment: AiIVideoFragment
    private lateinit var selectFragment: AiISelectFragment
    private lateinit var writeFragment: AiISingleWriteFragment
    private lateinit var answerFragment: AiISingleAnswerFragment
    private lateinit var chatFragment: AiIChatAudioFragment
    private lateinit var summaryFragment: AiIChatSummaryFragment
    private lateinit var writeNewFragment: AiSingleWriteNewFragment
    private lateinit var answerNewFragment: AiISingleAnswerNewFragment
    private lateinit var chatNewFragment: AiIChatAudioNewRobotFragment
    private lateinit var bsSingleWriteFragment: AiBsSingleWriteFragment
    private var adapter: ViewPager2FragmentAdapter? = null
    private var dialog: Dialog? = null
    private lateinit var imageDialogClose: ImageView
    private var imageDialog: SubsamplingScaleImageView? = null
    private var audioManager: AudioManager? = null
    /**
     * Last cup count given to setCupNum.
     */
    private var num: Int = 0

    private var popupView: BasePopupView? = null
    /**
     * Only forwarded to AiISelectFragment.
     */
    private var isBsClass = false
    /**
     * Holds the delayed reveal of the next button; setData clears it first so a reveal left
     * pending by the previous page never shows on the new page.
     */
    private val nextHandler = Handler()
    /**
     * Closures collected by observeLive; detach runs and clears them so a later attach does not
     * stack a second set of observers.
     */
    private val observerRemovers = mutableListOf<() -> Unit>()

    /**
     * With this constructor isBsClass stays false.
     */
    constructor(context: BaseActivity, attrs: AttributeSet?, roomId: String) : super(
        context,
        attrs
    ) {
        this.roomId = roomId
        initView(context)
    }

    constructor(context: BaseActivity, roomId: String, isBs: Boolean) : super(context) {
        this.roomId = roomId
        this.isBsClass = isBs
        initView(context)
    }


    /**
     * With a non-null parent, inflate attaches the layout to that parent and returns the parent,
     * so the result here is the new ConstraintLayout wrapping the layout.
     */
    private fun initView(context: BaseActivity) {
        mContext = context
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.frame_ai_class_layout, ConstraintLayout(context))
        // The tag is set by hand because DataBindingUtil.bind finds the generated binding from the
        // root view's tag, and the wrapper has none.
        inflate.tag = "layout/frame_ai_class_layout_0"
        // Throws if bind returns null.
        dataBinding = DataBindingUtil.bind(inflate)!!
        addView(inflate)
        initData()
    }

    private fun initData() {
        adapter = ViewPager2FragmentAdapter(mContext as FragmentActivity)

        // Run here so every fragment field exists before setData or the observers use them.
        initFragmentList()
        dataBinding.viewPage.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        dataBinding.viewPage.adapter = adapter
        // Swiping is turned off, so pages change only through setCurrentItem in setData.
        dataBinding.viewPage.isUserInputEnabled = false
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_left_rule, null)
        imageDialog = inflate.findViewById(R.id.img)
        // Shown after a next-page request and dismissed by the config observers and by setData.
        popupView = XPopup.Builder(mContext).asLoading("正在加载中...")
        // Only builds the rule dialog; it appears when aiTopDialog is clicked and is hidden by its
        // close button or closeDialog.
        showDialog(inflate)
        configData(this.data)
        imageDialogClose = inflate.findViewById(R.id.aiClose)
        imageDialogClose.setOnClickListener {
            dialog?.dismiss()
        }
        dataBinding.aiTopDialog.setOnClickListener {
            dialog?.show()
        }
        dataBinding.next.setOnClickListener {
            if (data?.typePage == 70 && data?.typePage == 70) {
                // With the AI_CLASS_ISBS flag set, the class is recorded with recordCount(roomId,
                // 2) and the companion is stopped, after which the stopAiLiveData observer posts
                // AiCloseEvent on success; otherwise AiCloseEvent is posted at once.
                if (Hawk.get("AI_CLASS_ISBS", false)) {//是ai同伴上传个结束页面
                    lifecycleOwner?.let {
                        ApiHelper.api().recordCount(roomId, 2).observe(it) {

                        }
                    }
                    viewModel.stopAiCompanion(roomId)
                } else {
                    EventBus.getDefault().post(AiCloseEvent())
                }
            } else {
                // The isInitialized check is needed because viewModel is assigned only on attach.
                if (::viewModel.isInitialized && viewModel.shouldBlockCallJump(data)) {
                    Toast.makeText(mContext, "通话期间暂不支持跳转至多轮对话", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                closeDialog()
                // Throws if data or cupNum is null; for example, cupNum 3 sends three cups and 0
                // sends none.
                if (data?.cupNum!! > 0) {
                    viewModel.sendCup(roomId, data?.cupNum!!)
                }
                // The reply arrives through getNewConfigTypeLive, whose observer calls setData.
                viewModel.getNewConfig(data?.nextPageId, data?.aiModelConfigId, null, roomId)
                popupView?.show()
            }
        }
        // End-page button: ends the class in the same way as the next button on page type 70, but
        // without checking the page type.
        dataBinding.nextBottom.setOnClickListener {
            if (Hawk.get("AI_CLASS_ISBS", false)) {//是ai同伴上传个结束页面
                lifecycleOwner?.let {
                    ApiHelper.api().recordCount(roomId, 2).observe(it) {
                    }
                }
                viewModel.stopAiCompanion(roomId)
            } else {
                EventBus.getDefault().post(AiCloseEvent())
            }
        }

        // 初始化


        audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        updateVolumeDisplays()

        // Hang-up only takes effect while the call state is 1, meaning a call is being placed.
        dataBinding.callStatHangup.setOnClickListener {
            if (::viewModel.isInitialized && viewModel.aiCallStateLive.value == 1) {
                viewModel.cancelAiCall()
            }
        }


    }


    /**
     * Called from each attach; every observer goes through observeLive so detach can remove it.
     */
    private fun initViewModel() {
        lifecycleOwner?.let {
            observeLive(it, viewModel.aiCallStateLive) {
                // State 1 shows the calling text and the hang-up button, 2 shows the in-call text
                // and hides the button, and any other value hides the whole call bar.
                when (it) {
                    1 -> {
                        showCallStat("正在呼叫中..")
                        dataBinding.callStatHangup.visibility = View.VISIBLE
                    }

                    2 -> {
                        showCallStat("正在通话中...")
                        hideCallStatButton()
                    }


                    else -> {
                        hideCallStat()
                    }
                }
            }
        }
        lifecycleOwner?.let {
            observeLive(it, viewModel.getNewConfigLiveData) {
            }
        }
        lifecycleOwner?.let {
            observeLive(it, viewModel.getNewConfigTypeLive) {
                // On success the reply becomes data and is routed through setData; on failure its
                // msg is toasted; the loading popup is dismissed either way.
                if (it.isSuccessful()) {
                    data = it.data
                    if (data != null) {
                        setData(data!!)
                    }
                } else {
                    Toast.makeText(mContext, it.msg, Toast.LENGTH_SHORT).show()
                }
                popupView?.dismiss()

            }
        }
        lifecycleOwner?.let {
            observeLive(it, viewModel.getCupStatLiveData) {

            }
        }
        lifecycleOwner?.let {
            observeLive(it, viewModel.aiChatCopyData) {

            }
        }
        lifecycleOwner?.let {
            observeLive(it, viewModel.aiChatCopyLiveData) {
                if (it.isSuccessful()) {
                    data = it.data
                    if (data != null) {
                        setData(data!!)
                    }
                } else {
                    Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }
                popupView?.dismiss()
            }
        }
        lifecycleOwner?.let {
            // Only status 1 with at least one companion passes the first companion's messageDTO to
            // chatFragment; a null messageDTO returns from the lambda before popupView is
            // dismissed.
            observeLive(it, viewModel.getNewAiLiveData) {
                if (it.isSuccessful()) {
                    val data1: AiNewWorkStatModel = it.data
                    if (data1.status == 1) {
                        if (data1.aiCompanionDTOS.size!=0) {
                            if (data1.aiCompanionDTOS.size > 0) {
                                val messageDTO = data1.aiCompanionDTOS[0].messageDTO ?: return@observeLive
                                chatFragment.setChatRecord(messageDTO)
                            }
                        }

                    }
                }
                popupView?.dismiss()
            }
        }
        lifecycleOwner?.let {
            observeLive(it, viewModel.getNumCup) {
            }
        }
        lifecycleOwner?.let {
            // A successful stop closes the class through AiCloseEvent.
            observeLive(it, viewModel.stopAiLiveData) {
                if (it.isSuccessful()) {
                    EventBus.getDefault().post(AiCloseEvent())
                } else {
                    Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Makes new fragment instances on every call and reassigns all the fields. List order is the
     * page index used by setData, so typePage 0 is the audio fragment, 1 the video fragment, 5 the
     * chat fragment and 10 the Bs write fragment.
     */
    private fun initFragmentList(): List<Fragment> {
        audioFragment = AiIAudioFragment.newInstance(this)
        videoFragment = AiIVideoFragment.newInstance(roomId, this)
        selectFragment = AiISelectFragment.newInstance(roomId, this, isBsClass)
        writeFragment = AiISingleWriteFragment.newInstance(roomId, this)
        answerFragment = AiISingleAnswerFragment.newInstance(roomId, this)
        chatFragment = AiIChatAudioFragment.newInstance(roomId, this)
        summaryFragment = AiIChatSummaryFragment.newInstance(roomId, this)
        writeNewFragment = AiSingleWriteNewFragment.newInstance(roomId, this)
        answerNewFragment = AiISingleAnswerNewFragment.newInstance(roomId, this)
        chatNewFragment = AiIChatAudioNewRobotFragment.newInstance(roomId, this)
        bsSingleWriteFragment = AiBsSingleWriteFragment.newInstance(roomId, this)
        return listOf<BaseFragment>(
            audioFragment,
            videoFragment,
            selectFragment,
            writeFragment,
            answerFragment,
            chatFragment,
            summaryFragment,
            writeNewFragment,
            answerNewFragment,
            chatNewFragment,
            bsSingleWriteFragment
        )
    }

    /**
     * Registers the observer and records how to remove it, so onDetachedFromWindow can undo every
     * registration.
     */
    private fun <T> observeLive(owner: LifecycleOwner, live: LiveData<T>, observer: Observer<T>) {
        live.observe(owner, observer)
        observerRemovers.add { live.removeObserver(observer) }
    }

    private fun initAiLayout() {
        dataBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams = dataBinding.viewPage.layoutParams
                val width = dataBinding.layout_2.width
                val height = dataBinding.layout_2.height
                val imageWidth = height * 1.8
                if (imageWidth == width.toDouble()) {
                    layoutParams.width = width
                    layoutParams.height = height
                } else if (imageWidth > width) {
                    layoutParams.width = width
                    layoutParams.height = (width / 1.8).toInt()
                } else {
                    layoutParams.width = imageWidth.toInt()
                    layoutParams.height = height
                }
                dataBinding.viewPage.layoutParams = layoutParams
                dataBinding.viewPage.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun showNext() {
        dataBinding.next.visibility = View.VISIBLE
    }

    /**
     * 当前是否为多轮类型页
     */
    fun isOnMultiRoundPage(): Boolean {
        return this.data?.typePage == 9 || this.data?.typePage == 5
    }

    /**
     * Blocks some page changes during a call. Otherwise it stores the page, swaps in a new
     * fragment for it, sets the next and end buttons, and applies the stage config.
     */
    fun setData(data: AiNewConfigValue) {
        popupView?.dismiss()
        //拦截：通话状态中，条件命中时阻断切换并提示；未命中时直接放行以保证普通页面的预览/切换不受影响
        if (::viewModel.isInitialized) {
            // Example: with call state 2, moving from page type 0 to 9 is blocked with a toast,
            // while moving from 5 to 9 is allowed because the current page is already multi-round.
            val callState = viewModel.getAiCallState()
            if (callState == 2 && (data.typePage == 9 || data.typePage == 5)
                && !(this.data?.typePage == 9 || this.data?.typePage == 5)
            ) {
                Toast.makeText(mContext, "通话期间暂不支持跳转至多轮对话", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The new page is stored only after the call check passes, so a blocked page leaves the
        // previous data in place.
        this.data = data
        if (data.typePage == 70) {
            // For the end page, endPage is parsed as JSON. With no video, fragment 0 is shown
            // along with the end button, unless hideEndBtn is 1; with a video, fragment 1 is shown
            // and the progress icon is hidden.
            val fromJson = Gson().fromJson(data.endPage, AiNewConfigValue.EndPage::class.java)
            if (fromJson.video == null) {
                adapter?.replaceFragment(initFragmentList()[0])
                // setCurrentItem and the volume read are posted, so they run after the current
                // message has finished instead of while the adapter is being changed.
                dataBinding.viewPage.post {
                    updateVolumeDisplays()
                    dataBinding.viewPage.setCurrentItem(0, false)
                }
                this.dataBinding.nextBottom.visibility =
                    if (fromJson.hideEndBtn == 1) View.GONE else View.VISIBLE
                GlideUtils.loadImageUrlNoBg(dataBinding.nextBottom, fromJson.endImg)
                dataBinding.progressIcon.visibility = View.VISIBLE
            } else {
                adapter?.replaceFragment(initFragmentList()[1])
                dataBinding.viewPage.post {
                    updateVolumeDisplays()
                    dataBinding.viewPage.setCurrentItem(
                        1,
                        false
                    )
                }
                dataBinding.progressIcon.visibility = View.GONE
            }
        } else {
            // typePage is used directly as the list index, so any value outside 0 to 10 other than
            // 70 throws IndexOutOfBoundsException.
            adapter?.replaceFragment(initFragmentList()[data.typePage])
            dataBinding.viewPage.post {
                updateVolumeDisplays()
                dataBinding.viewPage.setCurrentItem(
                    data.typePage,
                    false
                )
            }
            // The progress icon is hidden only for the video page type 1.
            if (data.typePage == 1) {
                dataBinding.progressIcon.visibility = View.GONE
            } else {
                dataBinding.progressIcon.visibility = View.VISIBLE
            }
        }
        nextHandler.removeCallbacksAndMessages(null)
        // Page types 0, 4, 6 and 8 reveal the next button after 3 seconds with its image loaded.
        // Type 70 hides it and shows or hides the end button from endPage. All other types hide
        // it.
        if (data.typePage == 0 || data.typePage == 4 || data.typePage == 6 || data.typePage == 8 || data.typePage == 70) {
            if (data.typePage != 70) {
                nextHandler.postDelayed({
                    // Copies this layout's own visibility, so if the whole layout is GONE the
                    // button stays GONE.
                    dataBinding.next.visibility = this.visibility
                }, 3000)
                GlideUtils.loadImageUrlNoBg(dataBinding.next, data.nextPageImg)
            } else {
                dataBinding.next.visibility = View.GONE
                val fromJson = Gson().fromJson(data.endPage, AiNewConfigValue.EndPage::class.java)
                if (fromJson.video == null) {
                    this.dataBinding.nextBottom.visibility =
                        if (fromJson.hideEndBtn == 1) View.GONE else View.VISIBLE
                } else {
                    this.dataBinding.nextBottom.visibility = View.GONE
                }

            }
        } else {
            dataBinding.next.visibility = View.GONE
        }
        // stageConfig is a JSON object keyed by stage numbers "1" to "5". Stage 5 deletes the
        // stored prompt; stages 1 to 4 store an AiDialogConfig holding that key's value in Hawk;
        // any other stage, null included, stores one with no prompt.
        if (data.stageConfig != null) {
            // Throws a JSONException if stageConfig is not a JSON object.
            val objData: JSONObject = JSONObject(data.stageConfig)
            if (data.currentStage != null && data.currentStage == 5) {
                Hawk.delete(Constants.AI_DIALOG_PROMPT)
            } else {
                val aiDialogConfig = AiDialogConfig()
                aiDialogConfig.currentStage = data.currentStage
                when (data.currentStage) {
                    1 -> {
                        aiDialogConfig.imagerPrompt = objData.getString("1")
                    }

                    2 -> {
                        aiDialogConfig.imagerPrompt = objData.getString("2")
                    }

                    3 -> {
                        aiDialogConfig.imagerPrompt = objData.getString("3")
                    }

                    4 -> {
                        aiDialogConfig.imagerPrompt = objData.getString("4")
                    }

                    else -> {}
                }
                Hawk.put(Constants.AI_DIALOG_PROMPT, Gson().toJson(aiDialogConfig))
            }
            // The same key's value is loaded into progressIcon. For example, currentStage 2 uses
            // objData["2"] for both the prompt and the icon, and getString throws if that key is
            // missing.
            when (data.currentStage) {
                1 -> {
                    GlideUtils.loadImageUrlNoBg(dataBinding.progressIcon, objData.getString("1"))
                }

                2 -> {
                    GlideUtils.loadImageUrlNoBg(dataBinding.progressIcon, objData.getString("2"))
                }

                3 -> {
                    GlideUtils.loadImageUrlNoBg(dataBinding.progressIcon, objData.getString("3"))
                }

                4 -> {
                    GlideUtils.loadImageUrlNoBg(dataBinding.progressIcon, objData.getString("4"))
                }

                5 -> {
                    GlideUtils.loadImageUrlNoBg(dataBinding.progressIcon, objData.getString("5"))

                }
            }
        }
    }


    @SuppressLint("SuspiciousIndentation")
    private fun updateVolumeDisplays() {
        val currentVolumeMedia = audioManager!!.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
    }

    private fun configData(data: AiNewConfigValue?) {
    }

    private fun setChatTextContent(data: String) {
    }

    fun setChatTextAudio(msg: String) {
    }

    fun setTextAudio(msg: String) {
    }

    override fun setOnCompletionListener() {
    }

    /**
     * Needs viewModel, so it must only run after attach.
     */
    fun setCupNum(num: Int) {
        this.num = num
        viewModel.getNumCup(num)
    }

    /**
     * The keyword is kept because the AudioReadKeywordEndEvent handler sends it with the next
     * config request.
     */
    fun jumpViewModelPage(key: String) {
        keyword = key
        val event = KeywordSendEvent()
        event.keyword = key
        EventBus.getDefault().post(event)
    }

    /**
     * Builds the dialog without showing it. It sits on the left 40dp in, cannot be cancelled by
     * back or outside touches, and FLAG_NOT_TOUCH_MODAL lets touches outside it reach the window
     * behind.
     */
    fun showDialog(view: View) {
        dialog = Dialog(mContext)
        dialog?.setContentView(view)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog?.window!!.attributes.gravity = Gravity.LEFT
        dialog?.window!!.attributes.x = DisplayUtil.dp2px(40f)
        dialog?.window!!.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    }

    fun closeDialog() {
        dialog?.dismiss()
    }


    override fun showCallStat(text: String) {
        dataBinding.callStatText.text = text
        dataBinding.callStatLayout.visibility = View.VISIBLE
    }

    override fun hideCallStat() {
        dataBinding.callStatLayout.visibility = View.GONE
    }

    override fun hideCallStatButton() {
        dataBinding.callStatHangup.visibility = View.GONE
    }

    /**
     * Returns the store created by the most recent attach.
     */
    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    /**
     * Restores the adapter removed on detach and registers for EventBus only once. It gets
     * LiveVideoViewModel from the activity, so the view model is shared with the activity rather
     * than held in this view's store, then observes with the tree's lifecycle owner.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (dataBinding.viewPage.adapter == null) {
            dataBinding.viewPage.adapter = adapter
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModelStore = ViewModelStore()
        viewModel =
            ViewModelProvider(mContext as ViewModelStoreOwner).get(LiveVideoViewModel::class.java)
        lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        initViewModel()
    }

    /**
     * Order matters: observers are removed before the store is cleared and the fragments are
     * removed. Fragments whose tag starts with the pager-id prefix are removed at once with state
     * loss allowed, so removal also works after state is saved. The adapter is then set to null,
     * so a later attach sets it again.
     */
    override fun onDetachedFromWindow() {
        observerRemovers.forEach { it() }
        observerRemovers.clear()
        // 移除 ViewPager2 添加到 Activity FragmentManager 中的 Fragment
        mViewModelStore.clear()
        val fm = mContext.supportFragmentManager
        val vpId = dataBinding.viewPage.id
        fm.fragments
            .filter { it.tag?.startsWith("androidx.viewpager2.widget.ViewPager2:$vpId:") == true }
            .forEach { fm.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        dataBinding.viewPage.adapter = null
        // 释放音频播放器
        AudioPlayerManger.releaseManger()
        EventBus.getDefault().unregister(this)
        Log.e("onDetachedFromWindow", "实例销毁: ${this.hashCode()}")
        super.onDetachedFromWindow()
    }

    /**
     * Runs on the main thread. It asks for the next config by the stored keyword with no page id,
     * unless a call blocks the jump.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeView(messageEvent: AudioReadKeywordEndEvent) {
        if (::viewModel.isInitialized && viewModel.shouldBlockCallJump(data)) {
            Toast.makeText(mContext, "通话期间暂不支持跳转至多轮对话", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.getNewConfig(null, data?.aiModelConfigId, keyword, roomId)
    }

}
