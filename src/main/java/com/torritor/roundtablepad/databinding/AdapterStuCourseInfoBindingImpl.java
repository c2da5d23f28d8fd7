/*
 * Concrete binding for adapter_stu_course_info that copies a StudentCheckModel.ListStuInfo into
 * the row. The name and phone go into fullName and phone, and itemCheck decides both the layout_2
 * background and whether toggledView is shown. setBean stores the bean, sets dirty bit 0x1 and
 * asks for a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears
 * mDirtyFlags and rewrites the views when either bit is set. mDirtyFlags is the state these calls
 * share, and every access to it outside its declaration sits inside synchronized(this).
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.torritor.roundtablepad.R;

public class AdapterStuCourseInfoBindingImpl extends AdapterStuCourseInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id; each number is that
        // view's slot in the array mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firstName, 5);
        sViewsWithIds.put(R.id.fullNameTitle, 6);
        sViewsWithIds.put(R.id.phoneTitle, 7);
    }
    /**
     * Kept private because no public field exposes them; rootLayout is used only in the
     * constructor and toggledView only when bindings run.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView toggledView;

    public AdapterStuCourseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: slots 5 to 7 come from sViewsWithIds, and slots 0 to
        // 4 come from the binding tags on the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterStuCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view lands in which field, e.g. slot 2 becomes fullName, slot 1
        // layout_2 and slot 3 phone.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are reset on each view found by its binding tag (slots 0 to 4), so those views do
        // not keep the markers after setup.
        this.fullName.setTag(null);
        this.layout_2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggledView = (android.widget.TextView) bindings[4];
        this.toggledView.setTag(null);
        this.phone.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view tree can find
        // it.
        setRootTag(root);
        // Schedules the first pass; if setBean has not run by then, bean is null and the row shows
        // empty texts, white_gray_16_bg and a GONE toggledView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending 0x1, but 0x2 alone still passes
                // the 0x3 test in executeBindings, so the next pass rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setBean or invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is routed to setBean; an object of another type fails the cast with
        // ClassCastException, while null passes through.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.StudentCheckModel.ListStuInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.StudentCheckModel.ListStuInfo Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about id 2, the same id setVariable accepts, before the rebind
        // is requested.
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
            // Copying and clearing under the lock means a setBean that arrives while views are
            // being written sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanStuName = null;
        java.lang.String beanStuPhone = null;
        boolean beanItemCheck = false;
        com.torritor.roundtablepad.model.StudentCheckModel.ListStuInfo bean = mBean;
        int beanItemCheckViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable layout2AndroidDrawableBlue24LineBgLayout2AndroidDrawableWhiteGray16Bg = null;

        // Mask 0x3 covers both the setBean bit 0x1 and the invalidateAll bit 0x2; e.g. after the
        // constructor leaves 0x2 and setBean adds 0x1, the copy is 0x3 and one pass serves both.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the locals keep their defaults: null name and phone, and
                // itemCheck false.
                if (bean != null) {
                    // read bean.stuName
                    beanStuName = bean.getStuName();
                    // read bean.itemCheck
                    beanItemCheck = bean.getItemCheck();
                    // read bean.stuPhone
                    beanStuPhone = bean.getStuPhone();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanItemCheck) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read bean.itemCheck ? View.VISIBLE : View.GONE
                beanItemCheckViewVISIBLEViewGONE = ((beanItemCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.itemCheck ? @drawable/blue_24_line_bg : @drawable/white_gray_16_bg
                layout2AndroidDrawableBlue24LineBgLayout2AndroidDrawableWhiteGray16Bg = beanItemCheck ? AppCompatResources.getDrawable(layout_2.getContext(), R.drawable.blue_24_line_bg) : AppCompatResources.getDrawable(layout_2.getContext(), R.drawable.white_gray_16_bg);
        }
        // Views are written only in this same 0x3 case; itemCheck true gives VISIBLE and
        // blue_24_line_bg, false gives GONE and white_gray_16_bg, with the drawable loaded through
        // layout_2's context on each pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, beanStuName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layout_2, layout2AndroidDrawableBlue24LineBgLayout2AndroidDrawableWhiteGray16Bg);
            this.toggledView.setVisibility(beanItemCheckViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, beanStuPhone);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
