/*
 * Shows a floating, draggable answer sheet for single- or multiple-choice questions with up to
 * eight options labelled A to H. Constructing it with a context inflates it and shows it at once.
 * setData then fills the list with max options and resets the submit button. Item taps go to
 * TopicListAdapter, which tracks the selection. Submit joins the letters of the checked items,
 * sends them as JSON through OnTopicListener and locks the sheet until the next setData.
 * Registering with setLifecycleObserver dismisses it when the owner is destroyed.
 */
package com.torritor.roundtablepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.DialogSmallTopicBinding;
import com.torritor.roundtablepad.model.TopicModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.view.adapter.TopicListAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SmallTopicDialog extends Dialog implements LifecycleEventObserver {
    private Context context;
    private DialogSmallTopicBinding binding;
    /**
     * Whether the current question allows only one choice; passed to the adapter on every tap.
     */
    private boolean isSigle;
    private TopicListAdapter listAdapter;
    private OnTopicListener listener;
    private int downX,downY;
    private StringBuffer content;
    private int[] blackNum = new int[]{R.drawable.icon_topic_una, R.drawable.icon_topic_unb, R.drawable.icon_topic_unc,
            R.drawable.icon_topic_und, R.drawable.icon_topic_une, R.drawable.icon_topic_unf, R.drawable.icon_topic_ung,
            R.drawable.icon_topic_unh};
    /**
     * Option images indexed by position; setData reads entries 0 to max-1, so max must be at most
     * eight.
     */
    private int[] selectNum = new int[]{R.drawable.select_topic_a, R.drawable.select_topic_b, R.drawable.select_topic_c,
            R.drawable.select_topic_d, R.drawable.select_topic_e, R.drawable.select_topic_f, R.drawable.select_topic_g,
            R.drawable.select_topic_h};
    /**
     * Answer letters by list position: position 0 is A and position 7 is H.
     */
    private String [] num=new String[]{"A","B","C","D","E","F","G","H"};

    public SmallTopicDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public SmallTopicDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_small_topic, new ConstraintLayout(context));
        view.setTag("layout/dialog_small_topic_0");
        binding = DataBindingUtil.bind(view);
        setContentView(view);

        getWindow().setDimAmount(0);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setLayout(DisplayUtil.dp2px(397), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // FLAG_NOT_TOUCH_MODAL is left as the only flag, so touches outside the sheet pass to the
        // windows behind it.
        attr.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(attr);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initData();
        // The dialog is visible right after construction, before any options exist.
        show();
    }

    private void initData() {
        listAdapter = new TopicListAdapter();
        binding.recycler.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // After submission the disabled button also blocks any further selection changes.
                if (!binding.button.isEnabled()) return;
                listAdapter.dataSelect(isSigle, i);
            }
        });

        binding.button.setOnClickListener(view -> {
            // Example: with options A, B and C and items 0 and 2 checked, the loop builds "A,C,"
            // and the trailing comma is removed below, giving "A,C".
            content=new StringBuffer();
            List<TopicModel> data = listAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isCheck) {
                    content.append(num[i]).append(",");
                }
            }
            // When nothing is checked, a toast asks for an answer and the button stays enabled.
            if (TextUtils.isEmpty(content)){
                Toast.makeText(context,"请选择答案!",Toast.LENGTH_SHORT).show();
                return;
            }
            content.deleteCharAt(content.length()-1);
            // The payload is {"action":"SendAnswer","create":<local user id>,"answer":"A,C"}; the
            // button locks afterwards even when no listener is set.
            if (listener!=null){
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "SendAnswer");
                map.put("create", Hawk.get("userId"));
                map.put("answer", content.toString());
                listener.resultContent(new Gson().toJson(map));
            }
            binding.button.setText("已答题");
            binding.button.setBackgroundResource(R.drawable.gray_8_bg);
            binding.button.setEnabled(false);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int right = rawX - downX;
                int bootom = rawY - downY;
                // Moves the window by the pointer's change since the last event, reading the
                // attributes from the window on each move.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.x += right;
                attributes.y += bootom;
                getWindow().setAttributes(attributes);
                downX = rawX;
                downY = rawY;
                break;
            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;
                break;
        }
        return true;
    }

    /**
     * Called for each new question: re-enables and relabels the submit button and replaces the
     * whole list, so earlier selections are discarded.
     */
    public void setData(boolean isSigle, int max) {
        binding.button.setText("提交答案");
        binding.button.setBackgroundResource(R.drawable.blue_8_bg);
        binding.button.setEnabled(true);
        this.isSigle = isSigle;
        binding.titleSingle.setText(isSigle?"单选题":"多选题");
        LinkedList<TopicModel> topicModels = new LinkedList<>();
        // Each model carries the mode so the adapter can handle single or multiple choice; a max
        // of 0 gives an empty list.
        for (int i = 0; i < max; i++) {
            TopicModel model = new TopicModel();
            model.isOneSelect = isSigle;
            model.image = selectNum[i];
            topicModels.add(model);
        }
        listAdapter.setNewInstance(topicModels);
        show();
    }

    public interface OnTopicListener {
        void resultContent(String result);
    }

    public void setListener(OnTopicListener listener) {
        this.listener = listener;
    }

    public void setLifecycleObserver(LifecycleOwner owner) {
        // 设置监听
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only dismisses, since this dialog holds no timer.
        if (event== Lifecycle.Event.ON_DESTROY){
            dismiss();
        }
    }
}
