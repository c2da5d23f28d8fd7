/*
 * Shows the profile saved in Hawk under "user_info" and lets the user change the nickname, gender
 * and avatar. It also opens the customer-service page and RealNameActivity. Nickname and gender
 * edits go through SetUserDialog into setUser, which sends a UserInfoHead holding only the changed
 * field and updates the matching view on success. An avatar change runs in this order: permission
 * check, system gallery, the path field, getUpToken, the tokenLiveData observer, initUpAli
 * uploading with the token's credentials, and finally setUser with type -1. EventBus is enabled so
 * that a RealSuccessEvent from RealNameActivity updates the name and verification labels.
 */
package com.torritor.roundtablepad.wxplanet.view.setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivitySetUserBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.RealSuccessEvent;
import com.torritor.roundtablepad.interfaces.UploadCompletionListener;
import com.torritor.roundtablepad.model.UpTokenModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.model.head.UserInfoHead;
import com.torritor.roundtablepad.utils.FileUtils;
import com.torritor.roundtablepad.utils.RequestPermissionUtils;
import com.torritor.roundtablepad.widget.AliOssUpUtils;
import com.torritor.roundtablepad.widget.AliUpFactory;
import com.torritor.roundtablepad.widget.SetUserDialog;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetUserActivity extends BaseActivity implements CancelAdapt {

    private ActivitySetUserBinding binding;
    private LoginViewModel viewModel;

    public static void startSetActivity(Context context) {
        context.startActivity(new Intent(context, SetUserActivity.class));
    }

    /**
     * Upload path of the chosen image. It is set in the picker callback and read by the
     * tokenLiveData observer, since the token result does not carry it.
     */
    private String path;

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_user);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.back.setOnClickListener((v) -> finish());
    }

    @Override
    public void initData() {
        // The permission list checked before opening the picker.
        List<String> permission = new ArrayList<>();
        permission.add(Permission.CAMERA);
        binding.setNick.setOnClickListener((v) -> {
            // Type codes shared with setUser: 0 is nickname and 2 is gender. setUser also uses -1
            // for the avatar.
            dialogSet(0, binding.setNick.getText().toString());
        });
        binding.sex.setOnClickListener((v) -> {
            dialogSet(2, binding.sex.getText().toString());
        });

        binding.userHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewNoTitleActivity.start(mContext, Constants.H5_SERVICE_URL, "客服");
            }
        });
        binding.check.setOnClickListener((v) -> {
            RealNameActivity.startRealActivity(mContext);
        });

        initInfo();

        binding.icon.setOnClickListener((v) -> {
            // Without the permission, a confirmation popup comes first and the picker opens only
            // from the request callback. If the permission is already granted, the picker opens
            // directly.
            if (!XXPermissions.isGrantedPermissions(this, permission)){
                new XPopup.Builder(this)
                        .asConfirm("", "为正常使用修改头像功能,圆桌星球请求获取您的相机和相册权限", ()->{
                            RequestPermissionUtils.requestPermission(this, permission, ()->{
                                startPicture();
                            });
                        }).show();

            }else{
                startPicture();
            }

        });

        // Registered once, here. Each token result uploads whatever path is current at that
        // moment. On failure it closes the loading dialog that upImage opened.
        viewModel.tokenLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                initUpAli(result.data, path);
            } else {
                dismissLoadingDialog();
                toast("上传头像失败,请重试");
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void initInfo() {
        UserInfoModel model = Hawk.get("user_info");
        // If no user is saved, the views keep their layout defaults.
        if (model == null) return;
        GlideUtils.loadCircleImage(binding.icon, model.avatar);
        binding.setNick.setText(TextUtils.isEmpty(model.nickname) ? "用户昵称" : model.nickname);
        binding.name.setText(TextUtils.isEmpty(model.realName) ? "真实姓名" : model.realName);
        // Gender 0 shows unknown, 1 shows male, and any other value shows female.
        binding.sex.setText(model.gender == 0 ? "未知" : (model.gender == 1 ? "男" : "女"));
        // verified 0 shows not verified; any other value shows verified.
        binding.check.setText(model.verified == 0 ? "未认证" : "已认证");
    }

    private void startPicture() {
        PictureSelector.create(this).openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                            // An empty selection is ignored.
                            if (result.size() > 0){
                                String path = result.get(0).getPath();
                                SetUserActivity.this.path = FileUtils.getSafePathForUpload(SetUserActivity.this,path);
                                // If FileUtils gives back an empty path, the method stops before
                                // any loading dialog or token request.
                                if (TextUtils.isEmpty(SetUserActivity.this.path))return;
                                upImage(SetUserActivity.this.path);
                            }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void upImage(String path) {
        // The dialog stays open until the upload finishes or a token or upload failure closes it.
        showLoadingDialog();
        viewModel.getUpToken();
    }

    private void initUpAli(UpTokenModel token, String path) {
        // Builds the uploader from the token's key, secret, security token and directory, and ties
        // it to this activity's lifecycle.
        AliUpFactory.init(AliOssUpUtils.init(token.accessKeyId, token.secretKeyId, token.securityToken, token.dir)
                        .addLifecycleObserver(this))
                .upLoad(Arrays.asList(path), new UploadCompletionListener() {
                    @Override
                    public void uploadSuccess(List<String> listUrl) {
                        // The UI work in both callbacks is posted with runOnUiThread.
                        runOnUiThread(() -> {
                            // An empty URL list skips the profile update and only closes the
                            // dialog.
                            if (listUrl.size() != 0) {
                                runOnUiThread(() -> {
                                    UserInfoHead i = new UserInfoHead();
                                    // The first uploaded URL becomes the new avatar.
                                    i.avatar = listUrl.get(0);
                                    setUser(i, -1);

                                });

                            }
                            dismissLoadingDialog();
                        });
                    }

                    @Override
                    public void uploadFailure(String msg) {

                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            toast("上传头像失败,请重试");

                        });
                    }
                });
    }

    public void dialogSet(int type, String text) {
        new SetUserDialog.Build(mContext)
                .setType(type)
                .setContent(text)
                .setListener((content) -> {
                    UserInfoHead i = new UserInfoHead();
                    if (type == 0) {
                        i.nickname = content;
                    } else if (type == 1) {

                    } else {
                        // "男" maps to 1 and anything else maps to 2, which matches how setUser
                        // shows i.sex.
                        int s = 2;
                        if (content.equals("男")) {
                            s = 1;
                        }
                        i.sex = s;
                    }
                    setUser(i, type);
                }).build();
    }

    public void setUser(UserInfoHead i, int type) {
        // Closes any open loading dialog, such as the one from an avatar upload, before the
        // request.
        dismissLoadingDialog();
        viewModel.setUserInfo(i).observe(this, new Observer<Result<String>>() {
            @Override
            public void onChanged(Result<String> result) {
                if (result.isSuccessful()) {
                    // The type decides which view to refresh: 0 refreshes the nickname text, -1
                    // reloads the avatar image, and any other value refreshes the gender text.
                    if (type == 0) {
                        binding.setNick.setText(i.nickname);
                    } else if (type == -1) {
                        GlideUtils.loadCircleImage(binding.icon, i.avatar);
                    } else {
                        binding.sex.setText(i.sex == 1 ? "男" : "女");
                    }
                    toast("设置成功");
                } else {

                    toast(result.msg);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(RealSuccessEvent event) {
        final UserInfoModel model = event.getModel();
        binding.name.setText(TextUtils.isEmpty(model.realName) ? "真实姓名" : model.realName);
        binding.check.setText(model.verified == 0 ? "未认证" : "已认证");
    }

}
