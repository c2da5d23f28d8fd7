/*
 * Shows a dialog docked to the left edge that displays a downloaded image in a
 * SubsamplingScaleImageView. The first scale makes the image's width fit the view, and the maximum
 * zoom is four times that. The constructor inflates and binds the layout and sets up the window.
 * setImg and setLifecycleObserver return the dialog so calls can be chained. Once registered, the
 * owner's ON_DESTROY dismisses the dialog.
 */
package com.torritor.roundtablepad.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.DialogAiLeftRuleBinding
import com.torritor.roundtablepad.utils.DisplayUtil

import java.io.File

/**
 * Passing the activity to Dialog gives the activity's context, and the same activity scopes the
 * Glide download.
 */
class ImageScrollBigDialog(private val activity: Activity) : Dialog(activity),
    LifecycleEventObserver {
    /**
     * Assigned in initData during construction, so setImg can always use it.
     */
    private lateinit var imageDialog: SubsamplingScaleImageView
    private var dataBinding: DialogAiLeftRuleBinding? = null
    private var file: java.io.File? = null


    init {
        initView(activity)

    }

    private fun initView(context: Context) {
        // Passing a root makes inflate attach the layout to the new ConstraintLayout and return
        // that wrapper, which is why the binding tag must be set by hand.
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_ai_left_rule,
            ConstraintLayout(context)
        )
        // 包裹布局没有绑定标记，手动设置后才能绑定
        view.tag = "layout/dialog_ai_left_rule_0"
        // bind looks the layout up by the tag set above; the !! throws if binding returns null.
        dataBinding = DataBindingUtil.bind<DialogAiLeftRuleBinding>(view)!!
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(view)
        initData(view)
    }

    private fun initData(view: View) {
        imageDialog = view.findViewById(R.id.img)
        // Back presses and outside taps cannot close the dialog; only the aiClose button dismisses
        // it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // With LEFT gravity, x is an offset from the left edge; the flags line below replaces the
        // existing window flags rather than adding to them.
        window!!.attributes.gravity = Gravity.LEFT
        window!!.attributes.x = DisplayUtil.dp2px(40f)
        // 允许穿透，不拦截触摸
        window!!.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        view.findViewById<ImageView>(R.id.aiClose).setOnClickListener { dismiss() }
    }


    /**
     * The dialog stays registered after dismissal; each ON_DESTROY of the owner calls dismiss.
     */
    fun setLifecycleObserver(observer: LifecycleOwner): ImageScrollBigDialog {
        observer.lifecycle.addObserver(this)
        return this
    }

    /**
     * download gives a local file, so the subsampling view decodes tiles from disk instead of
     * holding one full bitmap.
     */
    fun setImg(url: String): ImageScrollBigDialog {
        val target = object : SimpleTarget<File>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                file = resource
                val view = imageDialog
                // The scale depends on the view's width, so it is computed only once that width is
                // valid.
                if (view.isLaidOut && !view.isLayoutRequested) {
                    val initialScale = getInitImageScale(
                        resource.absolutePath,
                        imageDialog.width
                    )

                    // For example, an 800 px view and a 3200 px wide image give an initial scale
                    // of 0.25 and a maximum zoom of 1.0.
                    imageDialog.maxScale = initialScale * 4
                    imageDialog.setImage(
                        ImageSource.uri(Uri.fromFile(resource)),
                        ImageViewState(initialScale, PointF(0f, 0f), 0)
                    )
                }else{
                    // 如果视图尚未布局，可以延迟执行
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                            // Removed first so the image is set only once, on the first layout
                            // change.
                            v.removeOnLayoutChangeListener(this)
                            val initialScale = getInitImageScale(
                                resource.absolutePath,
                                imageDialog.width
                            )

                            imageDialog.maxScale = initialScale * 4
                            imageDialog.setImage(
                                ImageSource.uri(Uri.fromFile(resource)),
                                ImageViewState(initialScale, PointF(0f, 0f), 0)
                            )
                        }
                    })
                }

            }
        }
        // Glide.with(activity) ties the request to the activity's lifecycle, so it is cancelled
        // when the activity is destroyed.
        Glide.with(activity).download(url).into(target)
        return this
    }


    /**
     * Any other lifecycle event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            this.dismiss()
        }
    }

    /**
     * 计算图片适应视图宽度的初始缩放值
     * 缩放值 = 视图宽度 / 图片宽度
     */
    fun getInitImageScale(imagePath: String, viewWidth: Int): Float {
        // inJustDecodeBounds reads only the image's size and does not allocate pixels.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)

        // Falls back to 1f when the file cannot be decoded or the view has no width yet;
        // otherwise, for example, 1080 / 2160 gives 0.5.
        return if (options.outWidth > 0 && viewWidth > 0) {
            val scale = viewWidth.toFloat() / options.outWidth.toFloat()
            scale
        } else {
            1f
        }
    }


}
