/*
 * Contract for one-click login auth page setups: configure, resume hook, teardown.
 */
package com.torritor.roundtablepad.wxplanet.view.login.um;

public interface AuthPageConfig {
    //配置授权页面
    void configAuthPage();

    //销毁资源
    void release();

    //页面恢复时调用
    void onResume();
}
