/*
 * Hosts one AI interaction session inside a live class: a pager whose positions map to kinds of
 * step fragment, a side dialog holding a zoomable image, a next button and a call-status bar. Page
 * data arrives as AiNewConfigValue objects through LiveData on the activity-scoped
 * LiveVideoViewModel, and setData turns each one into a pager position and a button state.
 * Pressing next awards cups, asks the view model for the following page and shows a loading popup,
 * which the observers dismiss once a result comes back. The constructor builds views, adapter and
 * dialog, but the view model and observers exist only after onAttachedToWindow.
 */
package com.torritor.roundtablepad.view.live.ai

import android.annotation.SuppressLint
import android.app.Dialog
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.gson.Gson
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.FrameAiClassLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiCloseEvent
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.model.AiJumpPageModel
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.model.AiNewWorkStatModel
import com.torritor.roundtablepad.utils.DisplayUtil
import com.torritor.roundtablepad.utils.TtsToAudioManger
import com.torritor.roundtablepad.view.adapter.ViewPager2NewAdapter
import com.torritor.roundtablepad.view.live.LiveClassActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Ai 新互动弹窗布局
 */
class AiNewClassLayoutNew : FrameLayout, AiNextListener, AudioListener, ViewModelStoreOwner {
    /**
     * Current page config; null until the first setData or observer result, and read by the
     * next-button handler to choose between closing and loading the next page.
     */
    private var data: AiNewConfigValue? = null
    private lateinit var dataBinding: FrameAiClassLayoutBinding
    private lateinit var viewModel: LiveVideoViewModel
    private lateinit var adapter: ViewPager2NewAdapter
    private lateinit var mContext: LiveClassActivity

    /**
     * Side dialog built once in initData through showDialog; it is only shown on a tap on
     * aiTopDialog, and is dismissed by its own close icon, by next and by switchToPage.
     */
    private var dialog: Dialog? = null
    private lateinit var imageDialogClose: ImageView
    private var imageDialog: SubsamplingScaleImageView? = null
    /**
     * Last value passed to setCupNum.
     */
    private var num = 0

    //加载弹窗
    private var popupView: BasePopupView? = null
    /**
     * Replaced with a new store on each attach and cleared on detach; viewModel itself is fetched
     * from the activity's store, not from this one.
     */
    private lateinit var mViewModelStore: ViewModelStore
    private var lifecycleOwner: LifecycleOwner? = null
    private var instance: TtsToAudioManger? = null
    /**
     * Passed to every fragment except the audio one, and to the cup and config requests.
     */
    private val roomId: String

    constructor(context: LiveClassActivity, roomId: String) : super(context) {
        this.roomId = roomId
        initView(context)
    }

    constructor(context: LiveClassActivity, attrs: AttributeSet?, roomId: String) : super(
        context,
        attrs
    ) {
        this.roomId = roomId
        initView(context)
    }

    /**
     * Runs from both constructors, so binding, adapter, loading popup and dialog all exist before
     * the view is attached.
     */
    private fun initView(context: LiveClassActivity) {
        this.mContext = context
        // With a non-null root, inflate attaches the layout to that new ConstraintLayout and
        // returns the ConstraintLayout, so the tag and the binding below apply to that wrapper.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.frame_ai_class_layout, ConstraintLayout(context))
        // DataBindingUtil.bind picks the generated binding by the root's layout tag, so the tag
        // must be set before bind is called.
        view.tag = "layout/frame_ai_class_layout_0"
        dataBinding = DataBindingUtil.bind<FrameAiClassLayoutBinding>(view)!!
        addView(view)
        initData()
    }

