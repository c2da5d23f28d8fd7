/*
 * Concrete binding that maps the layout's views and keeps one bit mask of pending work. On each
 * binding pass it copies the news item's title and digest into newTitle and newType. setBean and
 * invalidateAll each set a bit and request a rebind. executeBindings later takes the mask and
 * clears it under the object lock, then writes both texts if either bit is set.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterHomeNewChangeBindingImpl extends AdapterHomeNewChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdapterHomeNewChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from their binding tags: index 0 is the ConstraintLayout
        // root, and 1 and 2 are the text views. No view is looked up by id, because sViewsWithIds
        // is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterHomeNewChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags served only to locate the views, so they are cleared once the references are
        // held. setRootTag then ties the root view to this binding.
        this.newTitle.setTag(null);
        this.newType.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass sets the texts even if setBean is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by 0x2. The
                // 0x3 test in executeBindings still matches it.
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
        // Only variable id 2 is handled, the same id setBean passes to notifyPropertyChanged. Any
        // other id returns false and leaves the binding unchanged.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.NewListModel.NewsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.NewListModel.NewsItem Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 records a new item, and the OR keeps an already pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing inside the
        // item triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a setBean during the pass sets a fresh bit
            // and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String beanDigest = null;
        java.lang.String beanTitle = null;
        com.torritor.roundtablepad.model.NewListModel.NewsItem bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so both text views receive null text.
                // Example: setBean(null) sets 0x1, 0x1 & 0x3 is non-zero, and both views are
                // rewritten with null.
                if (bean != null) {
                    // read bean.digest
                    beanDigest = bean.digest;
                    // read bean.title
                    beanTitle = bean.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newTitle, beanTitle);
            // newType shows the item's digest.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newType, beanDigest);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
