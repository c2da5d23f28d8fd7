/*
 * Passes messages from page JavaScript to native code. A lazily created singleton exposes
 * IMadapterAction to the WebView and forwards each message to the single registered IWBCallback.
 * When none is set, it logs the message and drops it.
 */
package com.velmeren.tkwebview;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class TKIMAdapterInterface {
    private IWBCallback callBack;
    private static volatile TKIMAdapterInterface mInstance;

    private TKIMAdapterInterface() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static TKIMAdapterInterface getInstance() {
        if (mInstance == null) {
            synchronized (TKIMAdapterInterface.class) {
                if (mInstance == null) {
                    mInstance = new TKIMAdapterInterface();
                }
            }
        }
        return mInstance;
    }

    /**
     * After this, the next getInstance call builds a new object; anything still holding the old
     * one drops messages, because its callBack is now null.
     */
    public void resetInstance(){
        this.callBack = null;
        mInstance = null;
    }



    public void setWBCallBack(IWBCallback callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void IMadapterAction(String msg) {
        // Reads the field once, so the check and the call use the same value even if another
        // thread clears it in between.
        IWBCallback callBack = this.callBack;
        if(callBack != null){
            callBack.IMadapterAction(msg);
        } else {
            Log.w("TKIMAdapterInterface", "IMadapterAction dropped, callBack is null. msg=" + msg);
        }
    }

    public interface IWBCallback {
        void IMadapterAction(String msg);
    }
}
