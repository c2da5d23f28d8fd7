/*
 * Concrete binding for activity_course_info that copies four ClassInfoModel fields into text
 * views. minPrice, name and categoryName go straight to PriceNum, title and titleSelectTime, while
 * sales is placed between two string resources for infoOrder. setBean stores the model, sets dirty
 * bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the flags under the lock, then rewrites all four texts whenever either bit was set.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityCourseInfoBindingImpl extends ActivityCourseInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are absent from this map. They are the four text views written in
        // executeBindings, found by their binding tags, which the constructor later clears. Slot 0
        // is the root, so there are 17 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.titleScroll, 8);
        sViewsWithIds.put(R.id.PriceTitle, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.title1, 11);
        sViewsWithIds.put(R.id.titleSelect, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.webView, 14);
        sViewsWithIds.put(R.id.infoHelp, 15);
        sViewsWithIds.put(R.id.infoPay, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCourseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads its own slot; for example, PriceNum comes from slot 1 and webView from slot
     * 14. The 0 means no observable fields are tracked.
     */
    private ActivityCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.youth.banner.Banner) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[14]
            );
        // Clears the tags that mapBindings used to find the four bound views, leaving those tags
        // free for other use.
        this.PriceNum.setTag(null);
        this.infoOrder.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.titleSelectTime.setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no bean set yet, that pass writes the null-bean texts
        // traced below.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so a full invalidation rewrites all four
                // texts even when the bean is unchanged.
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
        // 2 is the id of the "bean" variable
        if (2 == variableId) {
            // The cast is unchecked, so a non-ClassInfoModel object throws ClassCastException.
            // Other ids return false.
            setBean((com.torritor.roundtablepad.model.ClassInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.ClassInfoModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed. The OR keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable id 2 (bean) changed before the pass is scheduled.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means a setBean arriving after this point
            // sets a fresh flag and gets its own pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setBean replaces it
        // meanwhile.
        com.torritor.roundtablepad.model.ClassInfoModel bean = mBean;
        java.lang.String beanSalesJavaLangString = null;
        java.lang.String beanNameJavaLangString = null;
        java.lang.String beanMinPriceJavaLangString = null;
        java.lang.String beanCategoryNameJavaLangString = null;
        java.lang.String javaLangStringInfoOrderAndroidStringString = null;

        // The mask 0x3 covers both the bean bit and the invalidation bit. For example, after only
        // setBean the pass sees 0x1, and 0x1 & 0x3 is nonzero, so the texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // When bean is null the four strings stay null. Java string concatenation then
                // inserts the literal text "null" between the two resources for infoOrder.
                if (bean != null) {
                    // read bean.sales
                    beanSalesJavaLangString = bean.sales;
                    // read bean.name
                    beanNameJavaLangString = bean.name;
                    // read bean.minPrice
                    beanMinPriceJavaLangString = bean.minPrice;
                    // read bean.categoryName
                    beanCategoryNameJavaLangString = bean.categoryName;
                }


                // read @{infoOrder.getResources().getString(R.string.string_yibao) + bean.sales} + @{infoOrder.getResources().getString(R.string.string_yuyue)}
                javaLangStringInfoOrderAndroidStringString = infoOrder.getResources().getString(R.string.string_yibao) + beanSalesJavaLangString + infoOrder.getResources().getString(R.string.string_yuyue);
        }
        // Same mask as the read block, so values are written exactly when they were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one. A null value leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.PriceNum, beanMinPriceJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoOrder, javaLangStringInfoOrderAndroidStringString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanNameJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleSelectTime, beanCategoryNameJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
