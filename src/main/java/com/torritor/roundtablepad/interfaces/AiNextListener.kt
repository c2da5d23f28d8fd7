/*
 * Callback contract to show, hide and hide the button of a call-status display; the show method
 * has default text.
 */
package com.torritor.roundtablepad.interfaces

interface AiNextListener {
    fun showCallStat(text: String = "正在呼叫中..")

    fun hideCallStat()

    fun hideCallStatButton()
}
