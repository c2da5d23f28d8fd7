/*
 * Fills the teacher detail views from a TeacherInfoRuleModel. The model's imagePhoto goes to
 * infoBg through ImageDataBindingAdapter.setImageRound, and its introduction and teachingIdea
 * strings go into two text views that have no ids. setBean and invalidateAll record a dirty bit
 * under the instance lock and request a rebind. executeBindings later takes and clears the bits
 * and, when either bit is set, pushes all three values. Views with ids are resolved through the id
 * table, while the views driven by expressions are found by their layout tags.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityTeacherDetailBindingImpl extends ActivityTeacherDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are missing from the table. They belong to infoBg and the two text views
        // that carry expressions, which mapBindings locates by their binding tags rather than by
        // id. The count of 15 below covers slots 0 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.videoLayout, 5);
        sViewsWithIds.put(R.id.video, 6);
        sViewsWithIds.put(R.id.videoBg, 7);
        sViewsWithIds.put(R.id.videoIcon, 8);
        sViewsWithIds.put(R.id.videoText, 9);
        sViewsWithIds.put(R.id.imageText, 10);
        sViewsWithIds.put(R.id.titleLeave, 11);
        sViewsWithIds.put(R.id.recycler, 12);
        sViewsWithIds.put(R.id.back, 13);
        sViewsWithIds.put(R.id.titleScroll, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The two text views without ids exist only in this class, because no public field could be
     * named after them.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityTeacherDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags once the views are found so they carry no leftover markers.
        // setRootTag below then tags the root so the binding can be recovered from its view.
        this.infoBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale, while 0x1 marks only a bean change.
                // executeBindings tests both at once through the 0x3 mask.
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
        // Only id 2, the bean, is accepted. Any other id returns false so the caller knows nothing
        // was applied. An object of another type passed with id 2 fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.TeacherInfoRuleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torritor.roundtablepad.model.TeacherInfoRuleModel Bean) {
        // The model is stored before the flag is set, so the pass triggered below reads the new
        // reference.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with the same id that setVariable matches. requestRebind then
        // schedules executeBindings instead of touching the views now.
        notifyPropertyChanged(2);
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
            // Copying and clearing the flags in one locked step means a setBean that arrives
            // during this pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanImagePhoto = null;
        java.lang.String beanIntroduction = null;
        java.lang.String beanTeachingIdea = null;
        com.torritor.roundtablepad.model.TeacherInfoRuleModel bean = mBean;

        // Example: after construction the flags are 0x2, after setBean they are 0x1, and after
        // both they are 0x3. Each of these ANDed with 0x3 is nonzero, so the values are read; with
        // flags 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the three strings stay null, and null is still handed to the
                // image adapter and to both setText calls below.
                if (bean != null) {
                    beanImagePhoto = bean.imagePhoto;
                    beanIntroduction = bean.introduction;
                    beanTeachingIdea = bean.teachingIdea;
                }
        }
        // All three views are refreshed together whenever any bit is set, even if only one model
        // field changed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.infoBg, beanImagePhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanTeachingIdea);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before the
     * first pass can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
