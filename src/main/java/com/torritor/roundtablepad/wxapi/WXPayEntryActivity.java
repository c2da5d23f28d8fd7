/*
 * Receives WeChat payment results, posts PaySuccess for a successful PayResp and closes itself
 * after every callback, whether or not anything was posted.
 */
package com.torritor.roundtablepad.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torritor.roundtablepad.interfaces.PaySuccess;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment. Only a paid answer posts PaySuccess, with the payNo that
 * PayTypeHelper put into extData.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxHelper.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // When the activity is reused, the new answer is stored with setIntent and handled like
        // one that arrives in onCreate.
        WxHelper.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled payments and any response that is not a payment post nothing, so
        // subscribers hear only about success.
        if (resp instanceof PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            PaySuccess paySuccess = new PaySuccess();
            paySuccess.payNo = ((PayResp) resp).extData;
            EventBus.getDefault().post(paySuccess);
        }
        // Finishing on every path keeps this screen off the back stack.
        finish();
    }
}
