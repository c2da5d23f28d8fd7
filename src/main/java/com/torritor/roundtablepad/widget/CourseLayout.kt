/*
 * CourseLayout shows one course record page at a time, either a text asset or a video, and
 * switches to a reply list where answers are given, all driven by a CourseViewModel it owns
 * through its own ViewModelStore. The constructor inflates and binds the layout, wires click
 * handlers and shows the progress dialog. Attaching to a window creates the store and view model,
 * looks up the lifecycle owner, registers the LiveData observers and requests the course data by
 * id. The first successful course response fills stuRecordDTO, which every display and paging
 * method indexes by pageReply. The submit and score flows show dialogs and post RemoveViewEvent or
 * AddViewEvent through EventBus, and detaching clears the store, stops video and removes most
 * observers.
 */
package com.torritor.roundtablepad.widget

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.StuCourseLayoutBinding
import com.torritor.roundtablepad.interfaces.AddViewEvent
import com.torritor.roundtablepad.interfaces.RemoveViewEvent
import com.torritor.roundtablepad.model.CourseAnswerModel
import com.torritor.roundtablepad.model.ExamScoreModel
import com.torritor.roundtablepad.view.adapter.ReplyItemAdapter
import com.torritor.roundtablepad.viewmodel.CourseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own ViewModelStoreOwner, so the CourseViewModel lives exactly as long as
 * mViewModelStore, not as long as the hosting activity.
 */
class CourseLayout : FrameLayout, ViewModelStoreOwner {

    private lateinit var dataBinding: StuCourseLayoutBinding
    private lateinit var viewModel: CourseViewModel
    private lateinit var mContext: Activity


    private var adapter: ReplyItemAdapter? = null
    private var isFullScreen = false
    var id: String
    /**
     * Zero-based index into stuRecordDTO; next and last change it by one, and every show method
     * reads the record at this index.
     */
    var pageReply: Int = 0
    /**
     * Null until the first successful course response arrives; an empty list makes the tab click
     * handlers in initData ignore taps.
     */
    private var stuRecordDTO: List<CourseAnswerModel.StuRecordDTO>? = null

    /**
     * Taken from the view tree on attach; when it is null, initViewModel registers no observers,
     * yet getCourseAnswer is still called.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private lateinit var progress: ProgressDialog
    private var scoreDialog: TotalScoreDialog? = null
    /**
     * Created anew on each attach and cleared on detach, so each attachment gets a fresh
     * CourseViewModel.
     */
    private lateinit var mViewModelStore: ViewModelStore
    private var sureDialog: ToastSureDialog? = null



    constructor(context: Context, id:String):super(context){
        this.id=id
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?, id:String):super(context,attrs){
        this.id=id
        initView(context)
    }


    fun initView(context: Context) {
        // The cast requires an Activity context; the progress dialog, toasts and builder dialogs
        // all use it.
        mContext = context as Activity
        progress = ProgressDialog(mContext)
        progress.setCanceledOnTouchOutside(false)
        progress.setMessage("数据获取中...")
        // Passing a non-null root attaches the inflated layout to a new ConstraintLayout and
        // returns that wrapper, which is then tagged, bound and added.
        val view = LayoutInflater.from(context).inflate(
            R.layout.stu_course_layout,
            ConstraintLayout(context)
        )
        // DataBindingUtil.bind picks the generated binding class from the root tag, so this tag
        // must keep the layout-name form.
        view.tag = "layout/stu_course_layout_0"
        dataBinding = DataBindingUtil.bind(view)!!
        addView(view)
        // Shown here and again on attach; only the course and exam observers and
        // onDetachedFromWindow dismiss it.
        progress.show()
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        adapter = ReplyItemAdapter()
        dataBinding.courseRecycler.adapter = adapter
        // The callback uses viewModel, which is assigned only in onAttachedToWindow, so answers
        // can be saved only once the view is attached.
        adapter?.setResult { left, right ->
            viewModel.saveAnswer(left!!, right!!)
        }
        initData()
    }

