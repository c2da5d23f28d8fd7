/*
 * A dialog that shows an image inside a scroll view and closes when either the image or the button
 * is tapped. The init block inflates and binds the layout, clears the window background and
 * attaches both click handlers, so the binding is ready before any setter runs. Each setter
 * returns the same instance, so calls can be chained. Registering a LifecycleOwner makes the
 * owner's ON_DESTROY dismiss the dialog.
 */
package com.torritor.roundtablepad.widget

import android.annotation.SuppressLint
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
import com.torritor.roundtablepad.databinding.DialogActivityRuleBinding

class ImageScrollDialog constructor(context: Context) : Dialog(context),
    LifecycleEventObserver {
    /**
     * Assigned in initView during construction, so every setter can rely on it.
     */
    private lateinit var dataBinding: DialogActivityRuleBinding

    init {
        initView(context)
    }

    @SuppressLint("ResourceType")
    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_activity_rule, ConstraintLayout(context))
        // inflate returns the ConstraintLayout root, so tag it for DataBindingUtil to find the layout binding
        view.tag = "layout/dialog_activity_rule_0"
        // The !! throws if bind yields no binding for the tagged view.
        dataBinding = (DataBindingUtil.bind(view) as DialogActivityRuleBinding?)!!
        // With the window background cleared, only the layout's own backgrounds show around the
        // content.
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(view)
        initData()
    }

    private fun initData() {
        dataBinding.button.setOnClickListener { dismiss() }
        dataBinding.img.setOnClickListener { dismiss() }
    }


    public fun setLifecycleObserver(observer: LifecycleOwner): ImageScrollDialog {
        // From now on, the owner's lifecycle events reach onStateChanged.
        observer.lifecycle.addObserver(this)
        return this
    }

    public fun setButtonShow(isShowBtn: Boolean): ImageScrollDialog {
        // The white background and the button appear or vanish together, so hiding the button also
        // leaves the scroll view transparent.
        dataBinding.scrollView.setBackgroundResource(
            if (isShowBtn) R.drawable.white_24_bg else R.color.transparent
        )
        dataBinding.button.visibility = if (isShowBtn) View.VISIBLE else View.GONE
        return this
    }


    public fun setImg(icon: Int): ImageScrollDialog {
        // Zero is not a valid resource id, so passing it keeps the image the layout already has.
        if (icon != 0) {
            dataBinding.img.setImageResource(icon)
        }
        return this
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY is handled, so the dialog cannot outlive the owner it was tied to.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.dismiss()
        }
    }
}
