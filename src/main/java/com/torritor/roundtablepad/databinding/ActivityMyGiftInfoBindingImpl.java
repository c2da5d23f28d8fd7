/*
 * Concrete binding for activity_my_gift_info that copies fields of an OrderTransportInfoModel into
 * the layout's views. The public constructor gathers the views into a 21-slot array through
 * mapBindings, hands them to the parent constructor, clears some tags and calls invalidateAll.
 * setBean and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock, then writes text, visibility and an image
 * to the views. Writes happen only when bit 0x1 (bean changed) or 0x2 (full refresh) is set.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityMyGiftInfoBindingImpl extends ActivityMyGiftInfoBinding {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 20. Slots 0 to 9 are not listed; they hold the root and the
        // views that receive expression values in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 10);
        sViewsWithIds.put(R.id.title, 11);
        // R.id.layout goes to slot 12, which the private constructor passes as the layout_2
        // argument.
        sViewsWithIds.put(R.id.layout, 12);
        sViewsWithIds.put(R.id.imgStat, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.title3, 15);
        sViewsWithIds.put(R.id.layout2, 16);
        sViewsWithIds.put(R.id.title4, 17);
        sViewsWithIds.put(R.id.orderCopy, 18);
        sViewsWithIds.put(R.id.line1, 19);
        sViewsWithIds.put(R.id.refreshLayout, 20);
    }
    /**
     * Root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyGiftInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot used (20), so the array covers every index the
        // casts below read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMyGiftInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false. Each cast reads one slot; for example, bindings[3] becomes PriceNum and
        // bindings[20] the RefreshLayout.
        super(bindingComponent, root, 0
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.torritor.roundtablepad.widget.RefreshLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only views from slots 0 to 9 have their tags cleared; the id-mapped views in slots 10 to
        // 20 keep theirs.
        this.PriceNum.setTag(null);
        this.agreementLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderNum.setTag(null);
        this.orderTime.setTag(null);
        this.orderTopCopy.setTag(null);
        this.sportNum.setTag(null);
        this.title2.setTag(null);
        this.userIcon.setTag(null);
        this.userTitle.setTag(null);
        // Registers this binding on the root view before the first rebind is requested.
        setRootTag(root);
        // Sets the full-refresh bit so the views are filled once even if setBean is never called.
        // With a null bean, that run sets null texts and hides the views tied to the order id and
        // ship number.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a pending 0x1 is replaced by 0x2, which
                // executeBindings handles the same way because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the all-ones start value.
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
        // Only id 2 is recognised, and the value is cast to OrderTransportInfoModel, so a value of
        // another type throws ClassCastException. Any other id returns false and stores nothing.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.OrderTransportInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.OrderTransportInfoModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORed under the lock so a concurrent invalidateAll or executeBindings cannot lose the
            // bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 2, the same id setVariable dispatches on, and then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock. A setBean arriving after this point sets fresh bits
        // and gets its own rebind, instead of being wiped by this run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanPurchaseOrderId = null;
        java.lang.String beanScore = null;
        java.lang.String beanPurchaseShipNum = null;
        // mBean is read once so that every view in this run comes from the same bean, even if
        // setBean replaces it meanwhile.
        com.torritor.roundtablepad.model.OrderTransportInfoModel bean = mBean;
        java.lang.String beanGoodsPicture = null;
        java.lang.String beanGoodsName = null;
        boolean tempFieldBeanPurchaseOrderIdIsEmpty0 = false;
        boolean tempFieldBeanPurchaseShipNumIsEmpty1 = false;
        int beanPurchaseOrderIdIsEmptyViewGONEViewVISIBLE = 0;
        int beanPurchaseShipNumIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String beanCreateTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every string stays null, so TextUtils.isEmpty is true for both
                // checks.
                if (bean != null) {
                    // read bean.purchaseOrderId
                    beanPurchaseOrderId = bean.purchaseOrderId;
                    // read bean.score
                    beanScore = bean.score;
                    // read bean.purchaseShipNum
                    beanPurchaseShipNum = bean.purchaseShipNum;
                    // read bean.goodsPicture
                    beanGoodsPicture = bean.goodsPicture;
                    // read bean.goodsName
                    beanGoodsName = bean.goodsName;
                    // read bean.createTime
                    beanCreateTime = bean.createTime;
                }


                // read TextUtils.isEmpty(bean.purchaseOrderId)
                tempFieldBeanPurchaseOrderIdIsEmpty0 = android.text.TextUtils.isEmpty(beanPurchaseOrderId);
                // read TextUtils.isEmpty(bean.purchaseShipNum)
                tempFieldBeanPurchaseShipNumIsEmpty1 = android.text.TextUtils.isEmpty(beanPurchaseShipNum);
            // These extra bits go only into the local copy and record which branch of each
            // visibility choice was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(tempFieldBeanPurchaseOrderIdIsEmpty0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tempFieldBeanPurchaseShipNumIsEmpty1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read TextUtils.isEmpty(bean.purchaseOrderId) ? View.GONE : View.VISIBLE
                beanPurchaseOrderIdIsEmptyViewGONEViewVISIBLE = tempFieldBeanPurchaseOrderIdIsEmpty0 ? android.view.View.GONE : android.view.View.VISIBLE;
                // read TextUtils.isEmpty(bean.purchaseShipNum) ? View.GONE : View.VISIBLE
                beanPurchaseShipNumIsEmptyViewGONEViewVISIBLE = tempFieldBeanPurchaseShipNumIsEmpty1 ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Example: purchaseOrderId "" and purchaseShipNum "A12" make orderNum, orderTopCopy and
        // title2 GONE, while agreementLayout stays VISIBLE and sportNum shows A12. orderNum still
        // receives its empty text even while hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.PriceNum, beanScore);
            this.agreementLayout.setVisibility(beanPurchaseShipNumIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNum, beanPurchaseOrderId);
            this.orderNum.setVisibility(beanPurchaseOrderIdIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTime, beanCreateTime);
            this.orderTopCopy.setVisibility(beanPurchaseOrderIdIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sportNum, beanPurchaseShipNum);
            this.title2.setVisibility(beanPurchaseOrderIdIsEmptyViewGONEViewVISIBLE);
            // The picture string goes to the app's ImageDataBindingAdapter.setImageRound exactly
            // as read, null included.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.userIcon, beanGoodsPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTitle, beanGoodsName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(bean.purchaseOrderId) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(bean.purchaseOrderId) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(bean.purchaseShipNum) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(bean.purchaseShipNum) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
