/*
 * An activity that shows nothing: it finishes itself as soon as its view setup runs and loads no
 * data.
 */
package com.torritor.roundtablepad.view.webview;

import com.torritor.roundtablepad.wxplanet.view.BaseActivity;

/**
 *
 * @Description: 空界面，启动后直接关闭
 */
public class NullWebViewActivity extends BaseActivity {

    @Override
    public void initView() {
        finish();
    }

    @Override
    public void initData() {

    }
}
