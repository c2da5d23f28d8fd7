/*
 * Binds the home planet layout to typed view fields. A static table gives each of 44 view ids a
 * slot from 1 to 44. mapBindings walks the inflated tree and fills a 45-slot array, with slot 0
 * holding the root FrameLayout. The private constructor casts each slot and hands the views to the
 * superclass. No variables or observables are bound, so mDirtyFlags only records whether an empty
 * executeBindings pass is still pending. invalidateAll, hasPendingBindings and executeBindings
 * each read or write that flag under the instance lock.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torritor.roundtablepad.R;

public class FragmentHomePlanetBindingImpl extends FragmentHomePlanetBinding  {

    /**
     * Null because no included layouts need their own bindings, so mapBindings has nothing to
     * resolve beyond plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots must be unique and below the size
     * passed to mapBindings, or one view would overwrite another or the index would run past the
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, refreshLayout gets slot 1, so bindings[1] is the view cast to
        // SmartRefreshLayout in the private constructor.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.homeScroll, 2);
        sViewsWithIds.put(R.id.layoutWelcome, 3);
        sViewsWithIds.put(R.id.avatarIv, 4);
        sViewsWithIds.put(R.id.headerTitleTv, 5);
        sViewsWithIds.put(R.id.headerSubTv, 6);
        sViewsWithIds.put(R.id.welcomeCard1, 7);
        sViewsWithIds.put(R.id.welcomeCard2, 8);
        sViewsWithIds.put(R.id.layoutCourse, 9);
        sViewsWithIds.put(R.id.roundBannerArea, 10);
        sViewsWithIds.put(R.id.astronautIv, 11);
        sViewsWithIds.put(R.id.clockIv, 12);
        sViewsWithIds.put(R.id.lessonCountTv, 13);
        sViewsWithIds.put(R.id.courseTimeLabelTv, 14);
        sViewsWithIds.put(R.id.trialBannerArea, 15);
        sViewsWithIds.put(R.id.trialBannerImg, 16);
        sViewsWithIds.put(R.id.studentScrollView, 17);
        sViewsWithIds.put(R.id.studentTabContainer, 18);
        sViewsWithIds.put(R.id.whitePanel, 19);
        sViewsWithIds.put(R.id.courseCardArea, 20);
        sViewsWithIds.put(R.id.courseTitleTv, 21);
        sViewsWithIds.put(R.id.courseBadgeTv, 22);
        sViewsWithIds.put(R.id.innerCard, 23);
        sViewsWithIds.put(R.id.statusBadgeTv, 24);
        sViewsWithIds.put(R.id.lessonTimeTv, 25);
        sViewsWithIds.put(R.id.lessonDurationTv, 26);
        sViewsWithIds.put(R.id.timeDivider, 27);
        sViewsWithIds.put(R.id.lessonNameTv, 28);
        sViewsWithIds.put(R.id.classIconIv, 29);
        sViewsWithIds.put(R.id.classNameTv, 30);
        sViewsWithIds.put(R.id.studentIconIv, 31);
        sViewsWithIds.put(R.id.studentNameTv, 32);
        sViewsWithIds.put(R.id.enterBtn, 33);
        sViewsWithIds.put(R.id.defaultArea, 34);
        sViewsWithIds.put(R.id.pointsArea, 35);
        sViewsWithIds.put(R.id.pointsTv, 36);
        sViewsWithIds.put(R.id.mallBtn, 37);
        sViewsWithIds.put(R.id.inviteImg, 38);
        sViewsWithIds.put(R.id.friendImg, 39);
        sViewsWithIds.put(R.id.consultantArea, 40);
        sViewsWithIds.put(R.id.consultantBgImg, 41);
        sViewsWithIds.put(R.id.consultantNameTv, 42);
        sViewsWithIds.put(R.id.contactBtn, 43);
        sViewsWithIds.put(R.id.videoBannerArea, 44);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * 45 is the 44 id slots plus slot 0 for the root, so adding an id to the table also means
     * raising this count.
     */
    public FragmentHomePlanetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentHomePlanetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's parameter order, not slot order. Each
        // cast must match the view class in the layout, or construction throws ClassCastException.
        // The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            );
        // initialize components
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that let mapBindings recognise the root as slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it
        // instead of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 1 is the only bit this binding uses; the lock keeps the write ordered with
            // the clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts as all ones, so this reports true from construction until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Reports success for any variable id but stores nothing, because this layout
                // declares no variables.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
