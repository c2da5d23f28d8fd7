/*
 * Shows a list of ExamScoreInfo rows in a RecyclerView inside a non-cancelable dialog, closed only
 * by its button. Builder holds the list, and show() builds the dialog with a transparent, undimmed
 * window of fixed 440x353dp. initView inflates the layout and gives builder.list to a new
 * TotalScoreAdapter. After setLifecycleObserver is called, the dialog also dismisses itself when
 * the observed owner reaches ON_DESTROY.
 */
package com.torritor.roundtablepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.ExamScoreInfo;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.view.adapter.TotalScoreAdapter;

import java.util.List;

public class TotalScoreDialog extends Dialog implements LifecycleEventObserver {
    private Builder builder;
    /**
     * Set only by the builder constructor; the theme constructor leaves both this and builder
     * null.
     */
    private Context context;

    public TotalScoreDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
        this.context = context;
        initView(context);
    }

    public TotalScoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // No builder exists on this path, so showLayoutScore attaches an adapter without setting
        // any data.
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_total_score_dialog, null);
        setContentView(view);
        Button repay = view.findViewById(R.id.repay);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        repay.setOnClickListener(v -> dismiss());
        showLayoutScore(recyclerView);
        setCancelable(false);
    }

    private void showLayoutScore(RecyclerView recyclerView) {
        TotalScoreAdapter totalScoreAdapter = new TotalScoreAdapter();
        recyclerView.setAdapter(totalScoreAdapter);
        // The list is handed over as is; if setData was never called, it is null.
        if (builder != null) {
            totalScoreAdapter.setNewInstance(builder.list);
        }
    }

    /**
     * Has no effect until called, so a dialog that is not registered stays open when its owner is
     * destroyed.
     */
    public void setLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Every other lifecycle event is ignored.
        if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            dismiss();
        }
    }

    public static class Builder {
        private String msg;
        private List<ExamScoreInfo> list;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setData(List<ExamScoreInfo> list) {
            this.list = list;
            return this;
        }

        public TotalScoreDialog show() {
            TotalScoreDialog dialog = new TotalScoreDialog(context, this);
            // A zero dim amount and a transparent window background leave only the layout's own
            // content drawn over the screen.
            dialog.getWindow().setDimAmount(0f);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // Both sides are fixed, so a long list stays inside a 353dp-high window rather than
            // growing it.
            dialog.getWindow().setLayout(DisplayUtil.dp2px(440), DisplayUtil.dp2px(353));
            dialog.show();
            return dialog;
        }
    }
}
