/*
 * Advances a shared counter by one on each run and posts its DateUtil.convertVehicle form to the
 * view model's timeLive.
 */
package com.torritor.roundtablepad.viewmodel

import com.torritor.roundtablepad.utils.DateUtil
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class TimeTickTask(private val time: Ref.LongRef, private val viewModel: CourseViewModel) : TimerTask() {
    override fun run() {
        time.element = time.element + 1
        val cvTime = DateUtil.convertVehicle(time.element)
        // postValue is used because run executes on the Timer thread, not the main thread.
        viewModel.timeLive.postValue(cvTime)
    }

}
