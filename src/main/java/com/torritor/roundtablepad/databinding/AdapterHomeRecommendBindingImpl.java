/*
 * Concrete binding that locates seven views and tracks pending work in one bit mask. On each
 * binding pass it writes the ShopClassModel's amount, cover image and name into PriceNum, userIcon
 * and userTitle. setBean and invalidateAll set bits and ask for a rebind. executeBindings takes
 * the mask and clears it under the lock, then updates the three views when either bit is set.
 * courseTitle, entryTitle and PriceTitle are only held as references and are never written here.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterHomeRecommendBindingImpl extends AdapterHomeRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no bound value, so they are found by id at the indices given
        // here. Index 0 is the root, and indices 1 to 3 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.courseTitle, 4);
        sViewsWithIds.put(R.id.entryTitle, 5);
        sViewsWithIds.put(R.id.PriceTitle, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdapterHomeRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering indices 0 to 6 from the binding tags and
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterHomeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the views found through binding tags. The three labels located
        // by id are left as they are.
        this.PriceNum.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userIcon.setTag(null);
        this.userTitle.setTag(null);
        setRootTag(root);
        // Sets the all bit so that the first pass runs even before any setBean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 2 is handled, the one setBean reports through notifyPropertyChanged. Other ids
        // return false.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.ShopClassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.ShopClassModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 records a new model, and the OR keeps a pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not registered for observation, so changes inside it are picked up only
        // through setBean or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock lets a setBean arriving during the pass raise a
            // new bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String beanName = null;
        java.lang.String beanCoverImage = null;
        java.lang.String beanAmount = null;
        com.torritor.roundtablepad.model.ShopClassModel bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three values stay null: PriceNum and userTitle get null
                // text, and setImageRound receives null. Example: after construction the mask is
                // 0x2, and 0x2 & 0x3 is non-zero, so this block runs once even without a model.
                if (bean != null) {
                    // read bean.name
                    beanName = bean.name;
                    // read bean.coverImage
                    beanCoverImage = bean.coverImage;
                    // read bean.amount
                    beanAmount = bean.amount;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.PriceNum, beanAmount);
            // Image loading is passed to the app's ImageDataBindingAdapter.setImageRound with the
            // cover image string.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.userIcon, beanCoverImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTitle, beanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
