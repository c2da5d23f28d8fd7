/*
 * Shows a QR code image that two HomeViewModel results can load, and offers a jump to a WeChat
 * mini program page. initView sets up the binding and the view model, and initData then wires up
 * the buttons and the observers and requests the lead data. When the screen is destroyed, it posts
 * RefreshHomeCourseEvent. The companion starter sends users who have no stored token to one-key
 * login instead of opening this screen.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.ActivitySampleScodeBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.RefreshHomeCourseEvent
import com.torritor.roundtablepad.wxapi.WxHelper
import com.torritor.roundtablepad.wxplanet.view.BaseActivity
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity
import com.torritor.roundtablepad.wxplanet.viewmodel.HomeViewModel
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus

class SampleCodeAddActivity : BaseActivity(){

    lateinit var dataBinding:ActivitySampleScodeBinding
    private lateinit var viewModel : HomeViewModel

    override fun initView() {
        // initData uses dataBinding and viewModel, so these lateinit fields must be set here
        // first.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sample_scode)
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun isLight() = true

    override fun initData() {
        dataBinding.back.setOnClickListener {
            finish()
        }
        dataBinding.addClass.setOnClickListener {
            WxHelper.getInstance().jumpToMiniProgram("MINI_PROGRAM_ID", "pages/ccQRcode/index")
        }

        // A failed lead result shows its msg as a toast, and the image is left unchanged.
        viewModel.leadLiveData.observe(this, {
            if(it.isSuccessful){
                GlideUtils.loadImageUrl(dataBinding.scode,it.data.weChatPicture)
            }else{
                toast(it.msg)
            }
        })
        // The request is made after the observer is registered.
        viewModel.getLead()

        // Both observers write to the same scode view, so the result that arrives last decides the
        // image.
        viewModel.codeLiveData.observe(this){
            if(it.isSuccessful){
                GlideUtils.loadImageUrl(dataBinding.scode,it.data)
            }else{
                toast(it.errorMsg())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The event is posted on every destroy, whether the user pressed back or the system closed
        // the screen.
        EventBus.getDefault().post(RefreshHomeCourseEvent())
    }

    companion object{
        fun startCodeActivity(context:Context){
            // TextUtils.isEmpty treats null as empty, so a missing token also leads to the login
            // screen.
            if(TextUtils.isEmpty(Hawk.get("token"))){
                OneKeyLoginDelayActivity.startUMActivity(context)
            }else{
                context.startActivity(Intent(context,SampleCodeAddActivity::class.java))
            }
        }

    }
}