    /**
     * Wires the pager, the rule dialog and the two buttons; the click handlers use viewModel,
     * which is only assigned on attach.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initData() {
        initFragmentList()
        // Inflated with no parent because it becomes the content of the side dialog rather than
        // part of this layout.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_left_rule, null)
        imageDialog = view.findViewById(R.id.img)
        // One loading popup is shared by the next button, setData and every result observer, which
        // show and dismiss it.
        popupView = XPopup.Builder(mContext).asLoading("正在加载中...")
        showDialog(view)
        configData(data)
        imageDialogClose = view.findViewById(R.id.aiClose)
        imageDialogClose.setOnClickListener { dialog?.dismiss() }
        dataBinding.aiTopDialog.setOnClickListener {
            dialog?.show()
        }

        // 下一页
        dataBinding.next.setOnClickListener {
            // Page type 7 is the end page: next then only posts AiCloseEvent and returns, without
            // awarding cups or loading anything.
            viewModel.clearAiStat()
            if (data?.typePage == 7) {
                if (data?.typePage == 7) {
                    // 结束了
                    EventBus.getDefault().post(AiCloseEvent())
                }
                return@setOnClickListener
            }
            closeDialog()
            // 奖杯
            val cupNum = data?.cupNum
            // Cups are sent only when the page awards a positive count; for example, cupNum 2
            // sends 2 and cupNum 0 sends nothing.
            if (cupNum!! > 0) {
                viewModel.sendCup(roomId, cupNum)
            }
            // The result comes back on getNewConfigTypeLive, whose observer calls setData and
            // dismisses the popup shown on the next line.
            viewModel.getNewConfig(data?.nextPageId, data?.aiModelConfigId, null,roomId)
            popupView?.show()
        }

        // On the end page this bottom image carries endImg and closes the interaction when tapped.
        dataBinding.nextBottom.setOnClickListener {
            EventBus.getDefault().post(AiCloseEvent())
        }
    }

    /**
     * Registers observers only when the view tree has a LifecycleOwner; if none is found, no
     * result ever reaches setData and the loading popup stays up.
     */
    private fun initViewModel() {
        lifecycleOwner?.let {
            viewModel.getNewConfigLiveData.observe(it) {

            }
        }
        lifecycleOwner?.let {
            // 拿到页面数据
            viewModel.getNewConfigTypeLive.observe(it) {
                // A failed response keeps the previous data and shows msg, but still dismisses the
                // loading popup.
                if (it.isSuccessful) {
                    data = it.data
                    data?.let { d ->
                        setData(d)
                    }
                } else {
                    Toast.makeText(mContext, it.msg, Toast.LENGTH_SHORT).show()
                }
                popupView?.dismiss()
            }
        }

        lifecycleOwner?.let {
            viewModel.getCupStatLiveData.observe(it) {
            }
        }

        lifecycleOwner?.let {
            viewModel.aiChatCopyData.observe(it) {
            }
        }
        lifecycleOwner?.let {
            viewModel.aiChatCopyLiveData.observe(it) {
                // Same handling as the page-data observer, except that the error text comes from
                // errorMsg().
                if (it.isSuccessful) {
                    data = it.data
                    data?.let { d ->
                        setData(d)
                    }
                } else {
                    Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }
                popupView?.dismiss()
            }
        }

        lifecycleOwner?.let {
            viewModel.getNewAiLiveData.observe(it) {
                if (it.isSuccessful) {
                    val aiNewWorkStatModel: AiNewWorkStatModel = it.data
                    // The popup stays up only while status is 1 and the first companion has no
                    // message yet; for example, status 1 with one companion whose messageDTO is
                    // null returns early, while status 0 or any failure dismisses it.
                    if (aiNewWorkStatModel.status == 1 && aiNewWorkStatModel.aiCompanionDTOS.size != 0) {
                        // 还没有消息时保持加载弹窗
                        if (aiNewWorkStatModel.aiCompanionDTOS.size > 0 && aiNewWorkStatModel.aiCompanionDTOS[0].messageDTO == null) {
                            return@observe
                        }
                    }
                }
                popupView?.dismiss()
            }
        }

        lifecycleOwner?.let {
            viewModel.getNumCup.observe(it) {
            }
        }
    }

    private fun configData(data: AiNewConfigValue?) {

    }

