/*
 * Routes start-up by a stored flag: it opens one of two welcome screens and then closes itself.
 */
package com.torritor.roundtablepad

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.torritor.roundtablepad.view.WelcomeActivity
import com.torritor.roundtablepad.wxplanet.view.login.WelcomePlanetActivity
import com.orhanobut.hawk.Hawk

class SplashWelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    fun initData() {
        // Hawk returns the false default when the key was never saved, so a fresh install goes to
        // WelcomePlanetActivity.
        if(Hawk.get("TAB_IS_PAD",false)){
            startActivity(Intent(this, WelcomeActivity::class.java))
        }else{
            startActivity(Intent(this, WelcomePlanetActivity::class.java))
        }

        // Finishing drops this screen from the back stack, so Back from the welcome screen skips
        // it.
        finish()
    }

}
