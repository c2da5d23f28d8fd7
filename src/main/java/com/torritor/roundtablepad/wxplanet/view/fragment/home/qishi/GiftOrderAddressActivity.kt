/*
 * Claims a check-in prize. It shows the prize passed in the intent, takes a delivery address and
 * submits the claim. The address starts as the first entry of the loaded list and can be replaced
 * by one returned from SettingAddressActivity. Submitting first fetches the business id and then
 * asks the view model for the claim. The loading dialog stays up across both calls. On success the
 * screen posts BackHomeEvent and closes.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.ApiPlanetHelper
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.BackHomeEvent
import com.torritor.roundtablepad.model.AddressListModel
import com.torritor.roundtablepad.model.PosterInfoModel
import com.torritor.roundtablepad.wxplanet.view.BaseActivity
import com.torritor.roundtablepad.wxplanet.view.setup.SettingAddressActivity
import com.torritor.roundtablepad.wxplanet.viewmodel.AddressViewModel

import org.greenrobot.eventbus.EventBus

/**
 * 领取奖品：选择收货地址并提交
 */
class GiftOrderAddressActivity : BaseActivity() {
    private lateinit var viewModel: AddressViewModel
    private lateinit var prize: PosterInfoModel.Prize
    /**
     * Null until the address list loads or the user picks an address; submit refuses to go on
     * while it, or its id, is null.
     */
    private var address: AddressListModel? = null

    override fun initView() {
        setContentView(R.layout.activity_gift_get)
        viewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
        findViewById<ImageView>(R.id.close)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.addressLayout)!!.setOnClickListener {
            // The picked address is read back in onActivityResult under request code 1000 from the
            // "model" extra.
            SettingAddressActivity.startAddressActivity(this)
        }
    }

    override fun initData() {
        // The cast fails when the intent carries no prize, so this screen has to be started
        // through startGiftOrderAddressActivity.
        prize = intent.getSerializableExtra("prize") as PosterInfoModel.Prize
        GlideUtils.loadImageUrl(findViewById(R.id.icon), prize.goodsImage)
        findViewById<TextView>(R.id.title)!!.text = prize.goodsName
        findViewById<View>(R.id.submit)!!.setOnClickListener {
            val addressId = address?.id
            if (addressId == null) {
                toast("请选择收货地址")
                return@setOnClickListener
            }
            showLoadingDialog()
            // The business id from getBusiness is sent with the claim, as orders do.
            ApiPlanetHelper.api().getBusiness().observe(this) {
                if (it.isSuccessful) {
                    // The loading dialog stays shown here, and the awardGetHeadLiveData observer
                    // dismisses it whatever the outcome.
                    viewModel.getAwardGetHead(prize.checkCount, addressId, it.data.toString())
                } else {
                    dismissLoadingDialog()
                    toast(it.msg)
                }
            }
        }
    }

    override fun initViewModel() {
        // The first address of the list is the default until one is picked.
        viewModel.addressLiveDate.observe(this) {
            if (it.isSuccessful) {
                // A list that arrives after the user picked an address does not overwrite that
                // choice.
                if (address == null && !it.data.isNullOrEmpty()) {
                    showAddress(it.data[0])
                }
            } else {
                toast(it.msg)
            }
        }
        viewModel.awardGetHeadLiveData.observe(this) {
            dismissLoadingDialog()
            if (it.isSuccessful) {
                toast("领取成功")
                // Also closes the prize detail and the check-in map.
                EventBus.getDefault().post(BackHomeEvent())
                finish()
            } else {
                toast(it.msg)
            }
        }
        viewModel.getAddressList("1")
    }

    private fun showAddress(model: AddressListModel) {
        address = model
        findViewById<TextView>(R.id.orderName)!!.text = "${model.consignee}  ${model.phone}"
        findViewById<TextView>(R.id.orderAddress)!!.text = model.address
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignored unless the result is OK, uses request code 1000 and carries a model extra, so a
        // cancelled pick keeps the current address.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            data.getParcelableExtra<AddressListModel>("model")?.let { showAddress(it) }
        }
    }

    override fun isLight(): Boolean {
        return true
    }

    companion object {
        fun startGiftOrderAddressActivity(context: Context, prize: PosterInfoModel.Prize) {
            val intent = Intent(context, GiftOrderAddressActivity::class.java)
            // initData reads the prize back with getSerializableExtra, so the prize has to travel
            // as a Serializable extra.
            intent.putExtra("prize", prize)
            context.startActivity(intent)
        }
    }
}