    private fun initFragmentList() {
        // Maps a pager position to a fragment kind; positions 0 to 5 each have their own fragment
        // and any higher position falls to the summary fragment, and each fragment gets this
        // layout as its listener.
        adapter = ViewPager2NewAdapter(mContext as FragmentActivity) {
            when (it) {
                0 -> {
                    val fragment = AiIAudioFragment.newInstance(this)
                    Log.e("Fragment", "创建实例AiIAudioFragment: ${fragment.hashCode()}")
                    fragment
                }

                1 -> {
                    val fragment = AiIVideoFragment.newInstance(roomId, this)
                    Log.e("Fragment", "创建实例AiIVideoFragment: ${fragment.hashCode()}")
                    fragment
                }

                2 -> {
                    val fragment = AiISelectFragment.newInstance(roomId, this, false)
                    Log.e("Fragment", "创建实例AiISelectFragment: ${fragment.hashCode()}")
                    fragment
                }

                3 -> {
                    val fragment = AiISingleWriteFragment.newInstance(roomId, this)
                    Log.e("Fragment", "创建实例AiISingleWriteFragment: ${fragment.hashCode()}")
                    fragment
                }

                4 -> {
                    val singleAnswerFragment = AiISingleAnswerFragment.newInstance(roomId, this)
                    Log.e(
                        "Fragment", "创建实例AiISingleAnswerFragment: ${singleAnswerFragment.hashCode()}"
                    )
                    singleAnswerFragment
                }

                5 -> {
                    val aiIChatAudioFragment = AiIChatAudioFragment.newInstance(roomId, this)
                    Log.e("Fragment", "创建实例AiIChatAudioFragment: ${aiIChatAudioFragment.hashCode()}")
                    aiIChatAudioFragment
                }

                else -> {
                    val aiChatSummaryFragment = AiIChatSummaryFragment.newInstance(roomId, this)
                    Log.e("Fragment", "创建实例AiIChatSummaryFragment: ${aiChatSummaryFragment.hashCode()}")
                    aiChatSummaryFragment
                }
            }
        }
        // Keeps at most one page on each side of the current page alive in addition to that page.
        dataBinding.viewPage.offscreenPageLimit = 1
        // A page is rebuilt in place, without a change animation: the old and the new fragment of a
        // position must not be alive at once, since they register the same observers.
        (dataBinding.viewPage.getChildAt(0) as RecyclerView).itemAnimator = null
        dataBinding.viewPage.adapter = adapter
        // 禁止滑动
        dataBinding.viewPage.isUserInputEnabled = false
    }

