/*
 * Shows a small floating panel that lets a user start, restart and submit a timed video recording,
 * with a live countdown of the remaining time. A Builder holds the id, a VideoUserStatus and a
 * listener, then builds and places the window; the dialog reads the status code to pick which
 * controls to show. Button taps call the LiveVideoViewModel, and its two LiveData results switch
 * the layout through startData or commitData, which also write the new status code back into the
 * shared VideoUserStatus. When the countdown ends, a recording still in progress is submitted and
 * the listener is notified. Cleanup runs only if a lifecycle owner was registered through
 * setLifecycleObserver.
 */
package com.torritor.roundtablepad.widget

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.DialogVideoRecordBinding
import com.torritor.roundtablepad.interfaces.VideoRecordListener
import com.torritor.roundtablepad.model.VideoUserStatus
import com.torritor.roundtablepad.utils.DateUtil
import com.torritor.roundtablepad.utils.DisplayUtil
import com.torritor.roundtablepad.view.BaseActivity
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel
import kotlin.math.roundToInt

/**
 * Acts as its own ViewModelStoreOwner, so the view model it gets lives only as long as this
 * dialog's store.
 */
class VideoRecordDialog : Dialog, LifecycleEventObserver, ViewModelStoreOwner {

    private lateinit var binding: DialogVideoRecordBinding
    private lateinit var mViewModelStore: ViewModelStore
    private lateinit var viewModel: LiveVideoViewModel
    private var countDownTimer: CountDownTimer?=null
    /**
     * Whole seconds left, updated on every tick and read by the click handlers; it stays 0 until
     * the first tick runs.
     */
    private var time : Long = 0
    private var builder: Builder? = null
    private var context: BaseActivity? = null

    /**
     * Requires the context to be a BaseActivity, because the cast here throws for any other
     * Context.
     */
    private constructor(context: Context, builder: Builder?) : super(context) {
        this.builder = builder
        this.context = context as BaseActivity
        initView(context)
    }

