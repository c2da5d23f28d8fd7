/*
 * Lists students from CourseStudentViewModel, lets the user pick one, then logs in with the stored
 * token and that student id and opens a web page with the new token appended. The fragment layout
 * and each list item view are inflated while display metrics temporarily use the configuration
 * densityDpi, and the earlier metrics are put back right after. The selection lives in stuId,
 * which a row click sets, a UserClassEvent can preset through homeId, and a successful login
 * clears. viewModel must exist from onCreate before initViewModel attaches observers, and
 * dataBinding must come from initView before initData or any observer touches it. A separate ad
 * request fills the bottom image, and clicking it follows the first banner's link.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.Constants
import com.torritor.roundtablepad.databinding.AdapterStuCourseInfoBinding
import com.torritor.roundtablepad.databinding.FragmentEnterCourseBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent
import com.torritor.roundtablepad.interfaces.UserClassEvent
import com.torritor.roundtablepad.model.BannerListModel
import com.torritor.roundtablepad.model.StudentCheckModel.ListStuInfo
import com.torritor.roundtablepad.view.webview.WebViewNoTitleActivity
import com.torritor.roundtablepad.widget.BannerJumpHelper
import com.torritor.roundtablepad.wxplanet.view.adapter.StudentCheckAdapter
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseStudentViewModel
import com.orhanobut.hawk.Hawk
import com.tencent.bugly.library.Bugly
import com.tencent.tddiag.TDDiag
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课堂入口：选择学生后登录并进入课堂 H5。
 * 布局与列表项按系统实际 dpi 创建，创建完成后恢复原有的显示密度。
 */
class CourseSelectFragment : BaseFragment() {

    /**
     * Assigned in initView; every later use depends on that having run first.
     */
    lateinit var dataBinding: FragmentEnterCourseBinding
    private lateinit var viewModel: CourseStudentViewModel
    private lateinit var adapter: StudentCheckAdapter
    /**
     * Holds the last non-empty banner list; empty or failed responses hide the image but leave
     * this unchanged.
     */
    private var windowData: List<BannerListModel> = ArrayList()

    // 事件传入的跳转地址，登录成功后拼上 ?token= 打开
    private var bannerUrl: String? = null

    /**
     * 需要默认选中的学生id，选中后清空
     * */
    private var homeId: String? = null
    private var stuId: String? = null
    private var stuList: MutableList<ListStuInfo> = java.util.ArrayList()
    /**
     * Zero means the original metrics are not captured yet; once set, the saved values are never
     * overwritten by later switches.
     */
    private var savedDensity = 0f
    private var savedScaledDensity = 0f
    private var savedDensityDpi = 0

    // 临时改用系统 dpi 计算的密度，首次调用时保存原有密度
    private fun applySystemDensity() {
        val dm = resources.displayMetrics
        if (savedDensity == 0f) {
            savedDensity = dm.density
            savedScaledDensity = dm.scaledDensity
            savedDensityDpi = dm.densityDpi
        }
        // For example, a configuration densityDpi of 320 gives a density of 2.0.
        val systemDensity = resources.configuration.densityDpi / 160f
        dm.density = systemDensity
        dm.scaledDensity = systemDensity
        dm.densityDpi = resources.configuration.densityDpi
    }

    // 恢复保存的原有密度
    private fun restoreAutoSizeDensity() {
        // Nothing was captured yet, so the current metrics are left as they are.
        if (savedDensity <= 0f) return
        val dm = resources.displayMetrics
        dm.density = savedDensity
        dm.scaledDensity = savedScaledDensity
        dm.densityDpi = savedDensityDpi
    }

