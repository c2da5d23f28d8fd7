/*
 * A VideoView that, once given the video's pixel size, measures itself from the space its parent
 * offers instead of using VideoView's own measuring. setVideoSize stores that size and requests a
 * new layout pass, so the next onMeasure sees the new size.
 */
package com.torritor.roundtablepad.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

class AspectRatioVideoView(context: Context?, attrs: AttributeSet?) : VideoView(context, attrs) {
    /**
     * Zero until setVideoSize is called; while either value is zero, onMeasure defers to
     * VideoView.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            // Sizes are read from the specs whatever their mode, so the result starts from the
            // full space the parent offers.
            var widthMeasure = View.MeasureSpec.getSize(widthMeasureSpec)
            var heightMeasure = View.MeasureSpec.getSize(heightMeasureSpec)

            val videoAspect = videoWidth.toFloat() / videoHeight
            val viewAspect = widthMeasure.toFloat() / heightMeasure

            if (viewAspect > videoAspect) {
                // 控件太宽 → 限制高度
                heightMeasure = minOf((widthMeasure / videoAspect).toInt(), heightMeasure)
            } else {
                // 控件太高 → 限制宽度
                widthMeasure = minOf((heightMeasure * videoAspect).toInt(), widthMeasure)
            }

            setMeasuredDimension(widthMeasure, heightMeasure)
        } else {
            // With no known video size, the VideoView's own measuring decides the size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
