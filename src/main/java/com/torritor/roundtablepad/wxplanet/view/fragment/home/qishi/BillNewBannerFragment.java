/*
 * Shows a swipeable gallery of student posters, each with its QR code, and lets the user save the
 * current poster or share it to WeChat. initViewModel requests invite texts and poster QR codes.
 * When the QR list arrives it asks for poster gold data, and summary data is paired with the QR
 * codes by index and fed to the banner. mPosition, set by page changes, picks which poster a save
 * or share renders. Saving and sharing fill an off-screen copy of the poster in the binding,
 * capture it as a bitmap and hand it on; the bottom sheet from showBottomVillage also shows invite
 * texts that can be cycled and copied.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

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
import com.torritor.roundtablepad.databinding.DialogBottomBillBinding;
import com.torritor.roundtablepad.databinding.FragmentBillNewBannerBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.InviteModel;
import com.torritor.roundtablepad.model.PosterQRCodeModel;
import com.torritor.roundtablepad.model.StudentPosterSummary;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.utils.RequestPermissionUtils;
import com.torritor.roundtablepad.utils.SaveImgUtils;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.adapter.BannerImageNewHolder;
import com.torritor.roundtablepad.wxplanet.view.adapter.BannerImageNewPosterAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.share.ShareSendActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseViewModel;
import com.lxj.xpopup.XPopup;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * @des 圆桌课堂海报
 */