    /**
     * The finally block restores the metrics even if the block throws, so a failed inflation
     * cannot leave the whole activity on the system density.
     */
    private fun <T> withSystemDensity(block: () -> T): T {
        applySystemDensity()
        return try {
            block()
        } finally {
            restoreAutoSizeDensity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CourseStudentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return withSystemDensity {
            initView(inflater, container, savedInstanceState)
        }.root
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ViewDataBinding {
        dataBinding = DataBindingUtil.inflate(
            inflater!!,
            R.layout.fragment_enter_course, container, false
        )
        // Uses the saved original density, not the system one: with savedDensity 1.5 the cap is
        // 180 px.
        dataBinding.courseBottomImg.maxHeight = (120 * savedDensity).toInt()
        return dataBinding
    }

    override fun initData() {
        // Only view holder creation is wrapped, so item layouts inflate with system density while
        // binding later runs with the restored metrics.
        adapter = object : StudentCheckAdapter() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseDataBindingHolder<AdapterStuCourseInfoBinding> {
                applySystemDensity()
                try {
                    return super.onCreateViewHolder(parent, viewType)
                } finally {
                    restoreAutoSizeDensity()
                }
            }
        }
        dataBinding.recyclerView.adapter = adapter

        // Marks the tapped student as the current selection; the adapter shows it through
        // setChangeItem.
        adapter.setOnItemClickListener { _, _, pos ->
            val itemBean = adapter.data[pos] as ListStuInfo
            stuId = itemBean.id
            adapter.setChangeItem(stuId)
        }

        dataBinding.enterCourse.setOnClickListener { view ->
            if (TextUtils.isEmpty(stuId)) {
                toast("请选择学生"); return@setOnClickListener
            }
            showLoadingDialog()
            // The result arrives in the phoneLogin observer, which closes this loading dialog.
            viewModel.setLogin(Hawk.get("token"), stuId)
        }

        dataBinding.courseBottomImg.setOnClickListener {
            // 没有图片数据时不响应点击
            if (windowData.isEmpty()) return@setOnClickListener
            // Only the first banner is shown and clickable.
            val banner = windowData[0]
            BannerJumpHelper.jumpActivity(banner.link, activity)
            savePoint("bannerId", banner.id, "课堂入口")
        }
    }

    override fun initViewModel() {
       viewModel.courseLiveData.observe(this){ it ->
           if (it.isSuccessful) {
               stuList = it.data.stuList
                // The adapter receives the same list object as stuList, so the in-place swap in
                // setDataStudent is visible to it.
                adapter.setNewInstance(it.data.stuList)
               setDataStudent(stuList)
           } else {
               // token 为空（未登录）时不弹 toast
               if (TextUtils.isEmpty(Hawk.get<String>("token"))) return@observe
               toast(it.errorMsg())
           }
       }
        // First load of the student list; courseLiveData delivers the result.
        viewModel.getStuLeaveList()


        viewModel.phoneLogin.observe(this) {
            dismissLoadingDialog()
            if (it.isSuccessful) {
                // The saved token is tokenHead and token joined, the same string appended to the
                // URL below.
                Hawk.put("token_pad", it.data.tokenHead + it.data.token)
                Hawk.put("refreshToken", it.data.refreshToken)
                Hawk.put("login_user_id", it.data.id)
                // Stores an absolute expiry in seconds: expiresIn 7200 at 1,000,000 s gives
                // 1,007,200.
                Hawk.put(
                    "system_time",
                    it.data.expiresIn + System.currentTimeMillis() / 1000
                )
                Bugly.updateUserId(mContext, "11_${it.data.id}")
                TDDiag.setUserId("11_${it.data.id}")
                // 有事件传入的地址则打开该地址（拼 ?token=），否则打开 H5_CLASS_URL
                if (!TextUtils.isEmpty(bannerUrl)) {
                    WebViewNoTitleActivity.start(mContext, bannerUrl + "?token=" + it.data.tokenHead + it.data.token, "",
                        it.data.tokenHead + it.data.token)
                } else {
                    WebViewNoTitleActivity.start(mContext, Constants.H5_CLASS_URL + "?token=" + it.data.tokenHead + it.data.token, "",
                        it.data.tokenHead + it.data.token)
                }

                // Clears the selection so the next entry needs a fresh choice; bannerUrl is kept
                // until the fragment is hidden.
                stuId = null
                adapter.setChangeItem("")
            } else {
                toast(it.errorMsg())
            }
        }

        // Shows the first banner's image, or hides the image when the list is empty or the request
        // fails.
        viewModel.bannerLiveData.observe(this) {
            if (it.isSuccessful) {
                if (it.data.isNullOrEmpty()) {
                    // 列表为空时隐藏图片
                    dataBinding.courseBottomImg.visibility = View.GONE
                } else {
                    windowData = it.data
                    val banner = it.data[0]
                    GlideUtils.loadImageUrl(dataBinding.courseBottomImg, banner.image)
                    dataBinding.courseBottomImg.visibility = View.VISIBLE
                }
            } else {
                // 请求失败时隐藏图片
                dataBinding.courseBottomImg.visibility = View.GONE
            }
        }
    }

    /**
     * Looks for the first student whose id equals homeId. It checks that student, moves it to the
     * top and makes it the selection. If no id matches, homeId is kept for the next list load.
     */
    private fun setDataStudent(list: MutableList<ListStuInfo>) {
        if (homeId != null) {
            for (id in list.indices) {
                if (homeId.equals(list[id].id)) {
                    val element = list[id]
                    element.itemCheck = true
                    // A match at index 3 swaps places with index 0, so the other students keep
                    // their order apart from that pair.
                    java.util.Collections.swap(list,0,id)
                    stuId = element.id
                    adapter.notifyDataSetChanged()
                    homeId = null
                    return
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the fragment is hidden, onHiddenChanged fetches the ad when it is shown again.
        if(isHidden){
            return
        }
        // 拉取课堂入口图片
        viewModel.getAllAd("app_banner_class_entrance")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The isInitialized check keeps this from using viewModel before onCreate has assigned it.
        if (!hidden && ::viewModel.isInitialized) {
            viewModel.getStuLeaveList()
            viewModel.getAllAd("app_banner_class_entrance")
            // Showing returns here, so bannerUrl is cleared only when hidden or before viewModel
            // exists.
            return
        }
        // 清掉保存的跳转地址
        bannerUrl = null

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSingleEvent(successEvent: LoginSuccessEvent) {
        // Reloads the student list after a login elsewhere.
        viewModel.getStuLeaveList()
    }

    /**
     * 记录默认选中的学生id与跳转地址，并刷新学生列表
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSingleEvent(event: UserClassEvent?) {
        // A null event sets both fields to null, clearing any preselection and target URL.
        homeId = event?.id
        bannerUrl = event?.url
        viewModel.getStuLeaveList()
    }

    override fun isEnableEventBus(): Boolean {
        return true
    }
}
