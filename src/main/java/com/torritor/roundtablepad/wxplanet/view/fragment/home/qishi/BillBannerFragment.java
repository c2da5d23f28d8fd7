/*
 * Poster-sharing screen: it loads a list of posters into a gallery carousel and a list of invite
 * phrases. mPosition tracks the selected poster. Each page change redraws bannerZxing with that
 * poster's QR code, which is decoded from the Base64 part of its qrcode string. The save button
 * opens a bottom sheet for saving the poster, passing it to WxHelper in two modes, picking a
 * random phrase and copying it. Each save or share path loads the current picture with Glide,
 * snapshots bannerCode into a bitmap, hands the bitmap on and then calls shareScore. mPosition,
 * listImg, listModels, random, msgList and randomIndex are shared across these callbacks.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.DialogBottomBillBinding;
import com.torritor.roundtablepad.databinding.FragmentBillBannerBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.InviteModel;
import com.torritor.roundtablepad.model.PosterListModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.utils.RequestPermissionUtils;
import com.torritor.roundtablepad.utils.SaveImgUtils;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.adapter.BannerImageNewAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.BannerImageNewHolder;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.share.ShareSendActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseViewModel;
import com.lxj.xpopup.XPopup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * bill
 */

public class BillBannerFragment extends BaseFragment {
    private FragmentBillBannerBinding binding;
    private CourseViewModel viewModel;
    private View layout_2;
    /**
     * Phrase texts are appended in msgList order, so one index selects both the text shown and the
     * msgList entry whose id is tracked.
     */
    private List<String> random = new LinkedList<>();
    private List<InviteModel> msgList;
    /**
     * Reset to 0 each time the sheet opens, which matches the first phrase shown there.
     */
    private int randomIndex;
    private Bitmap bitmap;
    /**
     * Stays null until the poster list arrives; click handlers check it before indexing with
     * mPosition.
     */
    private List<PosterListModel> listModels;
    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static BillBannerFragment newInstance() {
        Bundle args = new Bundle();
        BillBannerFragment fragment = new BillBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bill_banner, container, false);
        // The view model is scoped to this fragment, not shared with the host activity.
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
         binding.button.setOnClickListener(view -> {
            // Ignores taps until posters have loaded, so listModels.get(mPosition) has a list to
            // read from.
            if (listModels == null) {
                return;
            }
            savePoint("id", listModels.get(mPosition).id, "海报-保存");
            showBottomVillage();
        });
        binding.shareButton.setOnClickListener(view -> {
            ShareSendActivity.startShareActivity(mContext, 0);
            savePoint("海报-分享上传");
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Pictures are appended to listImg in the same order as listModels, so mPosition indexes
        // both lists. The first QR drawn is the one for the current position, 0 on the first load.
        viewModel.posterLiveData.observe(this, result -> {
              if (result.isSuccessful()){
                  for (int i = 0; i < result.data.size(); i++) {
                      listImg.add(result.data.get(i).picture);
                  }
                  listModels = result.data;
                  initBanner(result.data);
                  initLayout(result.data.get(mPosition).qrcode);
              }else {
                  toast(result.msg);
              }
        });
        viewModel.getPosterList(8);
        viewModel.inviteLiveData.observe(this,result -> {
            if (result.isSuccessful()){
                msgList = result.data;
                for (int i = 0; i < result.data.size(); i++) {
                    random.add(result.data.get(i).content);
                }
            }else {
                toast(result.msg);
            }
        });
        viewModel.getInvite();
    }

    /**
     * Expects a string of the form "header,payload" and decodes only the part after the first
     * comma. For example, "x,QUJD" gives code[1] = "QUJD", which is Base64-decoded into image
     * bytes. A string without a comma has no code[1].
     */
    private void initLayout(String data) {
        String[] code = data.split(",");
        byte[] imageBytes = Base64.decode(code[1], Base64.DEFAULT);//转化base64为Bytes
        Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        binding.bannerZxing.setImageBitmap(decodedImage);
    }
    /**
     * Index of the selected banner page, starting at 0 and updated in onPageSelected; save, share
     * and tracking all read it.
     */
    private int mPosition = 0;
    private void initBanner(List<PosterListModel> data) {
        getResources().getDisplayMetrics();
        // Gallery side margins depend on the device: tablets use 100 and 5, other devices 20 and
        // 10.
        int left = DisplayUtil.isTablet()?100:20;
        int right = DisplayUtil.isTablet()?5:10;
        BannerImageNewAdapter adapter = new BannerImageNewAdapter<PosterListModel>(data) {
            @Override
            public void onBindView(BannerImageNewHolder holder, PosterListModel data, int position, int size) {
                ImageView bannerImg = (ImageView) holder.imageView.findViewById(R.id.bannerImg);
                ImageView bannerZxing = (ImageView) holder.imageView.findViewById(R.id.bannerZxing);
                GlideUtils.loadRoundImage(bannerImg,data.picture, new CenterInside());
                String imgData = data.qrcode;
                String[] code = imgData.split(",");
                byte[] imageBytes = Base64.decode(code[1], Base64.DEFAULT);//转化base64为Bytes
                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                bannerZxing.setImageBitmap(decodedImage);
            }
        };
        // Manual paging only, with no auto loop and a 500 ms scroll. The lifecycle observer ties
        // the banner to this fragment's lifecycle.
        binding.banner.setAdapter(adapter,false)
                .setOrientation(Banner.HORIZONTAL)
                .setScrollTime(500)
                .isAutoLoop(false)
                .setBannerGalleryEffect(left,right)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(mContext))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the off-screen bannerZxing in step with the visible page, so a
                        // later snapshot shows the QR code of the poster being viewed.
                        mPosition = position;
                        initLayout(listModels.get(position).qrcode);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                binding.banner.setOnBannerListener((data1, position) -> {

                });
    }

