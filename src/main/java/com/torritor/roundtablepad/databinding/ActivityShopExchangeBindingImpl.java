/*
 * Puts a shop-goods model and an optional address model onto the views of a ConstraintLayout
 * screen. The constructor collects the views into an 18-slot array, hands them to the parent class
 * and calls invalidateAll, so the first pass fills every view. setBean and setAddressBean each
 * store their model, set a dirty bit and request a rebind. executeBindings later takes and clears
 * those bits under a lock and rewrites only the groups that changed: bit 0x1 selects the goods
 * views, 0x2 the address views and 0x4 both.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torritor.roundtablepad.R;

public class ActivityShopExchangeBindingImpl extends ActivityShopExchangeBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are found by id to their slots in the bindings array. Slots 0 to 8 are
        // absent here; the root takes slot 0, and the tagged views cleared in the constructor fill
        // the rest.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.icon, 11);
        sViewsWithIds.put(R.id.back1, 12);
        sViewsWithIds.put(R.id.orderInfo, 13);
        sViewsWithIds.put(R.id.orderContent, 14);
        sViewsWithIds.put(R.id.PriceTitle, 15);
        sViewsWithIds.put(R.id.submitLayout, 16);
        sViewsWithIds.put(R.id.submit, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityShopExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills 18 slots, one for each index cast
        // below, using this id table and the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityShopExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given to that view by the id table or by its tag. The zero
        // tells the base class that no observable fields are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags once the tagged views have been mapped, leaving the tags free.
        this.PriceNum.setTag(null);
        this.addressLayout.setTag(null);
        this.allPrice.setTag(null);
        // Slot 0 is the root layout, kept here so that its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderAddress.setTag(null);
        this.orderName.setTag(null);
        this.orderSelect.setTag(null);
        this.userIcon.setTag(null);
        this.userTitle.setTag(null);
        // Links the root view back to this binding, so it can be looked up from the view later.
        setRootTag(root);
        // Forces a first pass even when no model is set. With both models null, orderSelect is
        // shown, the address lines and addressLayout are hidden, and the goods texts are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 lies in both masks that executeBindings tests,
                // so this one bit refreshes both groups.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 are the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.QiShopModel) variable);
        }
        else if (1 == variableId) {
            setAddressBean((com.torritor.roundtablepad.model.AddressListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torritor.roundtablepad.model.QiShopModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORing keeps a pending full refresh or a pending address change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAddressBean(@Nullable com.torritor.roundtablepad.model.AddressListModel AddressBean) {
        this.mAddressBean = AddressBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanGoodsType = 0;
        java.lang.String AddressBeanConsignee = null;
        java.lang.String AddressBeanPhone = null;
        java.lang.String beanPresentPrice = null;
        com.torritor.roundtablepad.model.QiShopModel bean = mBean;
        int beanGoodsTypeInt4ViewVISIBLEViewGONE = 0;
        java.lang.String beanGoodsPicture = null;
        java.lang.String AddressBeanAddress = null;
        java.lang.String beanGoodsName = null;
        boolean AddressBeanIsNull = false;
        java.lang.String StringValueOfAddressBeanPhone = null;
        int AddressBeanIsNullViewVISIBLEViewGONE = 0;
        int AddressBeanIsNullViewGONEViewVISIBLE = 0;
        com.torritor.roundtablepad.model.AddressListModel AddressBean = mAddressBean;
        boolean beanGoodsTypeInt4 = false;

        // 0x5 is the bean bit plus the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null bean the locals keep their defaults. goodsType is 0, so
                // addressLayout becomes GONE, and the name, price and picture are null.
                if (bean != null) {
                    // read bean.goodsType
                    beanGoodsType = bean.goodsType;
                    // read bean.presentPrice
                    beanPresentPrice = bean.presentPrice;
                    // read bean.goodsPicture
                    beanGoodsPicture = bean.goodsPicture;
                    // read bean.goodsName
                    beanGoodsName = bean.goodsName;
                }


                // read bean.goodsType == 4
                beanGoodsTypeInt4 = beanGoodsType == 4;
            if((dirtyFlags & 0x5L) != 0) {
                if(beanGoodsTypeInt4) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read bean.goodsType == 4 ? View.VISIBLE : View.GONE
                beanGoodsTypeInt4ViewVISIBLEViewGONE = ((beanGoodsTypeInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 is the address bit plus the full-refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null address the three strings stay null.
                if (AddressBean != null) {
                    // read AddressBean.phone
                    AddressBeanPhone = AddressBean.phone;
                    // read AddressBean.consignee
                    AddressBeanConsignee = AddressBean.consignee;
                    // read AddressBean.address
                    AddressBeanAddress = AddressBean.address;
                }


                // read AddressBean == null
                AddressBeanIsNull = (AddressBean) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(AddressBeanIsNull) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }


                // read AddressBean.consignee + "\t"
                AddressBeanConsignee = ((AddressBeanConsignee) + ("\t"));


                // read (AddressBean.consignee + "\t") + (AddressBean.phone)
                StringValueOfAddressBeanPhone = ((AddressBeanConsignee) + (AddressBeanPhone));
                // read AddressBean == null ? View.VISIBLE : View.GONE
                AddressBeanIsNullViewVISIBLEViewGONE = ((AddressBeanIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read AddressBean == null ? View.GONE : View.VISIBLE
                AddressBeanIsNullViewGONEViewVISIBLE = ((AddressBeanIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Goods views are written only when the goods group is dirty. The same price string fills
        // both PriceNum and allPrice.
        if ((dirtyFlags & 0x5L) != 0) {
            // addressLayout is VISIBLE only when goodsType is 4, and GONE for every other value.
            this.addressLayout.setVisibility(beanGoodsTypeInt4ViewVISIBLEViewGONE);

            // Hands the picture string to the project's round-image adapter for userIcon.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.userIcon, beanGoodsPicture);
                TextViewBindingAdapter.setText(this.userTitle, beanGoodsName);
                TextViewBindingAdapter.setText(this.PriceNum, beanPresentPrice);
                TextViewBindingAdapter.setText(this.allPrice, beanPresentPrice);
        }
        // A null address hides orderAddress and orderName and shows orderSelect; a set address
        // does the reverse. For example, consignee "A" with phone "123" gives orderName the text
        // "A\t123". A null address gives "null\tnull", set on a hidden view.
        if ((dirtyFlags & 0x6L) != 0) {
            this.orderAddress.setVisibility(AddressBeanIsNullViewGONEViewVISIBLE);
            this.orderName.setVisibility(AddressBeanIsNullViewGONEViewVISIBLE);
            this.orderSelect.setVisibility(AddressBeanIsNullViewVISIBLEViewGONE);

                TextViewBindingAdapter.setText(this.orderAddress, AddressBeanAddress);
                TextViewBindingAdapter.setText(this.orderName, StringValueOfAddressBeanPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): AddressBean
        flag 2 (0x4L): null
        flag 3 (0x8L): bean.goodsType == 4 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): bean.goodsType == 4 ? View.VISIBLE : View.GONE
        flags 5 to 8 (0x20L to 0x100L): AddressBean == null visibilities
    flag mapping end*/
}
