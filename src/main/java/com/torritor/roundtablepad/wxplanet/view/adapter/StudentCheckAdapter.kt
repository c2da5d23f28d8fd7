/*
 * Binds each ListStuInfo to an adapter_stu_course_info row, showing the student's initial and a
 * selected style when the item is checked. setChangeItem changes which rows are checked by id and
 * then rebinds the whole list.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.AdapterStuCourseInfoBinding
import com.torritor.roundtablepad.model.StudentCheckModel.ListStuInfo

open class StudentCheckAdapter :
    BaseQuickAdapter<ListStuInfo, BaseDataBindingHolder<AdapterStuCourseInfoBinding>>(R.layout.adapter_stu_course_info){

    override fun convert(
        holder: BaseDataBindingHolder<AdapterStuCourseInfoBinding>,
        item: ListStuInfo
    ) {
        holder.dataBinding?.apply {
            bean=item
            if(!TextUtils.isEmpty(item.stuName)){
                // The isEmpty check above ensures at least one character, so "Lin" gives the
                // initial "L".
                val s = item.stuName?.substring(0, 1)
                firstName.text=s
            }else{
                // Fallback initial when the student has no name
                firstName.text="A"
            }
            // All three views follow the same itemCheck flag, so their selected styling stays in
            // step.
            firstName.isSelected=item.itemCheck
            fullName.isSelected=item.itemCheck
            phone.isSelected=item.itemCheck
            executePendingBindings()
        }
    }

    fun setChangeItem(id: String?){
        data.forEach {
            // Every item's flag is reassigned, so an id that matches no item unchecks all rows.
            it.itemCheck = it.id == id
        }
        // A full refresh is used because both the old and the new checked rows may need rebinding.
        notifyDataSetChanged()
    }
}
