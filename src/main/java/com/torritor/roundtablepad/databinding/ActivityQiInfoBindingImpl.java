/*
 * Pushes one QiShopModel onto the views of a detail screen. The constructor resolves 39 view slots
 * from the inflated hierarchy, passes most of them to the base class, clears tags on the views
 * that receive values, and marks the whole binding dirty. setBean and invalidateAll only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock, copies the model's fields, derives visibilities and one background from shopStatus,
 * and writes everything to the views. No model field is observed, so the views change only through
 * these calls.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Fills the view fields it inherits from ActivityQiInfoBinding and turns the bean into view
 * updates.
 */
public class ActivityQiInfoBindingImpl extends ActivityQiInfoBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices 17 to 38 for views that have an id but receive no value. Slots
     * 0 to 16 are not listed here; mapBindings fills them from the views' binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 17);
        sViewsWithIds.put(R.id.back, 18);
        sViewsWithIds.put(R.id.titleScroll, 19);
        sViewsWithIds.put(R.id.priceLayout, 20);
        sViewsWithIds.put(R.id.shopNum, 21);
        sViewsWithIds.put(R.id.title3, 22);
        sViewsWithIds.put(R.id.time3, 23);
        sViewsWithIds.put(R.id.time, 24);
        sViewsWithIds.put(R.id.time1, 25);
        sViewsWithIds.put(R.id.time2, 26);
        sViewsWithIds.put(R.id.layout10, 27);
        sViewsWithIds.put(R.id.imageJump, 28);
        sViewsWithIds.put(R.id.line, 29);
        sViewsWithIds.put(R.id.icon, 30);
        sViewsWithIds.put(R.id.title, 31);
        sViewsWithIds.put(R.id.jobNum, 32);
        sViewsWithIds.put(R.id.jobGo, 33);
        sViewsWithIds.put(R.id.line1, 34);
        sViewsWithIds.put(R.id.title10, 35);
        sViewsWithIds.put(R.id.webView, 36);
        sViewsWithIds.put(R.id.infoHelp, 37);
        sViewsWithIds.put(R.id.infoPay, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * View at slot 14, shown only when shopStatus is 0.
     */
    @NonNull
    private final android.view.View mboundView14;

    /**
     * Inflation path: mapBindings walks root once and returns a 39-entry array indexed by slot (0
     * to 38), which the private constructor unpacks.
     */
    public ActivityQiInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Each array entry is cast to the widget type the base constructor expects, in the base
     * constructor's parameter order, so a layout that changes a view's type makes the cast throw
     * ClassCastException. The 0 means no observable fields are tracked, which is why onFieldChange
     * always returns false.
     */
    private ActivityQiInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[5]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[6]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.webkit.WebView) bindings[36]
            );
        // Once each tagged view is held in a field, its lookup tag is cleared; these are exactly
        // the views that executeBindings writes to.
        this.PriceNum.setTag(null);
        this.PriceNum1.setTag(null);
        this.downTimeDay.setTag(null);
        this.downTimeHour.setTag(null);
        this.downTimeMin.setTag(null);
        this.downTimeMiss.setTag(null);
        this.flash.setTag(null);
        this.goodsTitle.setTag(null);
        this.infoBg.setTag(null);
        this.infoOrder.setTag(null);
        this.layout_2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.priceTitle.setTag(null);
        this.priceTitle1.setTag(null);
        this.redClock.setTag(null);
        this.title2.setTag(null);
        // Links this binding to the root view so a later lookup on the same root can return it.
        setRootTag(root);
        // Forces the first executeBindings to write every view, so a screen shown before setBean
        // gets the null-bean defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 instead of OR-ing it, replacing the all-ones start value; bit 0x2 lies
        // inside the 0x3 mask tested in executeBindings, so the next pass rewrites every view.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a bit set by setBean on another thread is
        // seen; stays true until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id setBean announces through notifyPropertyChanged. Any other id
        // returns false, so the caller learns this layout has no such variable.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.QiShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model (null allowed), sets bit 0x1 under the lock, notifies listeners of property
     * 2, then schedules a rebind; the views are not touched here but in executeBindings.
     */
    public void setBean(@Nullable com.torritor.roundtablepad.model.QiShopModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false: with no observed fields, editing the model's fields after setBean does not
     * refresh the views; call setBean again or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and zeroes the shared flags in one locked step, so a setBean racing
        // with this pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the bean is null: every string stays null and shopStatus stays 0.
        java.lang.String beanPresentPrice = null;
        int androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus = 0;
        android.graphics.drawable.Drawable layout2AndroidBackgroundBeanShopStatus10DrawableLayout2AndroidBackgroundBeanShopStatus20Drawable = null;
        java.lang.String beanDay = null;
        int beanShopStatus1ViewVISIBLEViewGONE = 0;
        java.lang.String beanHour = null;
        int beanShopStatus2ViewVISIBLEViewGONE = 0;
        java.lang.String beanGoodsPicture = null;
        java.lang.String beanGoodsName = null;
        int infoHelpAndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewVISIBLEViewGONE = 0;
        java.lang.String beanMin = null;
        int layout2AndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewGONEViewVISIBLE = 0;
        java.lang.String beanScore = null;
        java.lang.String beanSecond = null;
        com.torritor.roundtablepad.model.QiShopModel bean = mBean;

        // 0x3 covers bit 0x1 (bean set) and bit 0x2 (full invalidation); with neither set, nothing
        // is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, shopStatus is taken as 0: PriceNum1, infoOrder, mboundView14
                // and priceTitle1 are shown, layout_2 is hidden, and every text is set to null.
                if (bean != null) {
                    // read bean.shopStatus
                    androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus = bean.shopStatus;
                    // read bean.presentPrice
                    beanPresentPrice = bean.presentPrice;
                    // read bean.day
                    beanDay = bean.day;
                    // read bean.hour
                    beanHour = bean.hour;
                    // read bean.goodsPicture
                    beanGoodsPicture = bean.goodsPicture;
                    // read bean.goodsName
                    beanGoodsName = bean.goodsName;
                    // read bean.min
                    beanMin = bean.min;
                    // read bean.score
                    beanScore = bean.score;
                    // read bean.second
                    beanSecond = bean.second;
                }


                // read bean.shopStatus == 0
                boolean androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus0 = (androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus) == (0);
                // read bean.shopStatus == 2
                boolean androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus2 = (androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus) == (2);
                // read bean.shopStatus == 1
                boolean androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus1 = (androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bean.shopStatus == 1 ? View.VISIBLE : View.GONE
                beanShopStatus1ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read bean.shopStatus == 2 ? View.VISIBLE : View.GONE
                beanShopStatus2ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus) == (2)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read bean.shopStatus == 0 ? View.VISIBLE : View.GONE
                infoHelpAndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus) == (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read bean.shopStatus == 0 ? View.GONE : View.VISIBLE
                layout2AndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus) == (0)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read bean.shopStatus == 2 ? @drawable/icon_shop_time_red_bg : @drawable/icon_shop_red_bg
                layout2AndroidBackgroundBeanShopStatus10DrawableLayout2AndroidBackgroundBeanShopStatus20Drawable = ((androidxDatabindingViewDataBindingSafeUnboxBeanShopStatus) == (2)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(layout_2.getContext(), R.drawable.icon_shop_time_red_bg)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(layout_2.getContext(), R.drawable.icon_shop_red_bg));
        }

        // Worked cases: shopStatus 2 shows flash and title2, hides redClock and the status-0
        // views, and gives layout_2 icon_shop_time_red_bg. Status 1 shows redClock and gives
        // layout_2 icon_shop_red_bg. Any other non-zero value, such as 3, shows layout_2 with
        // icon_shop_red_bg and hides flash, title2, redClock and the status-0 views.
        if ((dirtyFlags & 0x3L) != 0) {

            // PriceNum and PriceNum1 both show presentPrice, but PriceNum1 is visible only when
            // shopStatus is 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.PriceNum, beanPresentPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.PriceNum1, beanPresentPrice);
            this.PriceNum1.setVisibility(infoHelpAndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewVISIBLEViewGONE);
            // The four countdown fields show the model's day, hour, min and second strings exactly
            // as given, with no formatting here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downTimeDay, beanDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downTimeHour, beanHour);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downTimeMin, beanMin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downTimeMiss, beanSecond);
            this.flash.setVisibility(beanShopStatus2ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsTitle, beanGoodsName);
            // The picture string and infoBg are handed to ImageDataBindingAdapter.setImageLevel,
            // which does the loading.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageLevel(this.infoBg, beanGoodsPicture);
            this.infoOrder.setVisibility(infoHelpAndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewVISIBLEViewGONE);
            // The drawable is resolved through AppCompatResources with layout_2's own context,
            // before its visibility is set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layout_2, layout2AndroidBackgroundBeanShopStatus10DrawableLayout2AndroidBackgroundBeanShopStatus20Drawable);
            this.layout_2.setVisibility(layout2AndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewGONEViewVISIBLE);
            this.mboundView14.setVisibility(infoHelpAndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewVISIBLEViewGONE);
            // priceTitle and priceTitle1 both show score; priceTitle1 follows the same shopStatus
            // 0 visibility as PriceNum1, infoOrder and mboundView14.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTitle, beanScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTitle1, beanScore);
            this.priceTitle1.setVisibility(infoHelpAndroidxDatabindingViewDataBindingSafeUnboxBeanShopStatusViewVISIBLEViewGONE);
            this.redClock.setVisibility(beanShopStatus1ViewVISIBLEViewGONE);
            this.title2.setVisibility(beanShopStatus2ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
