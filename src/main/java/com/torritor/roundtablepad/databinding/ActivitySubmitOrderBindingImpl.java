/*
 * Fills the order-submission views from one optional address model. The constructor locates views
 * in a 31-slot array, with the root in slot 0, passes thirty of them to the abstract holder,
 * clears the tags of the three address texts and forces a full first pass. setAddressBean stores
 * the model, sets bit 0x1 and schedules a rebind. executeBindings takes and clears the bits under
 * a lock. When bit 0x1 or the full-refresh bit 0x2 is set, it rewrites the texts and visibility of
 * orderAddress, orderName and orderSelect, and it touches no other view.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torritor.roundtablepad.R;

public class ActivitySubmitOrderBindingImpl extends ActivitySubmitOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root and the three address texts is found by id and takes a slot
        // from 4 to 30. Slots 1 to 3 come from binding tags.
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.addressLayout, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.back1, 8);
        sViewsWithIds.put(R.id.orderInfo, 9);
        sViewsWithIds.put(R.id.userIcon, 10);
        sViewsWithIds.put(R.id.userTitle, 11);
        sViewsWithIds.put(R.id.orderContent, 12);
        sViewsWithIds.put(R.id.PriceTitle, 13);
        sViewsWithIds.put(R.id.PriceNum, 14);
        sViewsWithIds.put(R.id.orderNum, 15);
        sViewsWithIds.put(R.id.title1, 16);
        sViewsWithIds.put(R.id.orderStudent, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.title2, 19);
        sViewsWithIds.put(R.id.submitRemark, 20);
        sViewsWithIds.put(R.id.jsonRecycler, 21);
        sViewsWithIds.put(R.id.title4, 22);
        sViewsWithIds.put(R.id.line1, 23);
        sViewsWithIds.put(R.id.aliPay, 24);
        sViewsWithIds.put(R.id.wxPay, 25);
        sViewsWithIds.put(R.id.submitLayout, 26);
        sViewsWithIds.put(R.id.title5, 27);
        sViewsWithIds.put(R.id.allTitle, 28);
        sViewsWithIds.put(R.id.allPrice, 29);
        sViewsWithIds.put(R.id.submit, 30);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySubmitOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one more than the highest slot, which is 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the holder's parameter order, so each slot reaches its field. For
        // example, slot 14 goes to PriceNum, slot 1 to orderSelect and slot 25 to wxPay.
        super(bindingComponent, root, 0
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.CheckBox) bindings[24]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[25]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These three are the only views written by executeBindings. Their binding tags are
        // cleared once mapping is done.
        this.orderAddress.setTag(null);
        this.orderName.setTag(null);
        this.orderSelect.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the address area is set up even if no address is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. It lies inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 1, the address, is handled. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setAddressBean((com.torritor.roundtablepad.model.AddressListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddressBean(@Nullable com.torritor.roundtablepad.model.AddressListModel AddressBean) {
        this.mAddressBean = AddressBean;
        synchronized(this) {
            // ORing keeps a pending full refresh.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an address set during this pass sets bits
            // for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AddressBeanConsignee = null;
        java.lang.String AddressBeanPhone = null;
        int AddressBeanIsNullViewGONEViewVISIBLE = 0;
        // The model is read once, so the whole pass works from the same reference.
        com.torritor.roundtablepad.model.AddressListModel AddressBean = mAddressBean;
        int AddressBeanIsNullViewVISIBLEViewGONE = 0;
        java.lang.String StringValueOfAddressBeanPhone = null;
        java.lang.String AddressBeanAddress = null;
        java.lang.String AddressBeanConsigneeLangStringValueOfTAddressBeanPhone = null;
        boolean AddressBeanIsNull = false;

        // Work happens when the address changed (0x1) or on a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the three strings null.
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
                // read AddressBean.consignee + "\t"
                AddressBeanConsigneeLangStringValueOfTAddressBeanPhone = ((AddressBeanConsignee) + ("\t"));
            if((dirtyFlags & 0x3L) != 0) {
                if(AddressBeanIsNull) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }


                // read (AddressBean.consignee + "\t") + (AddressBean.phone)
                StringValueOfAddressBeanPhone = ((AddressBeanConsigneeLangStringValueOfTAddressBeanPhone) + (AddressBeanPhone));
                // read AddressBean == null ? View.VISIBLE : View.GONE
                AddressBeanIsNullViewVISIBLEViewGONE = ((AddressBeanIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read AddressBean == null ? View.GONE : View.VISIBLE
                AddressBeanIsNullViewGONEViewVISIBLE = ((AddressBeanIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, consignee "A" with phone "123" gives orderName the text "A\t123", makes
        // both lines VISIBLE and hides orderSelect. A null model sets orderName to "null\tnull"
        // but hides it and shows orderSelect instead.
        if ((dirtyFlags & 0x3L) != 0) {

                // TextViewBindingAdapter.setText leaves the view unchanged when the new text
                // equals the current text.
                TextViewBindingAdapter.setText(this.orderAddress, AddressBeanAddress);
                TextViewBindingAdapter.setText(this.orderName, StringValueOfAddressBeanPhone);
            this.orderAddress.setVisibility(AddressBeanIsNullViewGONEViewVISIBLE);
            this.orderName.setVisibility(AddressBeanIsNullViewGONEViewVISIBLE);
            this.orderSelect.setVisibility(AddressBeanIsNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AddressBean
        flag 1 (0x2L): null
        flags 2 to 5 (0x4L to 0x20L): AddressBean == null visibilities
    flag mapping end*/
}
