/*
 * Runs one selection step of an AI-guided lesson: it shows a page of answer options with narration
 * audio, a background, a zoomable clue image in a side dialog, a trophy counter and an optional
 * call button. Page content arrives through LiveVideoViewModel LiveData and is applied by
 * initData(AiNewConfigValue?), which handles only configs whose typePage is 2 and decodes their
 * selectPage JSON with Gson. Choosing an option saves it, requests the next page config and shows
 * a loading popup that the config observer dismisses. Narration goes through the AudioPlayerManger
 * object, and isPlaying mirrors the play/pause icon; narration is paused while the view model
 * reports an active AI call. The trophy count and the next-step listener live in the companion, so
 * every instance shares them.
 */
package com.torritor.roundtablepad.view.live.ai

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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
import com.torritor.roundtablepad.databinding.FragmentAiSelectLayoutBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.model.AiNewConfigValue
import com.torritor.roundtablepad.utils.AudioPlayerManger
import com.torritor.roundtablepad.utils.DisplayUtil
import com.torritor.roundtablepad.view.adapter.SelectAiAnswerAdapter
import com.torritor.roundtablepad.view.live.LiveClassActivity
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import com.torritor.roundtablepad.widget.AlertToastDialog
import com.torritor.roundtablepad.widget.CenteringLinearLayoutManager
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk

import java.io.File

import kotlinx.coroutines.launch

/**
 * Implements AudioListener so the player can report completion, and the adapter's
 * OnItemClickListener so the adapter can call onItemClick.
 */
