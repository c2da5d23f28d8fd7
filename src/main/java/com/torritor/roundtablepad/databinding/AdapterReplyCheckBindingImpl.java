/*
 * Copies an AnswerCheckModel into the answer check row: setBean stores the model and flags it
 * dirty, and the next executeBindings reads type, answer and paramsHeight to set text, visibility
 * and minimum height. Dirty state is one long guarded by synchronized(this); bit 0x1 means the
 * bean changed and bit 0x2 means a full rebind, set by invalidateAll during construction.
 * executeBindings takes and clears the flags under the lock and touches the views outside it.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterReplyCheckBindingImpl extends AdapterReplyCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds the bound views by their binding tags alone: root in
        // slot 0, checkText in slot 1, checkImage in slot 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AdapterReplyCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterReplyCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.checkImage.setTag(null);
        this.checkText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already set every bit before the constructor body
                // runs; this narrows it to the full-rebind bit, which the 0x3 mask in
                // executeBindings still catches.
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
        // Id 2 is the id setBean also passes to notifyPropertyChanged; any other id returns false
        // so the caller knows the variable does not belong to this layout.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.AnswerCheckModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.AnswerCheckModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // executeBindings swaps the flags out under the same lock, so a bean set during a pass
            // keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The rebind is only scheduled; call executePendingBindings when the views must show the
        // new bean at once.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one bean even if setBean runs
        // meanwhile.
        com.torritor.roundtablepad.model.AnswerCheckModel bean = mBean;
        int beanType = 0;
        java.lang.String beanAnswer = null;
        int beanParamsHeight = 0;
        boolean beanTypeInt0 = false;
        int beanTypeInt0ViewVISIBLEViewGONE = 0;
        int beanTypeInt0ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // For a null bean the defaults stay: type 0, null answer and height 0.
                if (bean != null) {
                    // read bean.getType()
                    beanType = bean.getType();
                    // read bean.getAnswer()
                    beanAnswer = bean.getAnswer();
                    // read bean.getParamsHeight()
                    beanParamsHeight = bean.getParamsHeight();
                }
                beanTypeInt0 = (beanType) == (0);
                // Example: type 0 gives text VISIBLE and image GONE, type 2 gives text GONE and
                // image VISIBLE, so exactly one of the two views shows for any type.
                beanTypeInt0ViewVISIBLEViewGONE = ((beanTypeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                beanTypeInt0ViewGONEViewVISIBLE = ((beanTypeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.checkImage.setVisibility(beanTypeInt0ViewGONEViewVISIBLE);
            // The answer is written even for image rows, where the text view stays hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkText, beanAnswer);
            this.checkText.setVisibility(beanTypeInt0ViewVISIBLEViewGONE);
            // paramsHeight is the tallest row height measured by ReplyCheckAdapter.setItemHeight, 0
            // before that.
            this.mboundView0.setMinHeight(beanParamsHeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
