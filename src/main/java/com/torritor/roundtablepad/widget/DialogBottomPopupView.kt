/*
 * Shows a bottom popup whose image is loaded from a URL through Glide as a bitmap and then sized
 * to keep the bitmap's aspect ratio. The image height is capped by the space the root leaves
 * beyond the inner layout. Sizing needs real view sizes, so it runs in a posted task: straight
 * away if the image view is already laid out, otherwise after its first layout change. Each of the
 * two buttons forwards its click to the optional listener and then dismisses the popup.
 */
package com.torritor.roundtablepad.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torritor.roundtablepad.R
import com.lxj.xpopup.core.BottomPopupView

import kotlin.math.min

class DialogBottomPopupView(context: Context, private val url: String) : BottomPopupView(context) {

    /**
     * Stays null until setOnCustomClickListener is called; it is read at click time, so it can be
     * set any time before a tap, and taps without it still dismiss.
     */
    private var listener: OnCustomClickListener? = null

    public fun setOnCustomClickListener(listener: OnCustomClickListener) {
        this.listener = listener
    }

    /**
     * onCreate looks up adBottomImg, dismiss, root, layout and repay in this layout.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_bottom_ad
    }

     override fun onCreate() {
        super.onCreate()
        val img = findViewById<ImageView>(R.id.adBottomImg)
        val finalImg = img
        val dismiss = findViewById<TextView>(R.id.dismiss)
        val layout = findViewById<ConstraintLayout>(R.id.root)
        val layout1 = findViewById<ConstraintLayout>(R.id.layout)
        val repay = findViewById<TextView>(R.id.repay)

        // A CustomTarget built without a size asks Glide for the bitmap at its original size, so
        // the aspect ratio below comes from the source image.
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                // 等 View 布局完成后再按图片比例计算高度，避免获取尺寸失败
                val targetView = finalImg
                val parentView = layout
                val constraintLayout = layout1

                // Only a laid-out view with no pending layout has a trustworthy width; otherwise
                // the width may still be zero or stale.
                if (targetView.isLaidOut && !targetView.isLayoutRequested) {
                    // View 已经布局完成，投递计算
                     targetView.post {
                        val viewWidth = targetView.width
                        val parentHeight = parentView.height
                        val constraintHeight = constraintLayout.height
                        // This is the height the root has left over after the inner layout; for
                        // example, a 1000 px root with a 700 px inner layout leaves 300.
                        val availableHeight = parentHeight - constraintHeight

                        // 增加尺寸检查，防止异常
                        if (viewWidth > 0 && bitmap.width > 0 && availableHeight > 0) {
                            // Width times height over width keeps the aspect ratio; for example, a
                            // 600 px view and a 1200x800 bitmap give 400, which the next step caps
                            // to 300 if only 300 is available.
                            val newHeight = (viewWidth.toFloat() * bitmap.height / bitmap.width).toInt()

                            val params = targetView.layoutParams
                            params.height = min(newHeight, availableHeight)
                            targetView.layoutParams = params

                        }
                    }
                } else {
                    // View 还未布局完成，注册监听器
                    targetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener is removed first so it fires once; otherwise the layout
                            // change caused by the new height would trigger it again.
                            v.removeOnLayoutChangeListener(this)

                             // Posting moves the layoutParams change out of the layout pass that
                             // is running.
                             v.post {
                                val viewWidth = targetView.width
                                val parentHeight = parentView.height
                                val constraintHeight = constraintLayout.height
                                val availableHeight = parentHeight - constraintHeight

                                if (viewWidth > 0 && bitmap.width > 0 && availableHeight > 0) {
                                    val newHeight = (viewWidth.toFloat() * bitmap.height / bitmap.width).toInt()

                                    val params = targetView.layoutParams
                                    params.height = min(newHeight, availableHeight)
                                    targetView.layoutParams = params

                                }
                            }
                        }
                    })
                }
                // The bitmap is shown at once, while the height adjustment runs later in the
                // posted task.
                finalImg.setImageBitmap(bitmap)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })


        dismiss.setOnClickListener {
            // The listener callback always runs before the popup is dismissed.
            if (listener != null) listener!!.onDismiss()
            this@DialogBottomPopupView.dismiss()
        }
        repay.setOnClickListener {
            if (listener != null) listener!!.onConfirmClick()
            this@DialogBottomPopupView.dismiss()
        }
   }


     /**
      * Each callback is followed by the popup dismissing itself.
      */
     interface OnCustomClickListener {
         fun onDismiss()
         fun onConfirmClick()
    }
}
