/*
 * Handles a tap on a push notification delivered through the Umeng SDK. It opens MainActivity,
 * then opens a second screen chosen by the message's "key" extra, and closes itself. Both onCreate
 * and onNewIntent pass their intent to the mNotificationClick handler. The handler's onMessage
 * does the routing on the UI thread.
 */
package com.torritor.roundtablepad.wxplanet.view.login.um

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.torritor.roundtablepad.model.PushModel
import com.torritor.roundtablepad.wxplanet.view.BaseActivity
import com.torritor.roundtablepad.wxplanet.view.MainActivity
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.PosterNewActivity
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiBillActivity
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity
import com.orhanobut.hawk.Hawk
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage

class MfrMessageActivity : BaseActivity() {

    companion object {
        private const val TAG = "MfrMessageActivity"
    }

    override fun initView() {
    }

    override fun initData() {
    }

    val api: PushAgent
    init {
        api = PushAgent.getInstance(application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forwards the launching intent so the handler can read the notification payload from it.
        mNotificationClick.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Does the same hand-off for intents that reach an instance that is already running, such
        // as a later notification tap.
        mNotificationClick.onNewIntent(intent)
    }

    private val mNotificationClick: UmengNotifyClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            Log.i(TAG, "msg: " + msg.extra)

            // The extra map is asserted non-null, so a message without extras throws here. An
            // empty map skips all navigation, and the activity is not finished in that case.
            val map = msg.extra!!
            if (!map.isEmpty()) {
                // Opens the main screen, then the page selected by the push "key"
                runOnUiThread {
                    val context: Context = this@MfrMessageActivity
                    this@MfrMessageActivity.startActivity(Intent(context, MainActivity::class.java))
                    val key = map["key"]
                    val value = map["value"]
                    // Wraps key and value in a PushModel, which only the key "1" branch passes on.
                    val model = PushModel()
                    model.key = key
                    model.value = value
                    if (key.equals("1")) {
                        QiBillActivity.startBillNewActivity(context, model)
                    } else if (key.equals("2")) {
                        // Key "2" needs a stored token. Without one, the login screen opens and
                        // this activity finishes early, so the web page is never started.
                        if (TextUtils.isEmpty(Hawk.get<String>("token"))) {
                            OneKeyLoginDelayActivity.startUMActivity(context)
                            finish()
                            return@runOnUiThread
                        }
                        // Appends the stored user id, or an empty string when none is stored, as
                        // an extra query parameter. For example, value "page?a=1" with id "42"
                        // becomes "page?a=1&userId=42".
                        WebViewNoTitleActivity.start(context, value + "&userId=" + Hawk.get<String>(
                            "user_login_id"
                        , ""), "")
                    } else if (key.equals("3")) {
                        WebViewNoTitleActivity.start(context, value, "")
                    } else if (key.equals("4")) {
                        PosterNewActivity.startPosterActivity(context, "\u63a8\u9001")
                    } else if (key == "5") {
                        MainActivity.startMainActivity(context, "CourseSelectFragment")
                    }
                    // A key matching no branch still leaves MainActivity open, and this activity
                    // still finishes.
                    finish()
                }
            }

        }
    }


}
