/*
 * Three-level mutable model: a course answer holds StuRecordDTO records, each holds Dtos
 * questions, and each question holds AnswerCheckModel answers.
 */
package com.torritor.roundtablepad.model

class CourseAnswerModel {
    var id = 0
    /**
     * Nullable, so a missing timestamp stays distinct from zero, as does nowTime below.
     */
    var distributeTime:Long? = null
    var nowTime:Long? = null
    var residueTime = ""
    var stuRecordDTO = mutableListOf<StuRecordDTO>()

    class StuRecordDTO{
        var id = 0
        var type = 0
        var title = ""
        var topicNameStr = ""
        var dtos = mutableListOf<Dtos>()
    }

    class Dtos{
        var id = ""
        var topicName = ""
        var topicNameStr = ""
        var appraisalTopicAnswers = mutableListOf<AnswerCheckModel>()
        var answerId = ""
        var answerType = 0//答题类型
        var video = ""
        var videoStatus = 0//是否录像
    }

}
