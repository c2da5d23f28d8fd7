// Stand-in for Umeng one-key login's UMTokenResultListener (that SDK is not served); ret is the SDK's result JSON.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