public class BillNewBannerFragment extends BaseFragment {
    private FragmentBillNewBannerBinding binding;
    private CourseViewModel viewModel;
    /**
     * QR codes from getPosterQcode. Entry i is copied into summary i when summaries arrive, so the
     * pairing depends on position alone.
     */
    private List<PosterQRCodeModel> qrCodeModels;
    /**
     * Invite messages as received. random holds their contents in the same order, so an index into
     * random also picks the matching message id for savePoint.
     */
    private List<InviteModel> msgList;
    private View layout;
    private Bitmap bitmap;
    /**
     * Index of the invite text shown in the bottom sheet. It is reset to 0 on each open, changed
     * by billNext, and read by copyTitle to report the matching message id.
     */
    private int randomIndex;
    private List<String> random = new LinkedList<>();
    /**
     * Poster summaries backing the banner. It stays null until the first successful non-empty
     * summary result, and the save button checks for that before doing anything.
     */
    private List<StudentPosterSummary> listModels;
    /**
     * Index of the selected banner page. It stays 0 until onPageSelected fires, and it indexes
     * both listModels and listImg.
     */
    private int mPosition = 0;
    List<String> permisson = new ArrayList<>();
    /**
     * Poster image URLs, appended in the same order as listModels so one mPosition serves both
     * lists.
     */
    ArrayList<String> listImg = new ArrayList<>();
    MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();
    public static BillNewBannerFragment newInstance() {
        Bundle args = new Bundle();
        BillNewBannerFragment fragment = new BillNewBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bill_new_banner, container, false);
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        // Opens the share sheet only after summaries have loaded, and logs the currently selected
        // poster id first.
        binding.button.setOnClickListener(v -> {
            if (listModels == null)return;
            savePoint("id", listModels.get(mPosition).getId(),"海报-保存");

            showBottomVillage();
        });
        binding.shareButton.setOnClickListener(v -> {
            ShareSendActivity.startShareActivity(mContext, 0);
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Each successful invite result appends its message contents to random; a failure only
        // toasts the message. In both cases the loading dialog is shown next, and the summary
        // observer is the code that dismisses it.
        viewModel.inviteLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                msgList = result.data;
                for (int i = 0; i < result.data.size(); i++) {
                    random.add(result.data.get(i).content);
                }
            } else {
                toast(result.msg);
            }
            showLoadingDialog();
        });
        viewModel.getInvite();

        viewModel.goldLiveData.observe(this, result -> {
        });
        // Runs only with a non-empty summary list. It records image URLs, attaches the QR code at
        // the same index when one exists, and builds the banner. Example: three summaries and two
        // QR codes give codes to posters 0 and 1, while poster 2 keeps the stuQcode it already
        // had.
        viewModel.summaryLiveData.observe(this, result -> {
            if (result.isSuccessful() && result.data != null && !result.data.isEmpty()) {
                listModels = result.data;
                for (int i = 0; i < result.data.size(); i++) {
                    listImg.add(result.data.get(i).getStuImage());
                    if (qrCodeModels != null && qrCodeModels.size() > i)
                        listModels.get(i).setStuQcode(qrCodeModels.get(i).getQrcode());
                }
                initBanner(result.data);
                // Only the poster at mPosition gets its QR drawn into the off-screen poster here.
                // Paging redraws it in onPageSelected.
                String source = result.data.get(mPosition).getStuQcode();
                if (!TextUtils.isEmpty(source) && source.contains(",")) {
                    initLayout(source);
                }
            } else {
                toast(result.msg);
            }
            dismissLoadingDialog();
        });
        // Stores the QR list before requesting gold data, so summaries arriving afterwards can
        // pair with it. A null data value leaves qrCodeModels null, and then no codes are
        // attached.
        viewModel.qcodeLiveData.observe(this, item -> {
            qrCodeModels = item.data;
            viewModel.getPosterGold();
        });
        // Starts the QR and summary chain; getInvite above runs on its own.
        viewModel.getPosterQcode();
    }

    /**
     * Decodes the Base64 segment after the first comma, such as "body" in "head,body", and shows
     * it in the off-screen poster's QR view. A string with no comma is ignored, and the previous
     * image stays.
     */
    private void initLayout(String source) {
        if (!TextUtils.isEmpty(source) && source.contains(",")) {
            byte[] decode = Base64.decode(source.split(",")[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            binding.bannerZxing.setImageBitmap(bitmap);
        }

    }

    private void initBanner(List<StudentPosterSummary> result) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Gallery spacing for setBannerGalleryEffect: 100 and 5 on tablets, 20 and 10 otherwise.
        int margin = DisplayUtil.isTablet()?100: 20;
        int margin2 = DisplayUtil.isTablet()?5: 10;
        BannerImageNewPosterAdapter bannerImageNewPosterAdapter = new BannerImageNewPosterAdapter<StudentPosterSummary>(result) {
            @Override
            public void onBindView(BannerImageNewHolder holder, StudentPosterSummary data, int position, int size) {
                ImageView bannerImg = holder.imageView.findViewById(R.id.bannerImg);
                ImageView zxing = holder.imageView.findViewById(R.id.bannerZxing);
                TextView textGold = holder.imageView.findViewById(R.id.textGold);
                TextView textTime = holder.imageView.findViewById(R.id.textTime);
                TextView textName = holder.imageView.findViewById(R.id.textName);
                textGold.setText(data.getStuText());
                textTime.setText(data.getCreateTime());
                textName.setText(String.format("————%s", data.getStuName()));
                GlideUtils.loadRoundImage(bannerImg, data.getStuImage(), new CenterInside());
                String source = data.getStuQcode();
                if (!TextUtils.isEmpty(source) && source.contains(",")) {
                    byte[] decode = Base64.decode(source.split(",")[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    zxing.setImageBitmap(bitmap);
                }
            }
        };
        // Passing false to setAdapter turns off infinite looping, so page positions match
        // listModels indexes directly.
        binding.banner.setAdapter(bannerImageNewPosterAdapter, false)

                .setOrientation(RecyclerView.HORIZONTAL)
                .setScrollTime(500)
                .isAutoLoop(false)
                .setBannerGalleryEffect(margin, margin2)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(mContext))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the selected page and the off-screen poster's QR in step, so a
                        // later save renders the poster the user is looking at.
                        mPosition = position;
                        initLayout(listModels.get(position).getStuQcode());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                .setOnBannerListener((data, position) -> {
                });
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        // Copies the selected poster's text and image into the off-screen layout. The capture
        // waits for Glide's bitmap, because bannerCode would otherwise be drawn without the image.
        // The captured bitmap is written with SaveImgUtils, and shareScore is then requested with
        // no handling of its result.
        toast("请稍等...");
        binding.textGold.setText(listModels.get(mPosition).getStuText());
        binding.textTime.setText(listModels.get(mPosition).getCreateTime());
        binding.textName.setText(String.format("————%s", listModels.get(mPosition).getStuName()));
        GlideUtils.loadImageUrl(binding.bannerImg, listImg.get(mPosition));
        // The loaded bitmap is shown in bannerImg, and bannerCode is then captured from its
        // drawing cache.
        Glide.with(mContext).asBitmap().load(listImg.get(mPosition)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.bannerImg.setImageBitmap(resource);
                binding.bannerCode.setDrawingCacheEnabled(true);
                binding.bannerCode.buildDrawingCache();
                Bitmap bitmap= Bitmap.createBitmap(binding.bannerCode.getDrawingCache());
                SaveImgUtils.saveBitmap(mContext,bitmap);
                ApiPlanetHelper.api().shareScore().observe(getActivity(), result -> {
                });
            }
        });

    }
    /**
     * Renders the poster the same way as saveImage, but sends the capture to wxSharePlanet with
     * mode 0, the value the friend button uses.
     */
    private void saveImageWX() {
        toast("请稍等...");
        binding.textGold.setText(listModels.get(mPosition).getStuText());
        binding.textTime.setText(listModels.get(mPosition).getCreateTime());
        binding.textName.setText(String.format("————%s", listModels.get(mPosition).getStuName()));
        GlideUtils.loadImageUrl(binding.bannerImg, listImg.get(mPosition));
        Glide.with(mContext).asBitmap().load(listImg.get(mPosition)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.bannerImg.setImageBitmap(resource);
                binding.bannerCode.setDrawingCacheEnabled(true);
                binding.bannerCode.buildDrawingCache();
                Bitmap bitmap= Bitmap.createBitmap(binding.bannerCode.getDrawingCache());
                WxHelper.getInstance().wxSharePlanet(mContext,bitmap,0);
                ApiPlanetHelper.api().shareScore().observe(getActivity(), result -> {
                });
            }
        });

    }
    /**
     * Works like saveImageWX but with mode 1, which the moments button uses.
     */
    private void saveImageCircle() {
        toast("请稍等...");
        binding.textGold.setText(listModels.get(mPosition).getStuText());
        binding.textTime.setText(listModels.get(mPosition).getCreateTime());
        binding.textName.setText(String.format("————%s", listModels.get(mPosition).getStuName()));
        GlideUtils.loadImageUrl(binding.bannerImg, listImg.get(mPosition));
        Glide.with(mContext).asBitmap().load(listImg.get(mPosition)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.bannerImg.setImageBitmap(resource);
                binding.bannerCode.setDrawingCacheEnabled(true);
                binding.bannerCode.buildDrawingCache();
                Bitmap bitmap= Bitmap.createBitmap(binding.bannerCode.getDrawingCache());
                WxHelper.getInstance().wxSharePlanet(mContext,bitmap,1);
                ApiPlanetHelper.api().shareScore().observe(getActivity(), result -> {
                });
            }
        });

    }

    /**
     * 弹出分享弹框
     */
    private void showBottomVillage() {
        // Builds the sheet fresh on each call, so randomIndex and the shown invite text start over
        // every time.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_bill, null);
        DialogBottomBillBinding mVillageBoding = DataBindingUtil.bind(mDialogView);
        mVillageBoding.cancel.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.setContentView(mDialogView);
        // Shows the first invite text when random holds at least one entry. The nextInt call
        // below has the same need.
        randomIndex = 0;
        if (!random.isEmpty())
            mVillageBoding.billRandomTitle.setText(random.get(0));
        mVillageBoding.billBitmap.setOnClickListener(v -> {
            if (null!=listModels)
                savePoint("id", listModels.get(mPosition).getId(),"海报-保存图片");
            // Android 10 and later save without asking. Older versions need
            // WRITE_EXTERNAL_STORAGE; if it is missing, a confirm popup comes first, and saveImage
            // is passed as the callback of the permission request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImage();
            } else {
                List<String> permission = new ArrayList<>();
                permission.add(Permission.WRITE_EXTERNAL_STORAGE);
                if (XXPermissions.isGrantedPermissions(getActivity(), permission)) {
                    saveImage();
                } else {
                    new XPopup.Builder(getActivity())
                            .asConfirm("", "为正常使用保存图片功能,圆桌课堂请求获取您的文件存储权限", () -> {
                                RequestPermissionUtils.requestPermission(getActivity(), permission, this::saveImage);
                            }).show();
                }

            }
        });
        // Shares to a friend and closes the sheet at once; the capture finishes later in Glide's
        // callback.
        mVillageBoding.billWx.setOnClickListener(v -> {
            if (null!=listModels)
                savePoint("id", listModels.get(mPosition).getId(),"海报-微信好友");
            saveImageWX();
            mBottomSheetDialog.dismiss();
        });
        mVillageBoding.billWxFriend.setOnClickListener(v -> {
            if (null!=listModels)
                savePoint("id", listModels.get(mPosition).getId(),"海报-朋友圈");
            saveImageCircle();
            mBottomSheetDialog.dismiss();
        });
        // Picks a random invite text, which may be the same one again. The same index is used for
        // msgList, which relies on random and msgList being built in parallel.
        mVillageBoding.billNext.setOnClickListener(v -> {
            if (random.isEmpty()) return;
            randomIndex = new Random().nextInt(random.size());
            if (null!=msgList)
                savePoint("id", msgList.get(randomIndex).id,"海报-换一批");
            mVillageBoding.billRandomTitle.setText(random.get(randomIndex));

        });
        // Copies the text currently shown and logs the message at randomIndex. The toast appears
        // only when setClipboard returns non-empty text.
        mVillageBoding.copyTitle.setOnClickListener(v -> {
            if (null!=msgList)
                savePoint("id", msgList.get(randomIndex).id,"海报-邀请语");
            String title = setClipboard(mVillageBoding.billRandomTitle.getText().toString());
            if (!TextUtils.isEmpty(title)) {
                toast("已复制到粘贴板");
            }
        });
        // The bottom-sheet container exists only after setContentView, so this lookup must come
        // after it. Its height is then fixed at 433dp, and the sheet opens fully expanded instead
        // of peeking.
        View view = mBottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        //设置View的高度
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = DisplayUtil.dp2px(433);
        //获取BottomSheetBehavior
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        //设置为展开状态
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBottomSheetDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != bitmap)
            bitmap.recycle();
    }
}
