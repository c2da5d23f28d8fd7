/*
 * Shows one level's card from the ScoreModel passed to newInstance: name, icon, description, and
 * an optional second line with a time. newInstance stores the model in the arguments and initData
 * reads it back, so fragments must be created through newInstance.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentUserLeaveBinding;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;

public class UserLeaveFragment extends BaseFragment {

    private FragmentUserLeaveBinding binding;

    public static UserLeaveFragment newInstance(ScoreModel model) {

        Bundle args = new Bundle();
        UserLeaveFragment fragment = new UserLeaveFragment();
        args.putParcelable("model", model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_leave, container, false);

        return binding;
    }

    @Override
    public void initData() {
        ScoreModel model = getArguments().getParcelable("model");
        // The time and title2 views share one condition, so both show when getTitle2 is non-empty
        // and both are GONE otherwise.
        binding.time.setVisibility(TextUtils.isEmpty(model.getTitle2) ? View.GONE : View.VISIBLE);
        binding.title2.setVisibility(!TextUtils.isEmpty(model.getTitle2) ? View.VISIBLE : View.GONE);

        binding.title.setText(model.leaveName);
        binding.icon.setImageResource(model.typeLeave);
        binding.title1.setText(model.title1);
        binding.title2.setText(model.getTitle2);
        binding.time.setText(model.createTime);
    }
}
