/*
 * Turns each request into a LiveData pipeline: a public method sets a trigger MutableLiveData, and
 * switchMap swaps in the matching ApiHelper call's LiveData, so results arrive only while that
 * LiveData is observed. timeChangeData also starts a per-second count from each successful course
 * answer, posting a formatted clock to timeLive. One Timer serves the whole view model and is
 * cancelled in onCleared.
 */
package com.torritor.roundtablepad.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.torritor.roundtablepad.api.ApiHelper
import com.torritor.roundtablepad.api.Result
import com.torritor.roundtablepad.model.CourseAnswerModel
import com.torritor.roundtablepad.model.ExamScoreModel
import com.torritor.roundtablepad.model.head.AnswerBody
import com.torritor.roundtablepad.model.head.ChangeTestBody
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CourseViewModel : ViewModel() {

    var courseLiveData: LiveData<Result<CourseAnswerModel>>
    private val courseLive = MutableLiveData<String>()

    /**
     * A single Timer thread runs every tick task of this view model.
     */
    private val downTimer = Timer()
    private var tickTask: TimerTask? = null
    var timeLive = MutableLiveData<String>()
    var timeChangeData: LiveData<Result<CourseAnswerModel>>

    var saveLiveData: LiveData<Result<Any>>
    private val saveLive = MutableLiveData<AnswerBody>()

    var examLiveData: LiveData<Result<ExamScoreModel>>
    private val examLive = MutableLiveData<String>();
    var changeLiveData: LiveData<Result<Any>>
    private val changeLive = MutableLiveData<ChangeTestBody>()

    var changeCLiveData: LiveData<Result<Any>>
    private val changeCLive = MutableLiveData<ChangeTestBody>()

    init {
        // Each new id replaces the previous request source, so only the latest id's result is
        // delivered.
        courseLiveData = courseLive.switchMap {
            ApiHelper.api().getCourseAnswer(it)
        }
        // This runs only while timeChangeData is observed. Every successful result replaces
        // the previous TimeTickTask on the same timer.
        timeChangeData = courseLiveData.map {
            if (it.isSuccessful) {
                val last = it.data?.nowTime
                val now = it.data?.distributeTime
                // Both fields must be non-null on success or !! throws; e.g. nowTime 1500 and
                // distributeTime 1200 give 300, then ticks post 301, 302 and so on.
                val count = (last!! - now!!)
                // A mutable holder that TimeTickTask increments in place each tick.
                val time = Ref.LongRef()
                time.element = count
                // No initial delay, then one tick every 1000 ms until it is replaced or onCleared
                // cancels the timer.
                val task = TimeTickTask(time, this@CourseViewModel)
                tickTask?.cancel()
                tickTask = task
                downTimer.schedule(task, 0, 1000)
            }

            // The result passes through unchanged; only the timer is a side effect.
            it
        }
        saveLiveData = saveLive.switchMap {
            ApiHelper.api().saveAnswer(it)
        }

        examLiveData = examLive.switchMap {
            ApiHelper.api().getExamScore(it)
        }

        // This and changeCLive make the same call with status 2, but separate triggers let each
        // result be observed on its own.
        changeLiveData = changeLive.switchMap {
            ApiHelper.api().setExamStat(it)
        }

        changeCLiveData = changeCLive.switchMap {
            ApiHelper.api().setExamStat(it)
        }
    }

    fun getCourseAnswer(id: String?) {
        courseLive.value = id
    }

    fun saveAnswer(id: String,answerId:String) {
        val answerBody = AnswerBody()
        answerBody.id = id
        answerBody.answerId = answerId
        saveLive.value = answerBody
    }

    fun getExamScore(id: String?) {
        examLive.value = id
    }

    fun setTestStats(id: String) {
        val answerBody = ChangeTestBody()
        answerBody.id = id
        // Status is always 2 here.
        answerBody.status = 2
        changeLive.value = answerBody
    }

    fun setTestStatsC(id: String) {
        val answerBody = ChangeTestBody()
        answerBody.id = id
        answerBody.status = 2
        changeCLive.value = answerBody
    }

    override fun onCleared() {
        super.onCleared()
        downTimer.cancel()
    }
}
