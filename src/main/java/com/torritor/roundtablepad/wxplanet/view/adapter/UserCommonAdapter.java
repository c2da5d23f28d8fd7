/*
 * Binds UserUtilModel rows to adapter_user_common. On a tap, a user with no stored token is sent
 * to the one-key login screen; otherwise the order screen opens for the tapped row.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterUserCommonBinding;
import com.torritor.roundtablepad.model.UserUtilModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order.OrderActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.orhanobut.hawk.Hawk;

public class UserCommonAdapter extends BaseQuickAdapter<UserUtilModel, BaseDataBindingHolder<AdapterUserCommonBinding>> {

    public UserCommonAdapter() {
        super(R.layout.adapter_user_common);
        setOnItemClickListener((adapter, view, position) -> {
            // An absent or empty "token" in Hawk storage counts as logged out, and the order
            // screen is then not opened.
            if (TextUtils.isEmpty(Hawk.get("token"))) {
                OneKeyLoginDelayActivity.startUMActivity(getContext());
                return;
            }
            // Position is shifted to 1-based: the first row passes 1 and the third passes 3.
            OrderActivity.startOrderActivity(getContext(),position+1);
        });
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterUserCommonBinding> holder, UserUtilModel item) {
        final AdapterUserCommonBinding bind = holder.getDataBinding();
        bind.setBean(item);
        bind.executePendingBindings();
    }

}
