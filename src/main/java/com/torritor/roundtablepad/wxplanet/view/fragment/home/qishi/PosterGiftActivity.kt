/*
 * Shows the user's gift records in a list that can be refreshed but not paged. initData binds the
 * adapter to the refresh layout, registers this activity as its listener and starts a refresh, so
 * onRefresh asks CourseViewModel for poster records. The posterRecordLiveData observer from
 * initViewModel then replaces the list and updates the status view, or shows a toast with the
 * error message.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi

import android.content.Context
import android.content.Intent

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.ActivityMyGiftListBinding
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener
import com.torritor.roundtablepad.wxplanet.view.BaseActivity
import com.torritor.roundtablepad.wxplanet.view.adapter.MyGiftItemAdapter
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseViewModel

/**
 * 我的礼品
 */
class PosterGiftActivity : BaseActivity(), OnRefreshAndLoadMoreListener {
    /**
     * Created in initData and used by the observer, so no result may be delivered before initData
     * has run.
     */
    private lateinit var adapter: MyGiftItemAdapter
    private lateinit var binding: ActivityMyGiftListBinding
    private lateinit var viewModel: CourseViewModel

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_gift_list);
        viewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        binding.close.setOnClickListener { finish() }
    }

    override fun initData() {
        adapter = MyGiftItemAdapter()
        //加载礼包集合网络请求
        binding.refreshLayout.init(true, LinearLayoutManager(mContext), adapter)
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this)
        // Paging is off, so each refresh reloads the whole list and onLoadMore is left empty.
        binding.refreshLayout.setLoadMoreEnabled(false)
        // Starts the first load through the listener registered above.
        binding.refreshLayout.autoRefresh()
    }

    override fun initViewModel() {
        viewModel.posterRecordLiveData.observe(this) {
            if (it.isSuccessful) {
                // Replaces the whole list instead of appending, which fits a refresh-only screen.
                adapter.setNewInstance(it.data)
                binding.refreshLayout.showHideStatusViewData(it.data, 1)
            } else {
                toast(it.msg)
            }
        }
    }

    companion object {
        /**
         * 我的礼品
         */
        fun startPosterGiftActivity(context: Context) {
            val intent = Intent(context, PosterGiftActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun onRefresh() {
        viewModel.getPosterRecord()
    }

    override fun onLoadMore() {
    }
}
