/*
 * Concrete calendar-cell binding that observes its CourseCalenderModel and refreshes only the
 * views whose data changed. setBean registers the model as local field 0 and sets bit 0x1.
 * Property notifications arrive through onFieldChange and onChangeBean, which give each field its
 * own bit: week 0x2, day 0x4, goClass 0x8. executeBindings takes the mask and clears it. Its masks
 * combine each field's bit with the whole-model bit 0x1 and the all bit 0x10, so it rereads and
 * writes only week, day or course visibility as needed. Initialization sets 0x10 so that the first
 * pass fills everything.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterInfoCalanderBindingImpl extends AdapterInfoCalanderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liveSelect, 4);
    }

    public AdapterInfoCalanderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout_2 at 0, week, day and course from binding tags at 1 to 3,
        // and liveSelect by id at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterInfoCalanderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed model that setBean passes to
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.course.setTag(null);
        this.day.setTag(null);
        this.layout_2.setTag(null);
        this.week.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit. Every mask in executeBindings includes it, so each view is
                // refreshed.
                mDirtyFlags = 0x10L;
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
        // Only id 2 is accepted, the same id that notifyPropertyChanged in setBean uses.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.CourseCalenderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.CourseCalenderModel Bean) {
        // Moves the property listener from the previous model to the new one, and null just
        // removes it. A replaced model's changes then no longer mark this binding dirty.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field. Any other slot returns false and causes no
                // rebind.
                return onChangeBean((com.torritor.roundtablepad.model.CourseCalenderModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one property notification into a dirty bit and returns true so that the base class
     * schedules a rebind. Field ids other than the four listed return false and change nothing.
     */
    private boolean onChangeBean(com.torritor.roundtablepad.model.CourseCalenderModel Bean, int fieldId) {
        // whole bean changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // bean.week
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // bean.day
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // bean.goClass
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the mask and clears it under the lock, so notifications during
            // the pass set bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String beanWeek = null;
        int beanGoClassViewVISIBLEViewGONE = 0;
        com.torritor.roundtablepad.model.CourseCalenderModel bean = mBean;
        java.lang.String beanDay = null;
        boolean beanGoClass = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is 0x10 | 0x4 | 0x1, so day is reread on all, on a day change or on a new
            // model. Example: a week notification sets only 0x2. Then 0x2 & 0x15 is 0 and day is
            // skipped, while 0x2 & 0x13 is non-zero and week is rewritten.
            if ((dirtyFlags & 0x15L) != 0) {

                if (bean != null) {
                    // read bean.day
                    beanDay = bean.getDay();
                }
            }
            // 0x13 is 0x10 | 0x2 | 0x1, the bits that make week current again.
            if ((dirtyFlags & 0x13L) != 0) {

                if (bean != null) {
                    // read bean.week
                    beanWeek = bean.getWeek();
                }
            }
            // 0x19 is 0x10 | 0x8 | 0x1, the bits for goClass. A null model leaves beanGoClass
            // false, so course becomes GONE.
            if((dirtyFlags & 0x19L) != 0) {

                if (bean != null) {
                    // read bean.goClass
                    beanGoClass = bean.isGoClass();
                }
                if(beanGoClass) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read bean.goClass ? View.VISIBLE : View.GONE
                beanGoClassViewVISIBLEViewGONE = ((beanGoClass) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // GONE rather than INVISIBLE, so a hidden course takes no space in the cell.
            this.course.setVisibility(beanGoClassViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With a null model, day and week receive null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.day, beanDay);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.week, beanWeek);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): bean.week
        flag 2 (0x4L): bean.day
        flag 3 (0x8L): bean.goClass
        flag 4 (0x10L): null
        flag 5 (0x20L): bean.goClass ? View.VISIBLE : View.GONE
        flag 6 (0x40L): bean.goClass ? View.VISIBLE : View.GONE
    flag mapping end*/
}
