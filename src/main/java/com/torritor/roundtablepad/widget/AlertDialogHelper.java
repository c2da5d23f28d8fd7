/*
 * Builds and shows two-button confirm dialogs. showConfirm inflates one of two layouts based on
 * the stored "TAB_IS_PAD" flag, fills the title and content, hides parts that are left out, and
 * wires both buttons to call the EventListener and then dismiss. showPrivacyDialog and
 * showLogoutDialog are presets over it. The privacy preset colours clickable ranges in a string
 * resource and enables link taps; the logout preset uses fixed labels and shows the split line.
 */
package com.torritor.roundtablepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torritor.roundtablepad.R;
import com.orhanobut.hawk.Hawk;

public class AlertDialogHelper {

    public static Dialog showPrivacyDialog(Context context, EventListener event) {
        String content = context.getString(R.string.dialog_privacy_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The offsets are fixed character positions in the string resource text, so rewording that
        // string moves the coloured and clickable ranges. Each range carries both a colour span
        // and a click span.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.purple_200)), 36, 42, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new SpannableClickOpenUrl("https://app.example/yzxq_yszc.html", "隐私政策"), 36, 42, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.purple_200)), 43, 49, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new SpannableClickOpenUrl("https://app.example/protocol.html", "用户协议"), 43, 49, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Not cancellable, uses link movement so the click spans respond to taps, and hides the
        // split line.
        return showConfirm(context,
                false,
                context.getString(R.string.dialog_privacy_title),
                builder,
                true,
                false,
                context.getString(R.string.dialog_privacy_refuse),
                context.getString(R.string.dialog_privacy_confirm),
                event);
    }

    public static Dialog showLogoutDialog(Context context, EventListener event, String content) {
        String title = "提示";
        SpannableString span = new SpannableString(content);
        String cancel = "取消";
        String confirm = "再次登录";
        return showConfirm(context, true, title, span, false, true, cancel, confirm, event);
    }

    public static Dialog showConfirm(Context context,
                                     boolean canceledOnTouchOutside, String title, Spannable content, boolean useLinkMovementMethod, boolean isShowSplitLine,
                                     String cancelStr, String confirmStr, EventListener dialogCallback) {
        // Hawk returns the false default when the key was never stored, which selects the planet
        // layout.
        Boolean userTyPad = Hawk.get("TAB_IS_PAD", false);
        View view = LayoutInflater.from(context).inflate(
                userTyPad ? R.layout.dialog_choose_def : R.layout.dialog_choose_def_planet, null, false
        );
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // The canceledOnTouchOutside argument goes to setCancelable. With false, neither the back
        // key nor an outside touch can cancel the dialog.
        dialog.setCancelable(canceledOnTouchOutside);
        // create builds the window before its background is replaced further down.
        dialog.create();

        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.title)).setText(title);
        }

        // Only null content hides the view; an empty Spannable still shows an empty text view.
        if (content == null) {
            view.findViewById(R.id.content).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.content)).setText(content);
        }

        // Without link movement, ClickableSpan ranges in the content do not react to taps.
        if (useLinkMovementMethod) {
            ((TextView) view.findViewById(R.id.content)).setMovementMethod(LinkMovementMethod.getInstance());
        }

        view.findViewById(R.id.split_line).setVisibility(isShowSplitLine ? View.VISIBLE : View.GONE);

        // A null or empty label keeps the layout's default text.
        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) view.findViewById(R.id.tv_cancel)).setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) view.findViewById(R.id.tv_confirm)).setText(confirmStr);
        }

        // The callback is optional, and the buttons dismiss the dialog even when it is null.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (dialogCallback != null) {
                dialogCallback.actionCancel();
            }
            dialog.dismiss();
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (dialogCallback != null) {
                dialogCallback.actionConfirm();
            }
            dialog.dismiss();
        });
        // Any exception from replacing the background is swallowed so the dialog still shows.
        try {
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        } catch (Exception e) {
        }
        dialog.show();
        // Returns the showing dialog so the caller can dismiss it later.
        return dialog;
    }

    public interface EventListener {
        void actionConfirm();

        void actionCancel();
    }
}
