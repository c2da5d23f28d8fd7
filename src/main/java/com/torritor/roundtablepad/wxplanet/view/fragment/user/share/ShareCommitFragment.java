/*
 * Lets the user pick one image from the system gallery, upload it with credentials from an upload
 * token, and submit the uploaded address. A tap on the image checks the permission, opens the
 * gallery, turns the pick into a local path and requests a token. The token observer starts the
 * upload, whose callback stores and shows the returned address. The commit button offers a bottom
 * list whose choice submits that address, and the submit observer closes the activity on success.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user.share;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.permissions.XXPermissions;
import com.torritor.roundtablepad.MyApplication;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentShareImgCommitBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.UploadCompletionListener;
import com.torritor.roundtablepad.model.UpTokenModel;
import com.torritor.roundtablepad.utils.FileUtils;
import com.torritor.roundtablepad.utils.RequestPermissionUtils;
import com.torritor.roundtablepad.widget.AliOssUpUtils;
import com.torritor.roundtablepad.widget.AliUpFactory;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.ShareViewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareCommitFragment extends BaseFragment {

    private FragmentShareImgCommitBinding binding;
    private ShareViewModel viewModel;

    public static ShareCommitFragment newInstance() {
        Bundle args = new Bundle();
        ShareCommitFragment fragment = new ShareCommitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_img_commit, container, false);
        // Scoped to the host activity, so this view model instance is shared with anything else in
        // the same activity that asks for ShareViewModel from it.
        viewModel = new ViewModelProvider(getActivity()).get(ShareViewModel.class);
        return binding;
    }

    @Override
    public void initData() {

        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.CAMERA");
        binding.img.setOnClickListener(v -> {
            // Only CAMERA is checked; when it is missing, a confirmation popup comes first and the
            // gallery opens only from the permission request's callback.
            if (!(XXPermissions.isGrantedPermissions(mContext, permissions))) {
                new XPopup.Builder(getContext())
                        .asConfirm("",
                                "为正常使用上传图片功能,圆桌星球请求获取您的相机和相册权限",
                                () -> {
                                    RequestPermissionUtils.requestPermission(getActivity(), permissions, () -> startPicture());
                                }).show();
            } else {
                startPicture();
            }
            savePoint("分享上传-上传图片");
        });
        binding.commit.setOnClickListener(v -> {
            // Checks the local path, which is set as soon as an image is picked and cleared again
            // when the token or the upload fails.
            if (TextUtils.isEmpty(path)) {
                toast("请上传图片");
                return;
            }

            showBottomDialog();
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Answers the token request made in upImage. Success uploads the current local path;
        // failure clears that path, so commit is refused until another image is picked, and closes
        // the loading dialog opened in upImage.
        viewModel.tokenLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                initUpAli(result.data, path);
            } else {
                path = "";
                dismissLoadingDialog();
                toast("上传图片失败,请重试");
            }
        });
        // Answers the submission from showBottomDialog; the loading dialog opened there is closed
        // on both outcomes, and success finishes the host activity.
        viewModel.imgLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                toast("提交成功");
                getActivity().finish();
            } else {
                toast(result.msg);
            }
            dismissLoadingDialog();
        });
    }

    private void startPicture() {
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Single selection mode means only the first entry is used; an empty
                        // result does nothing.
                        if (result.size() > 0) {
                            String outPath = result.get(0).getPath();
                            // Falls back to the application context when the fragment has lost its
                            // context by the time the gallery returns.
                            Context context = getContext() != null ? getContext() : MyApplication.getApplication();
                            path = FileUtils.getSafePathForUpload(context, outPath);
                            // Stops when no usable path came back or the fragment is no longer
                            // attached, before any loading dialog is shown.
                            if (TextUtils.isEmpty(path) || !isAdded()) {
                                return;
                            }
                            upImage(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private String path;

    private void upImage(String path) {
        showLoadingDialog();
        viewModel.getUpToken();

    }

    private String ossPath;

    private void initUpAli(UpTokenModel data, String path) {
        // Builds an uploader from the token's credentials and directory, bound to this fragment's
        // lifecycle, and uploads the single local path.
        AliUpFactory.init(AliOssUpUtils.init(data.accessKeyId, data.secretKeyId, data.securityToken, data.dir).addLifecycleObserver(this)).upLoad(Arrays.asList(path), new UploadCompletionListener() {
            @Override
            public void uploadSuccess(List<String> list) {
                // The upload callbacks switch to the UI thread before touching dialogs and views.
                getActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    // An empty result list closes the dialog but leaves ossPath unchanged.
                    if (list.size() == 0) return;
                    ossPath = list.get(0);
                    GlideUtils.loadImageUrl(binding.img, ossPath);
                });
            }

            @Override
            public void uploadFailure(String msg) {
                getActivity().runOnUiThread(() -> {
                    ShareCommitFragment.this.path = "";
                    dismissLoadingDialog();
                    toast("上传图片失败,请重试");
                });
            }
        });
    }


    private void showBottomDialog() {
        new XPopup.Builder(getContext())
                .asBottomList("", new String[]{"周周分享赢积分"}, (position, text) -> {
                    showLoadingDialog();
                    viewModel.upImg(ossPath, 0);
                }).show();
    }
}
