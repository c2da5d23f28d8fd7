/*
 * Lists study posters and opens a poster's web page when its billShow view is tapped. The click
 * handler builds the page URL from the poster id and stuId, then records a tracking point with
 * stuId and phone. Rows whose poster has no classId show an unselected status and a disabled
 * billShow button.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.api.Constants
import com.torritor.roundtablepad.databinding.AdapterStudyBillBinding
import com.torritor.roundtablepad.model.StudyPosterModel
import com.torritor.roundtablepad.wxplanet.view.BaseActivity
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity

class StudyBillAdapter :
    BaseQuickAdapter<StudyPosterModel, BaseDataBindingHolder<AdapterStudyBillBinding>>(R.layout.adapter_study_bill){


    /**
     * stuId and phone are read only inside the billShow click handler, so both must be set before
     * a user can tap it.
     */
    lateinit var stuId : String
    lateinit var phone : String

    init {
        setOnItemChildClickListener { _, view, position ->
            if(view.id == R.id.billShow){
                val bean = getItem(position)
                val id = bean.posterId
                // For posterId 7 this opens H5_TY_POSTER_URL followed by
                // "?posterId=7&platform=android&origin=list&memberid=" and the stuId.
                WebViewNoTitleActivity.start(context,Constants.H5_TY_POSTER_URL + "?posterId=$id&platform=android&origin=list&memberid=$stuId","")
                (context as BaseActivity).savePoint("student_id",stuId,"phone",phone,"查看海报")
            }
        }

        // The child click listener above fires only for view ids registered here.
        addChildClickViewIds(R.id.billShow)
    }

    override fun convert(
        holder: BaseDataBindingHolder<AdapterStudyBillBinding>,
        item: StudyPosterModel
    ) {
        holder.dataBinding?.apply {
            title.text = item.lessonsName
            time.text = "时间:"+item.createTime
            name.text = "班级名称:"+item.classId
            // A poster without a classId gets an unselected status and a disabled billShow button,
            // so its page cannot be opened from this row.
            studyBillStatus.isSelected = item.classId != null
            billShow.isEnabled = item.classId != null
            executePendingBindings()
        }
    }
}
