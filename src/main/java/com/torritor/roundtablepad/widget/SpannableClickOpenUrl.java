package com.torritor.roundtablepad.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;

/**
 * Link span that opens url in the web page. Its colour comes from a separate span, so this only
 * turns the underline off.
 */
public class SpannableClickOpenUrl extends ClickableSpan {
    private final String url;
    private final String title;

    public SpannableClickOpenUrl(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewNoTitleActivity.start(widget.getContext(), url, title);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
