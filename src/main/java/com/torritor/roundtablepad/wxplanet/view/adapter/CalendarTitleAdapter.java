/*
 * Shows each String in the list as the text of the title TextView in an
 * adapter_calendar_title_list row, with no click handling of its own.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torritor.roundtablepad.R;

public class CalendarTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CalendarTitleAdapter() {
        super(R.layout.adapter_calendar_title_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView title = helper.getView(R.id.title);
        title.setText(item);

    }
}