    private constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView(context)
    }

    private fun initView(context: Context) {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_video_record, null)
        // data binding resolves the layout from this tag
        view.tag = "layout/dialog_video_record_0"
        // The non-null assertion makes construction fail if binding returns null for this view.
        binding = DataBindingUtil.bind<DialogVideoRecordBinding>(view)!!
        setContentView(view)

        // Must be assigned before ViewModelProvider(this) runs, since getViewModelStore returns
        // this field.
        mViewModelStore = ViewModelStore()
        viewModel = ViewModelProvider(this).get(LiveVideoViewModel::class.java)
        initViewModel()

        setCancelable(false)

        initData()
    }

    private fun initData() {

        // Code 5 shows the recording layout and 10 the submitted layout, matching the values
        // startData and commitData store; any other code keeps the layout's default visibility.
        when(builder?.dataS?.stuRecordStatus) {
            0->{
                binding.layout_2.setBackgroundResource(R.drawable.icon_video_unstart_bg)
                binding.startRecord.visibility =  View.VISIBLE
                binding.layoutRecording.visibility = View.GONE
                binding.resetRecord.visibility =  View.GONE
            }
            5->{
                startData()
            }
            10->{
                commitData()
            }
        }


        countDownTimer?.cancel()
        // Total length is seconds times 1000 ms, ticking once per second; for example, 300 seconds
        // gives 300 ticks, and the digits turn color_F5B000 once fewer than 120 seconds remain.
        // Any running timer is cancelled first, so a second timer never runs alongside it.
        countDownTimer = object : CountDownTimer((builder?.dataS?.seconds!!*1000).toLong(), 1000){
            override fun onTick(countDown: Long) {

                time = countDown/1000
                if(time < 120){
                    binding.time1.setTextColor((context as AppCompatActivity).getColor(R.color.color_F5B000))
                    binding.time2.setTextColor((context as AppCompatActivity).getColor(R.color.color_F5B000))
                    binding.time3.setTextColor((context as AppCompatActivity).getColor(R.color.color_F5B000))
                    binding.time4.setTextColor((context as AppCompatActivity).getColor(R.color.color_F5B000))
                }else{
                    binding.time1.setTextColor((context as AppCompatActivity).getColor(R.color.black))
                    binding.time2.setTextColor((context as AppCompatActivity).getColor(R.color.black))
                    binding.time3.setTextColor((context as AppCompatActivity).getColor(R.color.black))
                    binding.time4.setTextColor((context as AppCompatActivity).getColor(R.color.black))
                }

                val timeStr = DateUtil.durationToString(countDown.toInt())
                // Strings shorter than five characters leave the digits unchanged; otherwise
                // characters 0, 1, 3 and 4 fill the four boxes, and character 2 is skipped.
                if(timeStr.length<5){
                    return
                }
                binding.time1.text = timeStr[0].toString()
                binding.time2.text = timeStr[1].toString()
                binding.time3.text = timeStr[3].toString()
                binding.time4.text = timeStr[4].toString()
            }
            override fun onFinish() {
                // A submit is sent only while the status is still 5. The dialog then closes and
                // reports success whatever the status was.
                if(builder?.dataS?.stuRecordStatus == 5){
                    viewModel.commitRecord(builder?.id)
                }
                dismiss()
                builder?.recordListener?.videoRecordSuccess()
            }
        }.start()



        // A tap with under 120 seconds left still starts recording, but it first shows a warning.
        // The button stays disabled until the start result arrives.
        binding.startRecord.setOnClickListener {
            if(time < 120){
                context?.snackbarToast(binding.resetRecord,"当前时间已小于2分钟，请注意时间安排",2000,Gravity.CENTER)
            }
            binding.progress.visibility = View.VISIBLE
            viewModel.startVideoRecord(builder?.id)
            binding.startRecord.isEnabled = false
        }

        binding.commitRecord.setOnClickListener {
            binding.progress.visibility = View.VISIBLE
            viewModel.commitRecord(builder?.id)
            binding.commitRecord.isEnabled = false
        }

        // Restarting sends the same start request as the first recording, so a successful response
        // moves back to the recording layout.
        binding.resetRecord.setOnClickListener {

            if(time < 120){
                context?.snackbarToast(binding.resetRecord,"当前时间已小于2分钟，请注意时间安排",2000,Gravity.CENTER)
            }
            binding.progress.visibility = View.VISIBLE
            viewModel.startVideoRecord(builder?.id)
            binding.resetRecord.isEnabled = false

        }
    }

    /**
     * Must be called so that ON_DESTROY of the owner cancels the timer, clears the store and
     * closes the dialog.
     */
    fun setLifecycleObserver(observer: LifecycleOwner) {
        observer.lifecycle.addObserver(this)
    }

    private fun initViewModel() {

        // observeForever delivers results with no lifecycle owner. Each response, whether it
        // succeeds or fails, hides the progress bar and re-enables the buttons.
        viewModel.startVideoRecordLiveData.observeForever {
            if(it.isSuccessful()){
                startData()
            }else{
                Toast.makeText(context,it.msg,Toast.LENGTH_SHORT).show()
            }
            binding.progress.visibility = View.GONE
            binding.resetRecord.isEnabled = true
            binding.startRecord.isEnabled = true
        }

        viewModel.commitRecordLiveData.observeForever {
            if(it.isSuccessful()){
                commitData()
            }else{
                Toast.makeText(context,it.msg,Toast.LENGTH_SHORT).show()
            }
            binding.progress.visibility = View.GONE
            binding.commitRecord.isEnabled = true
        }

    }

    private fun startData(){
        binding.layout_2.setBackgroundResource(R.drawable.icon_video_recoding_bg)
        binding.layoutRecording.visibility = View.VISIBLE
        binding.startRecord.visibility =  View.GONE
        binding.resetRecord.visibility =  View.GONE
        // Writing the code back to the shared VideoUserStatus lets onFinish see that a recording
        // is in progress.
        builder?.dataS?.stuRecordStatus = 5
    }

    private fun commitData(){
        binding.layout_2.setBackgroundResource(R.drawable.icon_video_commit_bg)
        binding.layoutRecording.visibility = View.GONE
        binding.startRecord.visibility =  View.GONE
        binding.resetRecord.visibility =  View.VISIBLE
        builder?.dataS?.stuRecordStatus = 10
    }

    override fun getViewModelStore(): ViewModelStore = mViewModelStore

    /**
     * Events other than ON_DESTROY are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_DESTROY -> {
                mViewModelStore.clear()
                viewModel.startVideoRecordLiveData.removeObserver {  }
                viewModel.commitRecordLiveData.removeObserver {  }
                countDownTimer?.cancel()
                countDownTimer = null
                dismiss()
            }
            else -> {}
        }
    }

    /**
     * Fields are read directly by the dialog, so the set calls must come before show for the
     * dialog to see them.
     */
    class Builder constructor(private val context: Context) {
        
        fun setIds(id: String?): Builder {
            this.id = id
            return this
        }
        
        fun setData(dataS: VideoUserStatus): Builder {
            this.dataS = dataS
            return this
        }

        fun setOnRecordListener(recordListener: VideoRecordListener): Builder {
            this.recordListener = recordListener
            return this
        }


        var id: String? = null
        var recordListener :VideoRecordListener? = null
        var dataS: VideoUserStatus? = null

        /**
         * Styles the window with no dimming and a transparent background, sizes it to 360 by 320
         * dp, and pins it to the start edge.
         */
        fun show(): VideoRecordDialog {
            val dialog = VideoRecordDialog(context,this)
            dialog.window!!.apply {
                setDimAmount(0.0f)
                setBackgroundDrawableResource(R.color.transparent)
                attributes.gravity = Gravity.START

                setLayout(DisplayUtil.dp2px(360f),DisplayUtil.dp2px(320f))
                val attrParams = attributes
                // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the screen behind it.
                // Using assignment here replaces any flags the attributes already held.
                attrParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                // Offsets the panel by 5% of the window width; for example, on a 2000 px wide
                // window x becomes 100.
                attrParams.x = (DisplayUtil.getWindowWidthNew(this@Builder.context) * 0.05).roundToInt()

                setAttributes(attrParams)
            }
            dialog.show()
            return dialog
        }
    }
}
