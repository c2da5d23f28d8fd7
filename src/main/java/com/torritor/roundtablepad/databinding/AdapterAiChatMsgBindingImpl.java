/*
 * Binds one chat message row by copying a MsgInfoModel into two text views, only one of which is
 * visible depending on whether the message is from the user. The constructor finds the views, sets
 * the invalidate flag and asks for a rebind. setBean, reached directly or through setVariable,
 * adds its own dirty bit and asks again. executeBindings later takes the bits under the object
 * lock and writes the text and visibility. Either bit triggers the same full refresh.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterAiChatMsgBindingImpl extends AdapterAiChatMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get slots after the bound ones: chatImage at
        // index 3 and chatWait at index 4, which are the two image views handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatImage, 3);
        sViewsWithIds.put(R.id.chatWait, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AdapterAiChatMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all: 0 to 2 hold the root and the two bound text views, and 3 and 4 hold
        // the id-only images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterAiChatMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view is held in a field, and the root is then
        // tagged with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag instead of OR-ing it, so a pending bean bit is dropped.
                // That loses nothing, because 0x2 alone already passes the 0x3 mask in
                // executeBindings and rereads the bean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from the initial all-ones value, invalidateAll or setBean, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the bean variable, and a value of another type fails at the cast with
        // ClassCastException. Any other id returns false so the caller knows nothing was set.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.MsgInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.MsgInfoModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Setting bit 0x1 under the same lock that executeBindings uses to swap the flags out
            // keeps this change from being lost. A null bean is accepted.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a setBean that arrives during
            // this pass leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.MsgInfoModel bean = mBean;
        java.lang.String beanContent = null;
        boolean beanIsUser = false;
        int beanIsUserViewGONEViewVISIBLE = 0;
        int beanIsUserViewVISIBLEViewGONE = 0;

        // The 0x3 mask covers both the bean bit and the invalidate bit. With a null bean the
        // defaults stand: content is null and isUser is false, so view 1 shows no text and view 2
        // is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.content
                    beanContent = bean.content;
                    // read bean.isUser
                    beanIsUser = bean.isUser;
                }
                // The two visibilities are always opposite. isUser true gives view 1 GONE and view
                // 2 VISIBLE, and false gives the reverse, so exactly one copy of the content
                // shows.
                beanIsUserViewGONEViewVISIBLE = ((beanIsUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                beanIsUserViewVISIBLEViewGONE = ((beanIsUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both text views receive the same content, and only their visibility tells them
            // apart.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanContent);
            this.mboundView1.setVisibility(beanIsUserViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanContent);
            this.mboundView2.setVisibility(beanIsUserViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
