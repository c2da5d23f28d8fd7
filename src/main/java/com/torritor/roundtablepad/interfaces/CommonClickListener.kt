/*
 * Callback contract with two handlers: one takes a checked-state boolean and one takes no
 * arguments.
 */
package com.torritor.roundtablepad.interfaces

interface CommonClickListener{
    fun onClickAlertListener(isChecked:Boolean)

    fun onClickListener()
}