    private fun initViewModel() {
        lifecycleOwner?.let {
            viewModel.courseLiveData.observe(it, Observer {
                if(it.isSuccessful){
                    // A successful response with null data dismisses the progress dialog and
                    // returns early, leaving the display unchanged.
                    val answerModel = it.data?: run {
                        progress.dismiss()
                        return@Observer
                    }
                    stuRecordDTO = answerModel.stuRecordDTO
                    // With an empty list nothing is shown, and the tab clicks stay ignored.
                    if (!stuRecordDTO.isNullOrEmpty()) {
                        showAsset()
                        // Preloads the current page's reply items, even though showAsset has just
                        // hidden the list.
                        adapter?.setNewInstance(stuRecordDTO!![pageReply].dtos)
                    }
                }else{
                    Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }
                progress.dismiss()
            })
        }
        lifecycleOwner?.let {
            viewModel.timeChangeData.observe(it, Observer {

            })
        }
        lifecycleOwner?.let {
            viewModel.timeLive.observe(it, Observer {
                dataBinding.time.text="已答题:${it}"
            })
        }
        // The request is sent between registrations; the later observers still attach before any
        // of their own requests are made.
        viewModel.getCourseAnswer(id)
        lifecycleOwner?.let {
            viewModel.saveLiveData.observe(it, Observer {
                if (!it.isSuccessful) {
                    Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }
            })
        }
        lifecycleOwner?.let {
            viewModel.examLiveData.observe(it, Observer {
                if(it.isSuccessful){
                    val scoreModel = it.data as ExamScoreModel
                    val stuTotalScore = scoreModel.stuTotalScore
                    // Dismisses any earlier score dialog so that only one is open.
                    scoreDialog?.dismiss()
                    scoreDialog=TotalScoreDialog.Builder(mContext)
                        .setData(stuTotalScore)
                        .show()
                }else{
                    Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }
                progress.dismiss()
            })
        }
        lifecycleOwner?.let {
            viewModel.changeLiveData.observe(it, Observer {
                if (it.isSuccessful) {
                    // Removal is announced first; the dialog's button then posts AddViewEvent so
                    // the host can bring the view back for another attempt.
                    EventBus.getDefault().post(RemoveViewEvent())
                    sureDialog=ToastSureDialog.Builder(mContext)
                        .setMsg("试卷已提交，请等待教师收卷")
                        .setButtonMsg("重新作答")
                        .setBackgroundIs(true)
                        .setPositiveButton{
                            EventBus.getDefault().post(AddViewEvent())
                        }
                        .show()
                } else {
                    Toast.makeText(mContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
                }
            })
        }

        lifecycleOwner?.let {
            // Completes a chain: getScore calls setTestStatsC, a successful result here requests
            // getExamScore, and its answer reaches the examLiveData observer, which opens the
            // TotalScoreDialog.
            viewModel.changeCLiveData.observe(it, Observer {
                if (it.isSuccessful) {
                    viewModel.getExamScore(id)
                }
            })
        }

    }

    private fun initData() {
        dataBinding.asset.isSelected = true
        dataBinding.asset.setOnClickListener {
            // A null list passes this check, so taps before data arrives go on with null-safe
            // lookups.
            if(stuRecordDTO != null && stuRecordDTO!!.size==0){
                return@setOnClickListener
            }
            showAsset()
            adapter?.audioStop()
        }

        dataBinding.reply.setOnClickListener {
            if(stuRecordDTO != null && stuRecordDTO!!.size==0){
                return@setOnClickListener
            }
            adapter?.setNewInstance(stuRecordDTO?.get(pageReply)?.dtos)
            showReply()
        }

        dataBinding.replyTest.setOnClickListener {
            if(stuRecordDTO != null && stuRecordDTO!!.size==0){
                return@setOnClickListener
            }
            // replyTest is selected only by showReply on the last page, so a tap there submits by
            // posting RemoveViewEvent and showing the wait dialog instead of reopening the list.
            if (dataBinding.replyTest.isSelected) {
                EventBus.getDefault().post(RemoveViewEvent())
                sureDialog=ToastSureDialog.Builder(mContext)
                    .setMsg("试卷已提交，请等待教师收卷")
                    .setButtonMsg("重新作答")
                    .setBackgroundIs(true)
                    .setPositiveButton{
                        EventBus.getDefault().post(AddViewEvent())
                    }
                    .show()
                return@setOnClickListener
            }
            adapter?.setNewInstance(stuRecordDTO?.get(pageReply)?.dtos)
            showReply()
        }

        // next is visible only in the reply view on a page other than the last, so paging forward
        // always lands on the next record's asset view.
        dataBinding.next.setOnClickListener {
            pageReply++
            showAsset()
            adapter?.audioStop()
        }

        dataBinding.last.setOnClickListener {
            // last is hidden whenever pageReply is 0 in both show methods, which keeps the index
            // from going below zero through this button.
            pageReply--
            showAsset()
            adapter?.audioStop()
        }
        dataBinding.imageSmall.setOnClickListener {
            startBigView()
        }
        dataBinding.imageBig.setOnClickListener {
            startSmallView()
        }
        dataBinding.videoBg.setOnClickListener {
            dataBinding.videoViewSmall.start()
            dataBinding.videoBg.visibility = GONE
        }
    }

    private fun setVideoView() {
        // Both players get the same topicNameStr URI, so switching between the small and big views
        // plays the same source.
        dataBinding.videoView.setVideoURI(Uri.parse(stuRecordDTO?.get(pageReply)?.topicNameStr))
        dataBinding.videoView.setMediaController(MediaController(mContext))
        dataBinding.videoViewSmall.setVideoURI(Uri.parse(stuRecordDTO?.get(pageReply)?.topicNameStr))
        dataBinding.videoViewSmall.setMediaController(MediaController(mContext))
    }

    private fun showAsset() {
        dataBinding.asset.isSelected = true
        dataBinding.reply.isSelected = false
        dataBinding.courseRecycler.visibility = GONE
        // Type 0 shows the text panel; any other type shows the video controls. For example, type
        // 2 makes the video views visible at first, then takes the else branch below, which sets
        // the text and hides imageSmall; only type 1 loads video.
        dataBinding.videoViewSmall.visibility = if (stuRecordDTO?.get(pageReply)?.type == 0) GONE else VISIBLE
        dataBinding.videoBg.visibility = if (stuRecordDTO?.get(pageReply)?.type == 0) GONE else VISIBLE
        dataBinding.imageSmall.visibility = if (stuRecordDTO?.get(pageReply)?.type == 0) GONE else VISIBLE
        dataBinding.assetContent.visibility = if (stuRecordDTO?.get(pageReply)?.type == 0) VISIBLE else GONE
        dataBinding.replyTest.visibility = VISIBLE
        dataBinding.replyTest.isSelected = false
        // next is always hidden in the asset view; moving forward is done from the reply view.
        dataBinding.next.visibility = GONE
        dataBinding.last.visibility = if (pageReply <= 0) GONE else VISIBLE
        if (stuRecordDTO?.get(pageReply)?.type == 1) {
            setVideoView()
        } else {
            dataBinding.assetContentText.text = stuRecordDTO?.get(pageReply)?.topicNameStr
            dataBinding.imageSmall.visibility = GONE
        }
        dataBinding.title.text = stuRecordDTO?.get(pageReply)?.title
    }

    private fun showReply() {
        dataBinding.reply.isSelected = true
        dataBinding.asset.isSelected = false
        dataBinding.courseRecycler.visibility = VISIBLE
        // Stops the small player so that no video keeps playing behind the reply list.
        if (dataBinding.videoViewSmall.isPlaying) {
            dataBinding.videoViewSmall.stopPlayback()
        }
        dataBinding.videoViewSmall.visibility = GONE
        dataBinding.videoBg.visibility = GONE
        dataBinding.imageSmall.visibility = GONE
        dataBinding.assetContent.visibility = GONE
        dataBinding.last.visibility = if (pageReply == 0) GONE else VISIBLE
        // Without course data the view is treated as the last page.
        if (pageReply == (stuRecordDTO?.lastIndex ?: 0)) {
            dataBinding.next.visibility = GONE
            dataBinding.replyTest.visibility = VISIBLE
            dataBinding.replyTest.isSelected = true
        } else {
            dataBinding.next.visibility = VISIBLE
            dataBinding.replyTest.visibility = GONE
        }
        // Each new page's reply list starts at its first item.
        dataBinding.courseRecycler.scrollToPosition(0)
    }

    private fun startSmallView() {
        // The position is read before pausing and applied in the prepared listener set below, so
        // the small view continues where the big view stopped.
        val position = dataBinding.videoView.currentPosition
        if (dataBinding.videoView.isPlaying) {
            dataBinding.videoView.pause()
        }
        dataBinding.videoView.visibility = GONE
        dataBinding.imageBig.visibility = GONE
        dataBinding.videoViewSmall.visibility = VISIBLE
        dataBinding.imageSmall.visibility = VISIBLE
        dataBinding.videoViewSmall.setOnPreparedListener {
            dataBinding.videoViewSmall.seekTo(position)
            dataBinding.videoViewSmall.start()
        }
    }

    private fun startBigView() {
        // Mirrors startSmallView: the big view resumes at the small view's position once it is
        // prepared.
        val position = dataBinding.videoViewSmall.currentPosition
        if (dataBinding.videoViewSmall.isPlaying) {
            dataBinding.videoViewSmall.pause()
        }
        dataBinding.videoViewSmall.visibility = GONE
        dataBinding.imageSmall.visibility = GONE
        dataBinding.videoView.visibility = VISIBLE
        dataBinding.imageBig.visibility = VISIBLE
        dataBinding.videoView.setOnPreparedListener {
            dataBinding.videoView.seekTo(position)
            dataBinding.videoView.start()
        }
    }


    /**
     * Called by the host to start the score chain that the changeCLiveData observer continues.
     */
    fun getScore(idScore: String) {
        viewModel.setTestStatsC(idScore)
    }

    /**
     * Shows the same wait dialog as the submit paths, but without posting RemoveViewEvent first.
     */
    fun showWaitDialog(){
        sureDialog=ToastSureDialog.Builder(mContext)
            .setMsg("试卷已提交，请等待教师收卷")
            .setButtonMsg("重新作答")
            .setBackgroundIs(true)
            .setPositiveButton{
                EventBus.getDefault().post(AddViewEvent())
            }
            .show()
    }

    /**
     * Closes both dialogs and hides the size toggles.
     */
    fun dismissScore(){
        sureDialog?.dismiss()
        scoreDialog?.dismiss()
        dataBinding.imageBig.visibility=GONE
        dataBinding.imageSmall.visibility=GONE
    }

    override fun getViewModelStore(): ViewModelStore {
        // Valid only after onAttachedToWindow has created the store; an earlier call fails on the
        // uninitialized lateinit property.
        return mViewModelStore
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The store must exist before ViewModelProvider(this) asks for it on the next line.
        mViewModelStore = ViewModelStore()
        viewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        // Returns null when no lifecycle owner is set on this view or its ancestors, and then no
        // observers are registered.
        lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        progress.show()
        initViewModel()
        dataBinding.videoView.resume()
        dataBinding.videoViewSmall.resume()
    }

    override fun onDetachedFromWindow() {
        // Clearing the store clears the CourseViewModel it holds; the next attach creates a new
        // one.
        mViewModelStore.clear()
        dataBinding.videoView.stopPlayback()
        dataBinding.videoViewSmall.stopPlayback()
        progress.dismiss()
        lifecycleOwner?.let {
            viewModel.courseLiveData.removeObservers(it)
        }
        lifecycleOwner?.let {
            viewModel.saveLiveData.removeObservers(it)
            viewModel.timeChangeData.removeObservers(it)
            viewModel.timeLive.removeObservers(it)
            viewModel.changeLiveData.removeObservers(it)
            // The score observers stay: the host removes this view on "rolling" and then calls
            // getScore, which still has to reach the score dialog.
        }
        // Releases the adapter's audio player along with the stopped video players.
        adapter?.audioRelease()
        super.onDetachedFromWindow()
    }

}
