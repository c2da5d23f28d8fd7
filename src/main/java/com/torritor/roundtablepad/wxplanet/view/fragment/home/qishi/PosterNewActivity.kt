/*
 * Shows the gift task page with activity artwork, the user's check count and a prize list whose
 * display status is computed on the client. initData wires buttons to other screens, recording a
 * point for several of them, and adds bottom auto-scrolling when launched with fromName "推送".
 * Every onResume calls getPosterInfo, and the posterInfoLiveData observer fills either the
 * activity views or the no-activity view, then dismisses the loading view. A BackHomeEvent on the
 * event bus finishes the page.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.ActivityPosterNewBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.BackHomeEvent
import com.torritor.roundtablepad.widget.ImageScrollDialog
import com.torritor.roundtablepad.wxplanet.view.BaseActivity
import com.torritor.roundtablepad.wxplanet.view.adapter.PosterGiftAdapter
import com.torritor.roundtablepad.wxplanet.view.fragment.user.share.ShareSendActivity
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseViewModel
import com.orhanobut.hawk.Hawk

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼品任务（新版-活动）
 */
class PosterNewActivity : BaseActivity() {
    private lateinit var adapter: PosterGiftAdapter
    private lateinit var binding: ActivityPosterNewBinding
    private lateinit var viewModel: CourseViewModel

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poster_new);
        viewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        binding.back.setOnClickListener { finish() }
        binding.layoutBack.setOnClickListener { finish() }
        GlideUtils.loadImageUrl(binding.jumpBill, R.drawable.icon_poster_share_new)
    }

    override fun initData() {
        // getStringExtra returns null when the extra is missing; that null is passed to savePoint
        // and fails the "推送" check below.
        val fromName = intent.getStringExtra("fromName")
        binding.jumpBill.setOnClickListener {
            savePoint("打卡地图-立即分享")
            QiBillActivity.startBillNewActivity(this)
        }
        binding.newRule.setOnClickListener {
            savePoint("keyfrom", fromName, "转介绍首页-活动规则")
            ImageScrollDialog(this).setButtonShow(true).setLifecycleObserver(this).show()
        }
        binding.newRecord.setOnClickListener {
            savePoint("keyfrom", fromName, "转介绍首页-邀请记录")
            InviteRecordActivity.startInviteActivity(this)
        }
        binding.newCheck.setOnClickListener {
            savePoint("keyfrom", fromName, "转介绍首页-审核记录")
            ShareSendActivity.startShareActivity(this, 1)
        }
        binding.jumpUp.setOnClickListener {
            ShareSendActivity.startShareActivity(this, 0)
            savePoint("打卡地图-上传截图")

        }

        binding.myGift.setOnClickListener {
            PosterGiftActivity.startPosterGiftActivity(this)
        }
        adapter = PosterGiftAdapter()
        binding.giftRecyclerView.adapter = adapter

        // Auto-scroll applies only to the "推送" entry; other entries open at the top.
        if (fromName == "推送"){
            //用户触摸前布局变化时自动滚动到底部
            var autoSroll = true
            binding.scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if (autoSroll) {
                        // post delays the scroll until the current layout pass has finished, so
                        // fullScroll measures the new content height.
                        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) };
                    }
                }
            })
            binding.scrollView.setOnTouchListener { view, motionEvent ->
                autoSroll = false
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally.
                return@setOnTouchListener false
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Shown once here, but the observer dismisses it after every result, whether it succeeded
        // or failed.
        showXpoViewLoading()
        viewModel.posterInfoLiveData.observe(this) {
            if (it.isSuccessful) {
                val model = it.data
                if (model.hasActivity) {
                    binding.layoutPosterNew.visibility = View.GONE
                    GlideUtils.loadImageUrl(binding.top, model.headImage)
                    GlideUtils.loadImageUrl(binding.one, model.journeyImage)
                    // Example: checkCount 5 is shown as "5次".
                    binding.countText.text = "${model.checkCount}次"
                    GlideUtils.loadImageUrl(binding.two, model.ruleImage)
                    GlideUtils.loadImageUrl(binding.three, model.rewardDescImage)
                    val size = model.prizes.size
                    // Each prize gets newStatus from the user's total checks. Example: with
                    // checkCount 5 and prizes at 3 and 8, the 3-check prize gets 1 if its status
                    // is -1 and 2 otherwise, and the 8-check prize gets 0.
                    for (index in 0 until size) {
                        if (model.checkCount >= model.prizes[index].checkCount) {
                            if (model.prizes[index].status == -1) {
                                model.prizes[index].newStatus = 1
                            } else {
                                model.prizes[index].newStatus = 2
                            }
                        } else {
                            model.prizes[index].newStatus = 0
                        }
                    }
                    // Sends the prizes with their derived newStatus to the adapter, replacing the
                    // previous list.
                    adapter.setNewInstance(model.prizes)
                } else {
                    // Without an active campaign, this layout with the no-activity image is shown
                    // in place of the prize content.
                    binding.layoutPosterNew.visibility = View.VISIBLE
                    GlideUtils.loadImageUrl(binding.noPoster, model.noActivityImage)
                }
            } else {
                toast(it.msg)
            }
            dismissXpoViewLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so counts and prize states are current after returning from the
        // share, record or gift screens.
        viewModel.getPosterInfo()
    }

    companion object {
        /**
         * 礼品任务（新版-活动）
         */
        fun startPosterActivity(context: Context, fromName: String) {
            // A null or empty token means the user is not logged in, so the login screen opens and
            // this page does not.
            val token: String? = Hawk.get("token")
            if (TextUtils.isEmpty(token)) {
                OneKeyLoginDelayActivity.startUMActivity(context)
            } else {
                var intent = Intent(context, PosterNewActivity::class.java)
                // NEW_TASK allows starting from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("fromName", fromName)
                context.startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSingleEvent(successEvent: BackHomeEvent) {
        finish()
    }

    /**
     * Opts into the base class's event bus handling, which handleSingleEvent needs in order to
     * receive events.
     */
    override fun isEnableEventBus(): Boolean = true
}
