/*
 * Mutable answer entry with its type, answer text, selected text and UI state.
 */
package com.torritor.roundtablepad.model

class AnswerCheckModel {
    var type = 0//题目类型
    var id = ""
    var answer = ""//答案内容
    var checkedAnswer = ""//选中答案的内容

    var itemCheck = false
    var paramsHeight = 0
}