    /**
     * Loads the selected picture URL into bannerImg twice, once through GlideUtils and once as a
     * raw bitmap. In the raw-bitmap callback it saves a bitmap copied from bannerCode's drawing
     * cache through SaveImgUtils, then calls shareScore and ignores its result.
     */
    private void saveImage(){
        toast("请稍等...");
        GlideUtils.loadImageUrl(binding.bannerImg,listImg.get(mPosition));
        // The loaded bitmap is shown in bannerImg, then bannerCode is snapshotted.
        Glide.with(mContext).asBitmap()
                .load(listImg.get(mPosition))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        binding.bannerImg.setImageBitmap(resource);
                        binding.bannerCode.setDrawingCacheEnabled(true);
                        binding.bannerCode.buildDrawingCache();
                        // The snapshot is taken inside the callback, after the loaded picture has
                        // been set, rather than straight after the request is issued.
                        Bitmap bmp = Bitmap.createBitmap(binding.bannerCode.getDrawingCache());

                        SaveImgUtils.saveBitmap(mContext,bmp);
                        ApiPlanetHelper.api().shareScore().observe(getActivity(), new Observer<Result<Object>>() {
                            @Override
                            public void onChanged(Result<Object> objectResult) {

                            }
                        });
                    }
                });


    }
    /**
     * Same steps as saveImage, but the snapshot goes to WxHelper.wxSharePlanet with a final
     * argument of 0 instead of being saved.
     */
    private void saveImageWX(){
        toast("请稍等...");

        GlideUtils.loadImageUrl(binding.bannerImg,listImg.get(mPosition));
        Glide.with(mContext).asBitmap()
                .load(listImg.get(mPosition))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        binding.bannerImg.setImageBitmap(resource);
                        binding.bannerCode.setDrawingCacheEnabled(true);
                        binding.bannerCode.buildDrawingCache();
                        Bitmap bmp = Bitmap.createBitmap(binding.bannerCode.getDrawingCache());
                        WxHelper.getInstance().wxSharePlanet(mContext,bmp,0);
                        ApiPlanetHelper.api().shareScore().observe(getActivity(), new Observer<Result<Object>>() {
                            @Override
                            public void onChanged(Result<Object> objectResult) {

                            }
                        });
                    }
                });
    }
    /**
     * Same steps as saveImageWX, with a final argument of 1.
     */
    private void saveImageCircle(){
        toast("请稍等...");

        GlideUtils.loadImageUrl(binding.bannerImg,listImg.get(mPosition));
        Glide.with(mContext).asBitmap()
                .load(listImg.get(mPosition))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        binding.bannerImg.setImageBitmap(resource);
                        binding.bannerCode.setDrawingCacheEnabled(true);
                        binding.bannerCode.buildDrawingCache();
                        Bitmap bmp = Bitmap.createBitmap(binding.bannerCode.getDrawingCache());
                        WxHelper.getInstance().wxSharePlanet(mContext,bmp,1);
                        ApiPlanetHelper.api().shareScore().observe(getActivity(), new Observer<Result<Object>>() {
                            @Override
                            public void onChanged(Result<Object> objectResult) {

                            }
                        });
                    }
                });
    }
    /**
     * Builds a new sheet on every call, so listeners close over this sheet's own binding, and
     * randomIndex restarts at 0 each time.
     */
    private void showBottomVillage() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_bill, null);
        DialogBottomBillBinding dialogBottomBillBinding=DataBindingUtil.bind(dialogView);
        dialogBottomBillBinding.cancel.setOnClickListener(v -> mBottomSheetDialog.dismiss());
        mBottomSheetDialog.setContentView(dialogView);
        randomIndex = 0;
        // If phrases have not arrived yet, the title keeps its layout text.
        if (!random.isEmpty()) {
            dialogBottomBillBinding.billRandomTitle.setText(random.get(0));
        }
        dialogBottomBillBinding.billBitmap.setOnClickListener(v -> {
            if (listModels != null) {
                savePoint("id", listModels.get(mPosition).id, "海报-保存图片");
            }
            // From API 29 the save runs without asking for WRITE_EXTERNAL_STORAGE. On older
            // versions a missing grant first shows a confirm popup, and saveImage runs from the
            // permission callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImage();
            } else {
                List<String> permissions = new ArrayList<>();
                permissions.add(Permission.WRITE_EXTERNAL_STORAGE);
                if (!XXPermissions.isGrantedPermissions(getActivity(), permissions)) {
                    /*    android 10较低使用的    */
                    new XPopup.Builder(getActivity()).asConfirm("", "为正常使用保存图片功能,圆桌课堂请求获取您的文件存储权限", () ->
                            RequestPermissionUtils.requestPermission(getActivity(), permissions, () ->
                                    saveImage())
                    ).show();
                } else {
                    saveImage();
                }
            }
        });
        dialogBottomBillBinding.billWx.setOnClickListener(v -> {
            if (listModels != null) {
                savePoint("id", listModels.get(mPosition).id, "海报-微信好友");
            }
            // The share actions close the sheet, while the save action leaves it open.
            saveImageWX();
            mBottomSheetDialog.dismiss();
        });
        dialogBottomBillBinding.billWxFriend.setOnClickListener(v -> {
            if (listModels != null) {
                savePoint("id", listModels.get(mPosition).id, "海报-朋友圈");
            }
            saveImageCircle();
            mBottomSheetDialog.dismiss();
        });

        dialogBottomBillBinding.billNext.setOnClickListener(v -> {
            if (random.isEmpty()) {
                return;
            }
            Random rand = new Random();
            // Picks uniformly from all phrases and can repeat the current one; with 3 phrases,
            // nextInt(3) returns 0, 1 or 2.
            randomIndex = rand.nextInt(random.size());
            if (msgList != null) {
                savePoint("id", msgList.get(randomIndex).id, "海报-换一批");
            }
            dialogBottomBillBinding.billRandomTitle.setText(random.get(randomIndex));
        });
        dialogBottomBillBinding.copyTitle.setOnClickListener(v -> {
            //复制到粘贴板
            if (msgList != null) {
                savePoint("id", msgList.get(randomIndex).id, "海报-邀请语");
            }
            // Copies the text on screen, and the toast appears only when setClipboard returns a
            // non-empty string.
            String sd = setClipboard(dialogBottomBillBinding.billRandomTitle.getText().toString());
            if (!TextUtils.isEmpty(sd)) {
                toast("已复制到粘贴板");
            }
        });
        // Looks up the sheet's container by the Material library's id, fixes its height at 433dp
        // and expands it, so the whole sheet shows at once.
        View parent = mBottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        parent.getLayoutParams().height = DisplayUtil.dp2px(433);
        BottomSheetBehavior.from(parent).setState(BottomSheetBehavior.STATE_EXPANDED);
        mBottomSheetDialog.show();
    }
    MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap!=null){
            bitmap.recycle();
        }
    }

    List<String> permisson = new ArrayList<>();
    /**
     * Poster picture URLs in listModels order; each poster result appends to this list.
     */
    ArrayList<String> listImg = new ArrayList<>();
}
