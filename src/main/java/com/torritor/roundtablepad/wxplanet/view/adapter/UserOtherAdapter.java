/*
 * Binds UserUtilModel rows to adapter_other_common and maps each row position to a fixed action,
 * so what a row does depends on where it sits in the list, not on its data. Only the first row
 * checks for a stored login token; the other four open their screens directly.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterOtherCommonBinding;
import com.torritor.roundtablepad.interfaces.UserCourseEvent;
import com.torritor.roundtablepad.model.UserUtilModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.AgreementListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.ScoreOrderListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.share.ShareSendActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.view.sign.SignUpActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class UserOtherAdapter extends BaseQuickAdapter<UserUtilModel, BaseDataBindingHolder<AdapterOtherCommonBinding>> {

    public UserOtherAdapter() {
        super(R.layout.adapter_other_common);
        setOnItemClickListener((adapter, view, position) -> {
            // Positions 0 to 4 each have an action, and a tap on any later row does nothing, so
            // any added row needs a new case here.
            switch (position){
                case 0:
                    // Without a token the user goes to one-key login and no event is posted.
                    if (TextUtils.isEmpty(Hawk.get("token"))){
                        OneKeyLoginDelayActivity.startUMActivity(getContext());
                        return;
                    }
                    // Posts a UserCourseEvent on the default EventBus instead of starting a
                    // screen; what happens next depends on the subscribers registered for it.
                    EventBus.getDefault().post(new UserCourseEvent());
                    break;
                case 1:
                    ShareSendActivity.startShareActivity(getContext(), 0);
                    break;
                case 2:
                    SignUpActivity.startSignActivity(getContext());
                    break;
                case 3:
                    ScoreOrderListActivity.startOrderActivity(getContext());
                    break;
                case 4:
                    AgreementListActivity.startOrderActivity(getContext());
                    break;
            }
        });
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterOtherCommonBinding> holder, UserUtilModel item) {
        final AdapterOtherCommonBinding bind = holder.getDataBinding();
        bind.setBean(item);
        bind.executePendingBindings();
    }

}
