/*
 * Shows the home function tiles bound from UserUtilModel, but the tap action depends only on the
 * position, so the list must be supplied in the order the switch expects. Each of positions 0 to 3
 * first checks for a token stored in Hawk and, with none, opens the one-key login screen instead.
 * A logged-in tap opens a web page carrying the stored user_login_id, except position 1, which
 * opens a StudyBillDialog whose selection starts HomeBanStudyActivity. The context must be a
 * BaseActivity because points are recorded through it.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterHomeCommonBinding;
import com.torritor.roundtablepad.model.UserUtilModel;
import com.torritor.roundtablepad.widget.StudyBillDialog;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.HomeBanStudyActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.orhanobut.hawk.Hawk;

public class HomeOtherAdapter extends BaseQuickAdapter<UserUtilModel,
        BaseDataBindingHolder<AdapterHomeCommonBinding>> {

    public HomeOtherAdapter(){
        super(R.layout.adapter_home_common);
        setOnItemClickListener((adapter, view, position) -> {
            // Positions above 3 match no case, so a tap on such a tile does nothing.
            switch (position){

                case 0:
                    // TextUtils.isEmpty treats a missing (null) token the same as an empty one, so
                    // both lead to the login screen.
                    if(TextUtils.isEmpty(Hawk.get("token"))){
                        OneKeyLoginDelayActivity.startUMActivity(getContext());
                    }else {
                        // The id defaults to an empty string, so when no id is stored the URL ends
                        // with an empty userId value.
                        final String id_v = Hawk.get("user_login_id", "");
                        ((BaseActivity)getContext()).savePoint( "功能区-认识圆桌");
                        WebViewNoTitleActivity.start(getContext(),
                                "https://h5.app.example/index.html#/roundTable?channelId=32153&userId=" + id_v, "");
                    }
                    break;
                case 1:
                    ((BaseActivity)getContext()).savePoint("功能区-伴学");
                    if (TextUtils.isEmpty(Hawk.get("token"))) {
                        OneKeyLoginDelayActivity.startUMActivity(getContext());
                    } else {
                        // The dialog callback passes subjectName, gradeName and subjectType
                        // straight through to HomeBanStudyActivity.
                        new StudyBillDialog(getContext()).setOnclickPosition((subjectName, gradeName, subjectType) -> HomeBanStudyActivity.startStudyActivity(getContext(), subjectName, gradeName, subjectType)).createShow();
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(Hawk.get("token"))) {
                        OneKeyLoginDelayActivity.startUMActivity(getContext());
                    }else {
                        final String id_v = Hawk.get("user_login_id", "");
                        ((BaseActivity)getContext()).savePoint( "功能区-家长口碑");
                        WebViewNoTitleActivity.start(getContext(),
                                "https://h5.app.example/index.html#/parentTestimonials?channelId=32155&userId=" + id_v, "");
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(Hawk.get("token"))) {
                        OneKeyLoginDelayActivity.startUMActivity(getContext());
                    }else {
                        // This case records its point with the three-argument savePoint, passing
                        // two empty strings ahead of the label.
                        final String id_v = Hawk.get("user_login_id", "");
                        ((BaseActivity)getContext()).savePoint( "", "", "功能区-真实课堂");
                        WebViewNoTitleActivity.start(getContext(),
                                "https://h5.app.example/index.html#/realClassroom?channelId=32157&userId=" + id_v, "");
                    }
                    break;
            }
        });
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterHomeCommonBinding> holder, UserUtilModel item) {
        AdapterHomeCommonBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(item);
        dataBinding.executePendingBindings();
    }
}
