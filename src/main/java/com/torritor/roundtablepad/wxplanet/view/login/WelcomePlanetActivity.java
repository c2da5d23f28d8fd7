/*
 * Runs the splash screen, which holds app start until the user has accepted the privacy terms,
 * with acceptance stored in Hawk under HAS_CONFIRM_PRIVACY. On first run a privacy dialog decides
 * the path. Confirming stores the marker, initializes the SDKs of both application objects and
 * opens MainActivity. Cancelling clears the activity manager and closes the screen. Once a marker
 * exists, a Handler opens MainActivity after 2000 ms, and onDestroy cancels that pending post.
 */
package com.torritor.roundtablepad.wxplanet.view.login;

import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.MyApplication;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityPlanetWelcomeBinding;
import com.torritor.roundtablepad.widget.ActivityPlanetManager;
import com.torritor.roundtablepad.widget.AlertDialogHelper;
import com.torritor.roundtablepad.wxplanet.MyPlanetApplication;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.orhanobut.hawk.Hawk;

public class WelcomePlanetActivity extends BaseActivity {

    private ActivityPlanetWelcomeBinding binding;
    /**
     * Created only on the already-accepted path, so it stays null after the dialog path; onDestroy
     * checks for that.
     */
    private Handler handler;

    @Override
    public void initView() {
        // DataBindingUtil both sets the content view and returns the generated binding for the
        // layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_planet_welcome);
    }

    @Override
    public void initData() {
        // Any non-empty stored value counts as consent; a missing key (null) or an empty string
        // shows the dialog.
        String confirm = Hawk.get("HAS_CONFIRM_PRIVACY");
        if (TextUtils.isEmpty(confirm)) {
            AlertDialogHelper.showPrivacyDialog(this, new AlertDialogHelper.EventListener() {
                @Override
                public void actionCancel() {
                    // Declining never starts MainActivity; the manager is cleared and this screen
                    // is finished.
                    ActivityPlanetManager.getInstance().clearAll();
                    finish();
                }

                @Override
                public void actionConfirm() {
                    // The marker is written before SDK setup, so the next launch takes the delayed
                    // path even if setup below fails.
                    Hawk.put("HAS_CONFIRM_PRIVACY","1");
                    // SDK initialization waits for consent on this path; each application object
                    // initializes its own SDKs.
                    MyApplication.getApplication().initSdk();
                    MyPlanetApplication.getInstance(WelcomePlanetActivity.this.getApplication()).initSdk();
                    MainActivity.startMainActivity(WelcomePlanetActivity.this);
                    finish();
                }
            });
        } else {
            handler = new Handler();
            // Fixed 2000 ms splash delay before moving on to the main screen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.startMainActivity(WelcomePlanetActivity.this);
                    finish();
                }
            },2000);
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending runnable, so if the screen is destroyed within
            // the 2 s, MainActivity is not started afterwards.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