class AiISelectFragment : BaseFragment(), AudioListener, SelectAiAnswerAdapter.OnItemClickListener {
    lateinit var dataBinding: FragmentAiSelectLayoutBinding
    var data: AiNewConfigValue? = null
    lateinit var viewModel: LiveVideoViewModel
    /**
     * True means narration counts as playing and the top button shows the pause image; it starts
     * true although initData pauses the player, and playAudioIfNotInCall sets it again once a page
     * loads.
     */
    private var isPlaying = true
    private lateinit var adapter: SelectAiAnswerAdapter
    /**
     * Parsed form of data.selectPage; it stays null until a typePage 2 config is applied, so
     * before then the audio buttons set no source.
     */
    private var page: AiNewConfigValue.SelectPage? = null
    /**
     * Prompt image downloaded by Glide, kept so onDestroyView can delete it.
     */
    private var file: File? = null
    var popupView: BasePopupView? = null
    private var roomId: String? = null
    var audioManger: AudioPlayerManger? = null
    /**
     * Last call state seen by observeCallState, used to skip repeated values and to detect leaving
     * a call; starts at 0.
     */
    private var lastCallState: Int = 0
    /**
     * Whether narration was playing when a call began; resumeFromCall restarts audio only if this
     * is set.
     */
    private var wasPlayingBeforeCall = false

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        dataBinding = DataBindingUtil.inflate(
            inflater!!,
            R.layout.fragment_ai_select_layout,
            container,
            false
        )
        // Scoped to the activity, so this LiveVideoViewModel and its LiveData are the activity's
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(LiveVideoViewModel::class.java)
        return dataBinding
    }

    override fun initData() {
        roomId = arguments?.getString("roomId")
        // Nullable because arguments may be missing; the click handler compares with true, so a
        // missing flag takes the confirmation path.
        val isBsClass = arguments?.getBoolean("isBsClass")
        // The clue layout is inflated here and its zoomable view kept in imageDialog before
        // showDialog wraps it in a Dialog; initData later fills the image.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ai_left_rule, null)
        imageDialog = view.findViewById(R.id.img)

        showDialog(view)

        // Loading popup shown after an option is chosen and dismissed when a new config arrives or
        // the fragment pauses.
        popupView = XPopup.Builder(getContext())
            .asLoading("正在加载中...")


        // The player is the AudioPlayerManger object itself, registered with this fragment and
        // paused so nothing plays before a page loads.
        audioManger = AudioPlayerManger
        audioManger?.initAudio(this)
        audioManger?.pause()





        // Toggles narration: turning on sets the page audio as source again, plays it and tells
        // the adapter via notifySetAudio; turning off only pauses.
        dataBinding.aiTopAudio.setOnClickListener {
            isPlaying = !isPlaying
            if (isPlaying) {
                audioManger?.pause()
                page?.audio?.let {
                    audioManger?.setAudioSourceAi(it, this, this)
                }
                audioManger?.play()

                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.pauseAudioImg)

                adapter.notifySetAudio()
            } else {
                audioManger?.pause()
                GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
            }

        }
        // Replay always ends in the playing state: the player is reset, the page audio set again
        // and played, and the icon switches to the pause image.
        dataBinding.aiTopAudioSet.setOnClickListener {
            isPlaying = true
            audioManger?.resetPlay()
            page?.audio?.let {
                audioManger?.setAudioSourceAi(it, this, this)
            }
            audioManger?.play()
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.pauseAudioImg)
            adapter.notifySetAudio()
        }

        // The click listeners above only touch adapter when clicked, so this lateinit is set
        // before they can run; the adapter receives the same player.
        adapter = SelectAiAnswerAdapter(this, this, audioManger)

        dataBinding.recyclerView.layoutManager =
            CenteringLinearLayoutManager(mContext)
        dataBinding.recyclerView.adapter = adapter
        // Selecting an option requests the config for that option's pageId and saves the choice
        // against the current page's pageId, then pauses audio and shows the loading popup. In the
        // isBsClass flow this happens at once, otherwise only after the confirmation dialog's
        // positive button.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val item = adapter.getItem(position)
            val pageId = adapter.getItem(position).pageId
            if (isBsClass == true) {
                viewModel.getNewConfig(pageId, data?.aiModelConfigId, null, roomId)
                viewModel.saveSelect(
                    item.value,
                    item.comment,
                    roomId, data?.aiModelConfigId, data?.pageId!!,
                    item.optionsBackground
                )
                audioManger?.pause()
                popupView?.show()
            } else {

                AlertToastDialog.Builder(mContext)
                    .setLifecycleOwner(viewLifecycleOwner)
                    .setMsg("确认选项后将前往下一环节,请问是否继续")
                    .setPositiveButton {
                        viewModel.getNewConfig(pageId, data?.aiModelConfigId, null, roomId)
                        viewModel.saveSelect(
                            item.value,
                            item.comment,
                            roomId, data?.aiModelConfigId, data?.pageId!!,
                            item.optionsBackground
                        )
                        audioManger?.pause()
                        popupView?.show()
                    }
                    .show()

            }


        }
        // Shows the dim overlay together with the clue dialog; the dialog's close button hides
        // both.
        dataBinding.aiTopDialog.setOnClickListener {
            dataBinding.dialogBg.visibility = View.VISIBLE
            dialog.show()
        }
        
        // Setup call button
        setupCallButton()

        // Observes with viewLifecycleOwner, so this must run after the view exists.
        observeCallState()
    }

    override fun initViewModel() {
        lifecycleScope.launch {
            // These observers are registered once and follow the view lifecycle.
            run {
                viewModel.getNewConfigLiveData.observe(viewLifecycleOwner) {
                }
                // Only successful responses replace data and the page; the popup is dismissed
                // either way so a failed request does not leave the loading view up.
                viewModel.getNewConfigTypeLive.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        data = it.data
                        if (data != null) {
                            initData(data)

                        }
                    }
                    popupView?.dismiss()
                }
                viewModel.saveSelectLiveData.observe(viewLifecycleOwner) {}
                viewModel.aiChatCopyData.observe(viewLifecycleOwner) {}
                // A copied chat config goes through the same initData, so it too takes effect only
                // for typePage 2.
                viewModel.aiChatCopyLiveData.observe(viewLifecycleOwner) {
                    if (it.isSuccessful) {
                        initData(it.data)
                    }
                }
                viewModel.getNumCup.observe(viewLifecycleOwner) {
                    dataBinding.aiCupNum.text = it
                }
                // Any emission pauses narration without changing isPlaying or the icon.
                viewModel.clearAiStatLive.observe(viewLifecycleOwner) {
                    audioManger?.pause()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // setCupNum stores num even while not resumed; this shows the stored value when the
        // fragment returns to the foreground.
        dataBinding.aiCupNum.text = num.toString()
    }

    lateinit var imageDialog: SubsamplingScaleImageView

    /**
     * A config with typePage 1, for example, is ignored and the previous page stays. For typePage
     * 2 it stores the config, parses selectPage, refills the options, sets the narration and plays
     * it unless a call is active, loads the icons and background, and downloads the prompt image
     * for the clue dialog.
     */
    fun initData(data: AiNewConfigValue?) {
        if (data?.typePage == 2) {
            this.data = data
            val s = data.selectPage
            page = Gson().fromJson(
                s,
                AiNewConfigValue.SelectPage::class.java
            )

            adapter.setNewInstance(page!!.options)
            audioManger?.setAudioSourceAi(
                page!!.audio,
                this,
                this
            )
            // During an active call the new page stays paused and the icon shows the play image.
            playAudioIfNotInCall()
            GlideUtils.loadImageUrlNoBg(dataBinding.imageBg, page!!.background)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopDialog, data.clueImgImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data.pauseAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudioSet, data.replayAudioImg)
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCup, data.trophyImg)
            // The call button appears only when the config has a call image and isCallSupported
            // passes; otherwise it is hidden even if setupCallButton showed it.
            if (!TextUtils.isEmpty(data.callImg) && isCallSupported()) {
                dataBinding.aiTopCallStart.visibility = View.VISIBLE
                 GlideUtils.loadImageUrlNoBg(dataBinding.aiTopCallStart, data.callImg)
            } else {
                dataBinding.aiTopCallStart.visibility = View.GONE
            }
            dataBinding.aiCupNum.setTextColor(Color.parseColor(data.trophyColor))

            // The prompt is downloaded to a file because the zoomable view is given a file URI and
            // the scale is computed from the file's pixel width.
            Glide.with(this).download(page!!.prompt)
                .into(object : SimpleTarget<File>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                    }

                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?
                    ) {

                        file = resource
                        // The initial scale depends on the view width, so it is applied only once the view is laid out
                        if (imageDialog.isLaidOut && !imageDialog.isLayoutRequested) {
                            val initialScale = getInitImageScale(
                                resource.absolutePath,
                                imageDialog.width
                            )
                            // A view 800 px wide and an image 1600 px wide give a scale of 0.5, so
                            // the image fills the width and can zoom up to 2.0.
                            imageDialog.maxScale = initialScale * 4
                            imageDialog.setImage(
                                ImageSource.uri(Uri.fromFile(resource)),
                                ImageViewState(initialScale, PointF(0f, 0f), 0)
                            )
                            return
                        }
                        // Before layout the view width is 0 and the scale would fall back to 1, so
                        // the image is set on the first layout change; the listener removes itself
                        // so this runs once.
                        imageDialog.addOnLayoutChangeListener(object :
                            View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v?.removeOnLayoutChangeListener(this)
                                val initialScale = getInitImageScale(
                                    resource.absolutePath,
                                    imageDialog.width
                                )
                                imageDialog.maxScale = initialScale * 4
                                imageDialog.setImage(
                                    ImageSource.uri(Uri.fromFile(resource)),
                                    ImageViewState(initialScale, PointF(0f, 0f), 0)
                                )
                            }
                        })
                    }
                })
        }
    }

    /**
     * num is in the companion, so the count outlives this instance; when not resumed only the
     * value is stored and onResume shows it.
     */
    fun setCupNum(number: Int) {
        num = number
        
        // 未处于 resumed 状态时不更新界面
        if (!isResumed) return
        
        // 更新 aiCupNum TextView
        dataBinding.aiCupNum.text = num.toString()
    }

    /**
     * Calls need both the stored AI_CLASS_ISBS flag to be false and the host to be one of the two
     * live class activities; requireActivity throws if the fragment is detached.
     */
    private fun isCallSupported(): Boolean {
        val isBsClass = Hawk.get("AI_CLASS_ISBS", false)
        return !isBsClass && (requireActivity() is LiveClassActivity || requireActivity() is TkLiveClassActivity)
    }

    /**
     * Unsupported hosts get a hidden button and no click listener. A click requests a call only
     * while the view model reports idle (0), and the enabled state set here is a snapshot that
     * observeCallState keeps current.
     */
    private fun setupCallButton() {
        if (!isCallSupported()) {
            dataBinding.aiTopCallStart.visibility = View.GONE
            return
        }

        dataBinding.aiTopCallStart.setOnClickListener {
            if (viewModel.getAiCallState() == 0) {
                viewModel.requestAiCall()
            }
        }
        dataBinding.aiTopCallStart.visibility = View.VISIBLE
        dataBinding.aiTopCallStart.isEnabled = viewModel.getAiCallState() == 0
    }

    // State 0 is idle, state 2 is an active call
    private fun observeCallState() {
        viewModel.aiCallStateLive.observe(viewLifecycleOwner) { state ->
            val inCall = state == 2
            val hasState = state != null
            val stateChanged = !hasState || state != lastCallState
            // A repeated state, including a first 0 that matches the default, changes nothing.
            if (!stateChanged) return@observe
            val wasInCall = lastCallState == 2
            lastCallState = state
            dataBinding.aiTopCallStart.isEnabled = state == 0
            if (inCall) {
                pauseForCall()
            } else if (wasInCall && state == 0) {
                resumeFromCall()
            }
        }
    }

    /**
     * Records whether narration was playing so the end of the call can restore that; if it was
     * not, isPlaying and the icon are left alone.
     */
    private fun pauseForCall() {
        wasPlayingBeforeCall = isPlaying
        if (!wasPlayingBeforeCall) return
        isPlaying = false
        audioManger?.pause()
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    /**
     * Plays again only when pauseForCall found narration playing, without setting the source
     * again; clearing the flag makes a second resume do nothing.
     */
    private fun resumeFromCall() {
        if (!wasPlayingBeforeCall) return
        wasPlayingBeforeCall = false
        isPlaying = true
        audioManger?.play()
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.pauseAudioImg)
    }

    private fun playAudioIfNotInCall() {
        val inCall = viewModel.getAiCallState() == 2
        if (!inCall) {
            isPlaying = true
            audioManger?.play()
        } else {
            isPlaying = false
            GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
        }
    }

    /**
     * When the narration finishes, the state switches to stopped, so the next tap on the top
     * button sets the source and plays again.
     */
    override fun setOnCompletionListener() {
        isPlaying = false
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    /**
     * FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it, while back
     * and outside taps cannot close it, so only its own button does. The window sits at the left
     * edge, offset 40 dp.
     */
    fun showDialog(view: View) {
        dialog = Dialog(mContext)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.attributes.apply {
            gravity = Gravity.LEFT
            x = DisplayUtil.dp2px(40f)
        }
        dialog.window!!.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        val close: ImageView = view.findViewById(R.id.aiClose)
        close.setOnClickListener {
            dialog.dismiss()
            dataBinding.dialogBg.visibility = View.GONE
        }
    }

    /**
     * Created by showDialog from initData(); onDestroyView dismisses it, so it must exist by then.
     */
    private lateinit var dialog: Dialog

    /**
     * 动态获取初始化缩放比例
     */
    fun getInitImageScale(imagePath: String, viewWidth: Int): Float {
        // inJustDecodeBounds reads only the image dimensions without allocating pixels; if
        // decoding fails outWidth is not positive and 1 is returned.
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, opt)
        val imageWidth = opt.outWidth
        if (imageWidth > 0 && viewWidth > 0) {
            return viewWidth * 1.0f / imageWidth
        }
        return 1f
    }

    /**
     * Stops narration with stopAi rather than pause and shows the play image, so the next tap on
     * the top button sets the source again.
     */
    override fun onItemClick(position: Int) {
        isPlaying = false
        audioManger?.stopAi()
        GlideUtils.loadImageUrlNoBg(dataBinding.aiTopAudio, data?.playAudioImg)
    }

    /**
     * isPlaying is not changed here, so the icon keeps whatever image it had.
     */
    override fun onPause() {
        super.onPause()
        audioManger?.pause()
        popupView?.dismiss()
    }

    /**
     * Closes the clue dialog, unregisters this fragment from the player and drops it, clears the
     * shared listener and deletes the downloaded prompt file.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog.dismiss()
        audioManger?.clearListener(this)
        audioManger = null
        mListener = null
        file?.delete()
        Log.e("FragmentSelect", "实例销毁: ${this.hashCode()}")
    }

    companion object {
        /**
         * Static, so a later newInstance overwrites it and any instance's onDestroyView clears it
         * for all.
         */
        private var mListener: AiNextListener? = null
        private var num = 0
        /**
         * roomId and isBsClass go into the arguments Bundle and are read back in initData(); the
         * listener is kept in the companion instead.
         */
        fun newInstance(
            roomId: String,
            listener: AiNextListener,
            isBsClass: Boolean
        ): AiISelectFragment {
            mListener = listener
            val args = Bundle()
            val fragment = AiISelectFragment()
            args.putString("roomId", roomId)
            args.putBoolean("isBsClass", isBsClass)
            fragment.arguments = args
            return fragment
        }
    }
}
