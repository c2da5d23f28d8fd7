/*
 * A student picker dialog that loads a student list through CourseStudentViewModel and reports the
 * chosen id, name and phone to an OnclickIdListener. Construction inflates and binds the layout
 * and creates the dialog's own ViewModelStore, so it can act as a ViewModelStoreOwner. It then
 * attaches a forever observer to courseLiveData and requests the list at once. The size of the
 * result sets the flow: one student is reported straight away without showing the dialog, several
 * fill the adapter and show it, and none gives a toast. The owner's ON_DESTROY removes the
 * observer, clears the store and dismisses the dialog, while ON_RESUME and onStart re-apply
 * sizing.
 */
package com.torritor.roundtablepad.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.Result
import com.torritor.roundtablepad.databinding.DialogStudyBillBinding
import com.torritor.roundtablepad.interfaces.OnclickIdListener
import com.torritor.roundtablepad.model.StudentCheckModel
import com.torritor.roundtablepad.model.StudentCheckModel.ListStuInfo
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper
import com.torritor.roundtablepad.wxplanet.view.adapter.StudentCheckAdapter
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseStudentViewModel

class StudyBillDialog constructor(context: Context) :
    Dialog(context), LifecycleEventObserver, ViewModelStoreOwner {
    private lateinit var dataBinding: DialogStudyBillBinding
    /**
     * Stops the dialog from being added twice as an observer when the context is a LifecycleOwner
     * and setLifecycleObserver is also called.
     */
    private var isLifecycleObserved = false
    /**
     * Selection state: an empty stuId means nothing is chosen yet; an item tap or the
     * single-student case fills all three fields.
     */
    private var stuId = ""
    private var name = ""
    private var phone = ""
    private var stuList: List<ListStuInfo> = ArrayList()
    /**
     * getViewModelStore returns this field, so it has to be assigned before any ViewModelProvider
     * reads it.
     */
    private lateinit var mViewModelStore: ViewModelStore
    private lateinit var viewModel: CourseStudentViewModel
    private lateinit var adapter: StudentCheckAdapter
    /**
     * Set through setOnclickPosition; being lateinit, any use before that throws.
     */
    private lateinit var onclick: OnclickIdListener
    /**
     * Holds the removal call for the forever observer, run and cleared on ON_DESTROY.
     */
    private var removeCourseObserver: (() -> Unit)? = null


    init {
        initView(context)
    }

    @SuppressLint("ResourceType")
    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_study_bill, ConstraintLayout(context))
        // inflate returns the ConstraintLayout root, so tag it for DataBindingUtil to find the layout binding
        view.tag = "layout/dialog_study_bill_0"
        dataBinding = DataBindingUtil.bind(view)!!
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(view)
        // Must come before the ViewModelProvider call below, which reads viewModelStore from this
        // dialog.
        mViewModelStore = ViewModelStore()
        viewModel = ViewModelProvider(this).get(CourseStudentViewModel::class.java)
        initViewModel()
        initData()
        // When the context is itself a LifecycleOwner, the dialog follows its lifecycle without
        // the caller calling setLifecycleObserver.
        if (context is LifecycleOwner && !isLifecycleObserved) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
            isLifecycleObserved = true
        }
    }


    private fun initData() {
        dataBinding.enterCancel.setOnClickListener {
            dismiss()
        }
        adapter = StudentCheckAdapter()
        dataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            stuId = (adapter.data[position] as ListStuInfo).id
            name = (adapter.data[position] as ListStuInfo).stuName
            phone = adapter.data[position].stuPhone
            // Tapping another row overwrites all three fields and passes the new id to the
            // adapter.
            adapter.setChangeItem(stuId)
        }
        dataBinding.enterCourse.setOnClickListener {
            // Confirm does nothing but show a toast until a student has been picked.
            if (TextUtils.isEmpty(stuId)) {
                Toast.makeText(context, "请选择学生", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            onclick.setOnCompletionListener(stuId, name, phone)
            dismiss()
        }


    }


    @SuppressLint("FragmentLiveDataObserve")
    private fun initViewModel() {
        // observeForever needs no owner, which suits a dialog that is not a LifecycleOwner; the
        // observer stays active until removeCourseObserver runs.
        observeCourseForever(viewModel.courseLiveData, Observer { //注册观察者
            if (it.isSuccessful) {
                stuList = (it.data as StudentCheckModel).stuList
                // For example, a list of one is reported to onclick at once and the dialog is
                // never shown, while a list of three is loaded into the adapter and shown for
                // picking.
                if (stuList.size == 1) {
                    stuId = stuList[0].id
                    name = stuList[0].stuName
                    phone = stuList[0].stuPhone
                    onclick.setOnCompletionListener(stuId, name, phone)
                } else if (stuList.size > 1) {
                    adapter.setNewInstance((it.data as StudentCheckModel).stuList)
                    show()
                } else {
                    Toast.makeText(context, "暂无学生", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
            }
        })
        // The request starts from the constructor; the observer above decides what happens with
        // the result.
        viewModel.getStuLeaveList()

    }

    private fun <T> observeCourseForever(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observeForever(observer)
        // The lambda captures this liveData and observer, so the removal later needs neither
        // reference.
        removeCourseObserver = { liveData.removeObserver(observer) }
    }


    public fun setTitle(title: String): StudyBillDialog {
        dataBinding.title10.text = title
        return this
    }

    public fun setButtonRight(btnTitle: String): StudyBillDialog {
        dataBinding.enterCourse.text = btnTitle
        return this
    }

    public fun setLifecycleObserver(observer: LifecycleOwner): StudyBillDialog {
        if (!isLifecycleObserved) {
            observer.lifecycle.addObserver(this)
            isLifecycleObserved = true
        }
        return this
    }

    public fun setOnclickPosition(onclickIdListener: OnclickIdListener): StudyBillDialog {
        this.onclick = onclickIdListener
        return this
    }


    /**
     * Returns the instance unchanged; the dialog is shown only by the observer, once more than one
     * student arrives.
     */
    public fun createShow(): StudyBillDialog {
        return this

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The forever observer is removed before the store is cleared, so a late result cannot
            // reach a dismissed dialog.
            removeCourseObserver?.invoke()
            removeCourseObserver = null
            // Clearing the store calls onCleared on the view models it holds.
            mViewModelStore.clear()
            this.dismiss()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // Re-applies the same scaling and full-width layout as onStart whenever the owner
            // resumes.
            AutoSizeAdaptHelper.adapt(context.resources, 390f)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dataBinding.root.requestLayout()
        }

    }

    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    override fun onStart() {
        // Scaling runs before super.onStart, so resources are already adapted when the dialog lays
        // out.
        AutoSizeAdaptHelper.adapt(context.resources, 390f)
        super.onStart()
        val window = window ?: return
        // From API 30 the size goes through the window attributes and below that through
        // setLayout; both give full width and content height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attr
        } else {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }


}
