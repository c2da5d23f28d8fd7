package com.torritor.roundtablepad.model

/**
 * A student's quote with the posters of type 5 that go with it.
 */
class StudentPosterVo {
    var stuName: String? = ""
    var quote: String? = ""
    var createTime: String? = ""
    var type5Posters: List<Poster> = ArrayList()

    class Poster {
        var id: String? = ""
        var picture: String? = ""
    }
}
