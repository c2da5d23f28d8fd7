/*
 * Shows a fixed-width dialog from dialog_ios with a title, a message and two buttons.
 * DialogBuilder collects title, text and listener. create inflates the layout, wires both buttons,
 * sets the window background and size, and shows the dialog right away.
 */
package com.torritor.roundtablepad.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.utils.DisplayUtil;

/**
 * Title, text and cancel/confirm buttons. DialogBuilder.create() builds and shows it; the listener
 * may be added afterwards, because the buttons read it only when clicked.
 */
public class IosDialog extends Dialog {

    /**
     * Private, so DialogBuilder.create is the only way to get an instance.
     */
    private IosDialog(Context context) {
        super(context);
    }

    public interface OnButtonClickListener {
        void onAsureClick();

        void onCancelClick();
    }

    public static class DialogBuilder {
        private final Context context;
        private String title;
        private String text;
        private OnButtonClickListener listener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Unlike the setters it returns nothing, so it cannot sit in the middle of a builder
         * chain.
         */
        public void addListener(OnButtonClickListener listener) {
            this.listener = listener;
        }

        public IosDialog create() {
            IosDialog dialog = new IosDialog(context);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_ios, null);
            dialog.setContentView(view);
            ((TextView) view.findViewById(R.id.title_textview)).setText(title);
            ((TextView) view.findViewById(R.id.content_textview)).setText(text);
            // Without a listener a button only closes the dialog.
            view.findViewById(R.id.cancel_button).setOnClickListener(v -> {
                // With a listener set, the dialog stays open after either button, and closing it
                // becomes the listener's job.
                if (listener != null) {
                    listener.onCancelClick();
                } else {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.asure_button).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAsureClick();
                } else {
                    dialog.dismiss();
                }
            });
            // The window gets the rounded white background and a width of 300dp converted to
            // pixels, while the height follows the content.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_16_bg);
            dialog.getWindow().setLayout(DisplayUtil.dp2px(300), WindowManager.LayoutParams.WRAP_CONTENT);
            // The caller receives a dialog that is already on screen.
            dialog.show();
            return dialog;
        }
    }
}
