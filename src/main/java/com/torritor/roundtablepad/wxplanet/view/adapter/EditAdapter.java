/*
 * Renders one EditText per EditHead, hinted with the item's key, and writes every edit back into
 * item.value, so reading the list later yields what the user typed.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.head.EditHead;

public class EditAdapter extends BaseQuickAdapter<EditHead, BaseViewHolder> {

    public EditAdapter() {
        super(R.layout.adapter_edit);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EditHead item) {
        EditText editText = helper.getView(R.id.submitRemark);
        editText.setHint("请输入" + item.key);
        // The watcher from this view's previous bind is kept in a tag. Removing it before setText
        // stops a recycled view from writing this item's text into the old item.
        Object oldWatcher = editText.getTag(R.id.submitRemark);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(item.value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.value = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Added after setText, so filling in the stored value does not fire the new watcher.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.submitRemark, watcher);
    }
}
