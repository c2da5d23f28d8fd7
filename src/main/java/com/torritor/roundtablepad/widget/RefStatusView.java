package com.torritor.roundtablepad.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.roundtablepad.R;

/**
 * Empty, error and loading overlay of a RefreshLayout. Inflated once on top of the list and hidden
 * until one of the show methods runs. A tap on the error view asks the parent to reload.
 */
public class RefStatusView {
    private final View rootView;
    private final ImageView imageView;
    private final View loadingView;
    private final TextView messageView;
    private boolean isError;

    public RefStatusView(RefreshLayout parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ref_status_view, parent, false);
        imageView = rootView.findViewById(R.id.iv_ref_status_view_image);
        // A ViewStub: made visible it inflates the loading view, later calls show or hide that.
        loadingView = rootView.findViewById(R.id.viewstub_ref_status_view);
        messageView = rootView.findViewById(R.id.tv_ref_status_view_message);
        rootView.setVisibility(View.GONE);
        rootView.setOnClickListener(v -> {
            if (isError) {
                parent.onStatusErrorViewReplyClick();
            }
        });
        parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showEmptyView(String text) {
        show(text, R.drawable.default_empty, false);
    }

    public void showEmptyView(String text, int imgRes) {
        show(text, imgRes, false);
    }

    public void showErrorView(String text) {
        show(text, R.drawable.default_empty, true);
    }

    public void showLoadingView(String text) {
        isError = false;
        imageView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        messageView.setText(text);
        rootView.setVisibility(View.VISIBLE);
    }

    public void hideStatusView() {
        rootView.setVisibility(View.GONE);
    }

    private void show(String text, int imgRes, boolean error) {
        isError = error;
        loadingView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(imgRes);
        messageView.setText(text);
        rootView.setVisibility(View.VISIBLE);
    }
}
