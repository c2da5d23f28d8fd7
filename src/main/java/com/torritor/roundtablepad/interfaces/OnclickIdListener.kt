/*
 * A single callback that receives an id, name and phone, all as strings.
 */
package com.torritor.roundtablepad.interfaces

interface OnclickIdListener{
    fun setOnCompletionListener( id:String,name:String,phone:String)
}
