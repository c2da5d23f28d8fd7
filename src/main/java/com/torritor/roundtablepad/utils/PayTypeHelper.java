/*
 * Implements PayInterface by branching on the style fixed at construction: 1 runs the Alipay task,
 * and any other value builds a WeChat PayReq. The pay data object has a different shape for each
 * style. For Alipay its string form is the order info; for WeChat Gson re-reads it as a
 * WxPayModel. payNo travels with each request so that the success event can name the order.
 */
package com.torritor.roundtablepad.utils;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.torritor.roundtablepad.interfaces.PayInterface;
import com.torritor.roundtablepad.interfaces.PaySuccess;
import com.torritor.roundtablepad.model.WxPayModel;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Starts the payment SDK for payStyle 0 (WeChat) or 1 (Alipay) with the order's pay data.
 * PaySuccess is posted only for a paid answer: Alipay's comes back here, WeChat's to
 * WXPayEntryActivity.
 */
public class PayTypeHelper implements PayInterface {
    private final int payStyle;

    public PayTypeHelper(int payStyle) {
        this.payStyle = payStyle;
    }

    @Override
    public void paySuccess(Activity activity, Object o, String payNo) {
        if (payStyle == 1) {
            aliPay(activity, String.valueOf(o), payNo);
        } else {
            wxPay(o, payNo);
        }
    }

    private void aliPay(Activity activity, String orderInfo, String payNo) {
        // PayTask blocks until Alipay answers, so it runs off the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // Control returns to the UI thread for the Toast and the event post.
            activity.runOnUiThread(() -> {
                // Any other status, including a missing one, shows the not-completed toast and
                // posts no event.
                if ("9000".equals(result.get("resultStatus"))) {
                    PaySuccess paySuccess = new PaySuccess();
                    paySuccess.payNo = payNo;
                    EventBus.getDefault().post(paySuccess);
                } else {
                    Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void wxPay(Object o, String payNo) {
        Gson gson = new Gson();
        // The object is round-tripped through JSON, so any object with matching field names, such
        // as a map parsed from a response, is read into WxPayModel.
        WxPayModel model = gson.fromJson(gson.toJson(o), WxPayModel.class);
        PayReq req = new PayReq();
        req.appId = model.appid;
        req.partnerId = model.partnerId;
        req.prepayId = model.prepayId;
        req.packageValue = model.packageValue;
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.sign = model.sign;
        // extData comes back with the WeChat response, so payNo travels with the request rather
        // than being held in this object.
        req.extData = payNo;
        WxHelper.getInstance().getApi().sendReq(req);
    }
}