    /**
     * Sizes the pager to the largest 1.8:1 box inside layout_2, once, after the first layout pass.
     */
    private fun initAiLayout() {
        dataBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val lp = dataBinding.viewPage.layoutParams
                // 得到容器宽高
                val width = dataBinding.layout_2.width
                val height = dataBinding.layout_2.height
                // Example: with a 900x600 container, 600*1.8 = 1080 > 900, so the pager becomes
                // 900x500; with 900x400, 720 < 900, so it becomes 720x400.
                if (height * 1.8 == width.toDouble()) {
                    lp.width = width
                    lp.height = height
                } else if (height * 1.8 > width) {
                    lp.width = width
                    lp.height = (width / 1.8).toInt()
                } else {
                    lp.width = (height * 1.8).toInt()
                    lp.height = height
                }
                dataBinding.viewPage.layoutParams = lp
                // Removing the listener makes the sizing run once; leaving it would recompute
                // after every layout, including the one this change triggers.
                dataBinding.viewPage.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    // 显示下一步按钮
    fun showNext() {
        // Called by fragments through AiNextListener so that a page can reveal next once its step
        // is done.
        dataBinding.next.visibility = VISIBLE
    }

    // 设置后端传递的数据
    fun setData(data: AiNewConfigValue) {
        // Page types 0 to 6 map straight to the pager position; type 7 reuses position 0 when
        // endPage has no video and position 1 when it has one.
        popupView?.dismiss()
        this.data = data
        // 根据不同的数据来进行展示布局
        if (data.typePage == 7) {
            // 最后一页
            val endDeS = Gson().fromJson(data.endPage, AiNewConfigValue.EndPage::class.java)
            // endPage is a JSON string that is parsed here into EndPage on each call.
            if (endDeS.video == null) {
                // 显示最后一页图片
                dataBinding.viewPage.post { setCurrentItem(0) }
                GlideUtils.loadImageUrlNoBg(dataBinding.nextBottom, endDeS.endImg)
            } else {
                // 显示最后一页视频
                dataBinding.viewPage.post { setCurrentItem(1) }
            }
        } else {
            // Posted to the pager so the switch runs after pending layout work in the view's
            // message queue.
            dataBinding.viewPage.post { setCurrentItem(data.typePage) }
        }

        // Next shows only on types 0, 4 and 6, with its image from nextPageImg; type 7 shows
        // nextBottom instead, and every other type hides next until a fragment calls showNext.
        if (data.typePage == 0 || data.typePage == 4 || data.typePage == 6 || data.typePage == 7) {
            if (data.typePage != 7) {
                //  显示按钮
                dataBinding.next.visibility = VISIBLE
                GlideUtils.loadImageUrlNoBg(dataBinding.next, data.nextPageImg)
            } else {
                // 隐藏按钮
                dataBinding.next.visibility = GONE
                // 显示最后一页
                dataBinding.nextBottom.visibility = VISIBLE
            }
        } else {
            //  隐藏按钮
            dataBinding.next.visibility = GONE
        }
    }

    // 切换页面位置
    fun setCurrentItem(page: Int) {

        // The adapter is told the position first, then after 300 ms the pager jumps there with no
        // scroll animation.
        CoroutineScope(Dispatchers.Main).launch {
            adapter.switchToPosition(page)
            delay(300)
            dataBinding.viewPage.setCurrentItem(page, false)
        }
    }

    // 跳转指定页面
    fun switchToPage(model: AiJumpPageModel) {
        // Type 0 moves the pager to model.page with the default smooth scroll; any other type only
        // closes the side dialog.
        if (model.type == 0) {
            dataBinding.viewPage.setCurrentItem(model.page)
        } else {
            closeDialog()
        }
    }

    /**
     * Needs viewModel, so it must not be called before the view is attached.
     */
    fun setCupNum(num: Int) {
        this.num = num
        viewModel.getNumCup(num)
    }

    /**
     * Loads a page by keyword instead of by nextPageId; the answer arrives through the same
     * getNewConfigTypeLive observer as next.
     */
    fun jumpViewModelPage(keyword: String) {
        viewModel.getNewConfig(null, data?.aiModelConfigId, keyword,roomId)
    }

    /**
     * Only builds and configures the dialog; it does not show it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showDialog(view: View) {
        dialog = Dialog(mContext)
        dialog?.setContentView(view)
        // With both cancel options off, only the close icon, next or switchToPage can dismiss the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val window = dialog?.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val params = window.attributes
        // Places the dialog at the left edge, 40 dp in from it.
        params.gravity = Gravity.LEFT
        params.x = DisplayUtil.dp2px(40f)
        // Touches outside the dialog go to the windows behind it, so the class screen stays usable
        // while it is open.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    }

    fun closeDialog() {
        dialog?.dismiss()
    }

    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    /**
     * Attach is where viewModel and lifecycleOwner are first set, so the observers start only once
     * the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mViewModelStore = ViewModelStore()
        // Scoped to the activity, so this view shares one LiveVideoViewModel and its LiveData with
        // the activity.
        viewModel = ViewModelProvider(mContext).get(LiveVideoViewModel::class.java)
        // ViewTreeLifecycleOwner.get returns null when no owner is set on this view or any of its
        // ancestors.
        lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        initViewModel()
    }

    override fun onDetachedFromWindow() {
        viewModelStore.clear()
        super.onDetachedFromWindow()
    }

    override fun setOnCompletionListener() {
    }

    /**
     * Each call shows the bar again with the new text; hideCallStat only hides it and keeps the
     * last text.
     */
    override fun showCallStat(text: String) {
        dataBinding.callStatText.text = text
        dataBinding.callStatLayout.visibility = VISIBLE
    }

    override fun hideCallStat() {
        dataBinding.callStatLayout.visibility = GONE
    }

    /**
     * Hides the hang-up control inside the bar but leaves the bar itself as it is.
     */
    override fun hideCallStatButton() {
        dataBinding.callStatHangup.visibility = GONE
    }
}
