/*
 * A dialog showing a tappable image, a close icon and an optional alert toggle, set up by chained
 * setters that each return the dialog. Taps on the image and changes to the toggle go to a
 * CommonClickListener, and the toggle swaps its own drawable to match its state. Once registered
 * with a LifecycleOwner, the dialog dismisses itself when that owner is destroyed.
 */
package com.torritor.roundtablepad.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.DialogPlanetCourseBinding
import com.torritor.roundtablepad.glide.GlideUtils
import com.torritor.roundtablepad.interfaces.CommonClickListener
import com.torritor.roundtablepad.utils.DisplayUtil

class CoursePlanetDialog(context: Context) : Dialog(context), LifecycleEventObserver {
    private lateinit var dataBinding: DialogPlanetCourseBinding
    private lateinit var clickListener: CommonClickListener
    private var isShowAlert = false

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.dialog_planet_course, ConstraintLayout(context))
        layout.tag = "layout/dialog_planet_course_0"
        dataBinding = DataBindingUtil.bind<DialogPlanetCourseBinding>(layout)!!
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(layout)
        // The image is sized to 60% of the window width reported by DisplayUtil; for example, 1280
        // px gives 768 px.
        dataBinding.icon.layoutParams.width = (DisplayUtil.getWindowWidthNew(context) * 0.6).toInt()
        initDta()
    }

    private fun initDta() {
        dataBinding.iconClose.setOnClickListener {
            dismiss()
        }

        dataBinding.icon.setOnClickListener {
            // clickListener is lateinit, so setOnClickListener must be called before the image is
            // tapped or the toggle is changed.
            clickListener.onClickListener()
        }

        dataBinding.closeAlert.setOnCheckedChangeListener { _, isChecked ->
            clickListener.onClickAlertListener(isChecked)
            // The drawable follows the checked state: checked shows icon_close_alert, unchecked
            // shows icon_open_alert.
            dataBinding.closeAlert.setButtonDrawable(if (isChecked) R.drawable.icon_close_alert else R.drawable.icon_open_alert)
        }
    }


    fun setImageBg(url: String?): CoursePlanetDialog {
        GlideUtils.loadImageUrl(dataBinding.icon, url)
        return this
    }

    fun setAlertStat(isShowAlert: Boolean): CoursePlanetDialog {
        this.isShowAlert = isShowAlert
        dataBinding.closeAlert.visibility = if (isShowAlert) View.VISIBLE else View.GONE
        // When the alert is shown, a bundled drawable is loaded into the same icon that setImageBg
        // loads its URL into.
        if (isShowAlert) GlideUtils.loadImageUrl(dataBinding.icon, R.drawable.icon_old_alert_new)
        return this
    }

    fun setOnClickListener(listener: CommonClickListener): CoursePlanetDialog {
        clickListener = listener
        return this
    }

    fun setLifecycleObserver(observer: LifecycleOwner): CoursePlanetDialog {
        // The dialog stays registered with the owner, and onStateChanged dismisses it when the
        // owner reaches ON_DESTROY.
        observer.lifecycle.addObserver(this)
        return this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss()
        }
    }
}
