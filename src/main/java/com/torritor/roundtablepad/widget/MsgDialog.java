/*
 * Builds a chat panel as a non-modal dialog pinned to the bottom-right: a message list, a text
 * field and a send button. setData appends messages and scrolls to the newest, the send button
 * hands non-empty text to the SendContentClick callback, and setNoMsg locks or unlocks input.
 */
package com.torritor.roundtablepad.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.MsgInfoModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.view.adapter.MsgListAdapter;

public class MsgDialog extends Dialog {
    private MsgListAdapter adapter;

    private EditText ivEditor;
    private Button send;

    /**
     * Must be set before the user taps send, since the click handler calls it without a null
     * check.
     */
    private SendContentClick contentClick;

    public void setContentClick(SendContentClick contentClick) {
        this.contentClick = contentClick;
    }

    public MsgDialog(@NonNull Context context, int height) {
        super(context);
        initLayout(context, height);
    }

    private void initLayout(Context context, int height) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_msg_recycler, new ConstraintLayout(context));
        setContentView(inflate);
        RecyclerView rec = inflate.findViewById(R.id.recycler);
        ImageView back = inflate.findViewById(R.id.back);
        send = inflate.findViewById(R.id.send);
        ivEditor = inflate.findViewById(R.id.ivEditor);
        back.setOnClickListener(v -> dismiss());
        rec.setAdapter(adapter = new MsgListAdapter());
        send.setOnClickListener(v -> {
            // Empty input shows a toast and is not forwarded.
            if (TextUtils.isEmpty(ivEditor.getText().toString())) {
                Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            contentClick.getText(ivEditor.getText().toString());
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dim 0 leaves the screen behind fully visible.
        getWindow().setDimAmount(0);
        getWindow().setBackgroundDrawableResource(R.drawable.white_8_bg);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // Width is a third of the activity window; a height of 0 gives -1 (match parent),
        // otherwise the given height minus 50dp. The cast requires an Activity context.
        getWindow().setLayout(DisplayUtil.getWindowWidth((Activity) context) / 3, height == 0 ? -1 : height - DisplayUtil.dp2px(50));
        // Not-touch-modal lets touches outside the dialog reach the window behind; this assignment
        // replaces the earlier flags.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With bottom-right gravity these offsets move the panel 80dp in from the right and 25dp
        // up from the bottom.
        lp.x = DisplayUtil.dp2px(80);
        lp.y = DisplayUtil.dp2px(25);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public void setData(MsgInfoModel model, boolean isSend) {
        // The avatar letter is the first character of the name, e.g. "Tom" gives "T", with "A" for
        // a null or empty name.
        if (model.name == null || model.name.length() == 0) {
            model.first = "A";
        } else {
            model.first = model.name.substring(0, 1);
        }
        adapter.addData(model);
        RecyclerView rec = adapter.getRecyclerView();
        rec.scrollToPosition(adapter.getData().size() - 1);
        // Only the sender's own message clears the input.
        if (isSend) {
            ivEditor.setText(null);
        }
    }

    /**
     * Muting disables both controls and clears any draft; the hint is shown only while muted.
     */
    public void setNoMsg(boolean isNoMsg) {
        send.setEnabled(!isNoMsg);
        ivEditor.setEnabled(!isNoMsg);
        ivEditor.setText(null);
        ivEditor.setHint(isNoMsg ? "您已被禁言" : "");
    }

    public interface SendContentClick {
        void getText(String text);
    }

}
