/*
 * A dialog that requests a student list from CourseStudentViewModel as soon as it is built, then
 * lets the user pick one student and reports the pick through an OnclickIdListener. Construction
 * inflates the layout, creates its own ViewModelStore, starts the request behind a loading popup,
 * and joins the host's lifecycle if the context is a LifecycleOwner. The result observer reports a
 * single student directly, or shows a selectable list or an empty state. On start and resume the
 * window is placed over the anchor view or across the top of the screen, and on destroy release
 * detaches everything.
 */
package com.torritor.roundtablepad.widget

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.Result
import com.torritor.roundtablepad.databinding.DialogBoschoolEnterBinding
import com.torritor.roundtablepad.interfaces.OnclickIdListener
import com.torritor.roundtablepad.model.StudentCheckModel
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper
import com.torritor.roundtablepad.wxplanet.view.adapter.StudentCheckAdapter
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseStudentViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

class BoschoolEnterDialog(context: Context) : Dialog(context), LifecycleEventObserver,
    ViewModelStoreOwner {
    private var anchorView: View? = null
    private lateinit var dataBinding: DialogBoschoolEnterBinding
    private lateinit var viewModel: CourseStudentViewModel
    /**
     * The selected student's id, name and phone. An empty stuId means nothing has been chosen yet,
     * and the confirm button rejects it.
     */
    private var stuId = ""
    private var name = ""
    private var phone = ""
    private lateinit var adapter: StudentCheckAdapter
    private var loadingPopup: LoadingPopupView? = null
    private lateinit var onclick: OnclickIdListener
    private lateinit var mViewModelStore: ViewModelStore
    private var registeredLifecycleOwner: LifecycleOwner? = null
    /**
     * Keeps the dialog from being added to a lifecycle twice, whether it was registered in
     * initView or in setLifecycleObserver. release clears it so a later registration can happen.
     */
    private var isLifecycleObserved = false

    /**
     * Added with observeForever, so it keeps getting results until release removes it. One student
     * is reported at once without the dialog ever showing, two or more fill the list, and none
     * shows the empty layout. Density is adapted again before each show.
     */
    private val stuObserver = Observer<Result<StudentCheckModel>> {
        dismissLoading()
        if (it.isSuccessful) {
            // A successful result must carry data; the !! throws if it does not.
            val dataList = it.data!!.stuList
            if (dataList.size == 1) {
                stuId = dataList[0].id
                name = dataList[0].stuName
                phone = dataList[0].stuPhone
                // onclick is lateinit, so setOnclickPosition must run before the first result
                // arrives.
                onclick.setOnCompletionListener(stuId, name, phone)
            } else if (dataList.size > 1) {
                showStuList()
                adapter.setNewInstance(dataList)
                adaptDensity()
                show()
            } else {
                showEmpty()
                adaptDensity()
                show()
            }
        } else Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
    }

    init {
        initView(context)
    }

    /**
     * Returns the same instance and does not show anything; showing happens only in the observer.
     */
    fun createShow() = this

    private fun initView(context: Context) {
        // Density is adapted before inflation, so the layout's dimensions resolve with the 1366f
        // setting from AutoSizeAdaptHelper.
        adaptDensity()
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.dialog_boschool_enter, ConstraintLayout(context))
        // DataBindingUtil.bind identifies the layout from the root view's tag, so the tag is set
        // before binding.
        layout.tag = "layout/dialog_boschool_enter_0"
        dataBinding = DataBindingUtil.bind<DialogBoschoolEnterBinding>(layout)!!
        setCancelable(false)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(layout)
        // The store must exist before ViewModelProvider(this) calls getViewModelStore, which
        // returns this lateinit field.
        mViewModelStore = ViewModelStore()
        viewModel = ViewModelProvider(this).get(CourseStudentViewModel::class.java)
        initViewModel()
        initData()
        if (context is LifecycleOwner && !isLifecycleObserved) {
            context.lifecycle.addObserver(this)
            registeredLifecycleOwner = context
            isLifecycleObserved = true
        }
    }

    private fun initData() {
        adapter = StudentCheckAdapter()
        dataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            stuId = adapter.data[position].id
            name = adapter.data[position].stuName
            phone = adapter.data[position].stuPhone
            adapter.setChangeItem(stuId)
        }

        dataBinding.boschoolEnterBtn.setOnClickListener {
            if (TextUtils.isEmpty(stuId)) {
                Toast.makeText(context, "请选择学生", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            onclick.setOnCompletionListener(stuId, name, phone)
            dismiss()
        }
    }

    private fun initViewModel() {
        showLoading()
        // The request starts during construction, before any chained setters have run.
        viewModel.courseLiveData.observeForever(stuObserver)
        viewModel.getStuLeaveList()
    }

    private fun showLoading() {
        // The popup is built once and reused on later calls.
        if (loadingPopup == null)
            loadingPopup = XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asLoading("正在加载中...")
        loadingPopup?.show()
    }

    private fun dismissLoading() {
        if (loadingPopup?.isShow == true) loadingPopup?.dismiss()
    }

    private fun showStuList() {
        dataBinding.studyLayout.visibility = View.VISIBLE
        dataBinding.emptyLayout.visibility = View.GONE
    }

    private fun showEmpty() {
        dataBinding.studyLayout.visibility = View.GONE
        dataBinding.emptyLayout.visibility = View.VISIBLE
    }

    fun setTitle(title: String): BoschoolEnterDialog {
        dataBinding.title10.text = title
        return this
    }

    fun setLifecycleObserver(observer: LifecycleOwner): BoschoolEnterDialog {
        if (!isLifecycleObserved) {
            observer.lifecycle.addObserver(this)
            registeredLifecycleOwner = observer
            isLifecycleObserved = true
        }
        return this
    }

    fun setOnclickPosition(onclickIdListener: OnclickIdListener): BoschoolEnterDialog {
        this.onclick = onclickIdListener
        return this
    }

    fun setAnchorView(view: View): BoschoolEnterDialog {
        anchorView = view
        return this
    }

    private fun applyWindowLayout() {
        val dialogWindow = window ?: return
        dialogWindow.setDimAmount(0f)
        // With no dim and FLAG_NOT_TOUCH_MODAL, touches outside the dialog's bounds reach the
        // windows behind it.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        val params = dialogWindow.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        val anchor = anchorView
        // A width of 0 means the anchor has not been laid out yet, so the full-width fallback is
        // used. Otherwise the dialog covers exactly the anchor's bounds in its window.
        if (anchor != null && anchor.width > 0) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            params.gravity = Gravity.LEFT or Gravity.TOP
            params.x = location[0]
            params.y = location[1]
            params.width = anchor.width
            params.height = anchor.height
        } else {
            val dm = context.resources.displayMetrics
            params.gravity = Gravity.TOP
            params.x = 0
            params.y = 0
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // Example: a 1600x2560 px screen at density 2 gives a height of 1600 - 180 = 1420 px.
            params.height = minOf(
                dm.widthPixels,
                dm.heightPixels
            ) - (90 * dm.density).toInt() // 屏幕短边减去90dp
        }
        dialogWindow.attributes = params
    }

    /**
     * Removes the forever observer, clears the dialog's own view models, leaves the lifecycle, and
     * dismisses both the dialog and the popup. Resetting isLifecycleObserved lets
     * setLifecycleObserver register again.
     */
    fun release() {
        if (this::viewModel.isInitialized) {
            viewModel.courseLiveData.removeObserver(stuObserver)
        }
        if (this::mViewModelStore.isInitialized) {
            mViewModelStore.clear()
        }
        registeredLifecycleOwner?.lifecycle?.removeObserver(this)
        registeredLifecycleOwner = null
        isLifecycleObserved = false
        dismiss()
        dismissLoading()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            adaptDensity()
            applyWindowLayout()
            dataBinding.root.requestLayout()
        }
    }

    override fun getViewModelStore() = mViewModelStore

    override fun onStart() {
        // Density is adapted before super.onStart, and the window is positioned after it.
        adaptDensity()
        super.onStart()
        applyWindowLayout()
    }

    private fun adaptDensity() {
        AutoSizeAdaptHelper.adapt(context.resources, 1366f)
    }

}
