/*
 * Mutable student list whose entries each carry an id, name, phone and a selection flag.
 */
package com.torritor.roundtablepad.model

class StudentCheckModel {
    var stuList = mutableListOf<ListStuInfo>()

    class ListStuInfo{
        var stuPhone = ""
        var id = ""
        var stuName = ""

        var itemCheck = false //选中状态
    }
}
