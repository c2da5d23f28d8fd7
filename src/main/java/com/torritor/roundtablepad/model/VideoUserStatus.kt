/*
 * Mutable holder of counters, statuses and a list of nested VideoList entries; every field starts
 * at zero, empty or an empty list.
 */
package com.torritor.roundtablepad.model

class VideoUserStatus {
    var seconds : Int = 0
    var videoHomeworkStudentDTOList : List<VideoList> = ArrayList()
    var stuRecordStatus : Int = 0
    var videoHomeworkStatus : Int = 0
    class VideoList {
        var stuName : String = ""
        var id : Int = 0
        var status : Int = 0
        var videoHomeworkId : Int = 0
    }
}
