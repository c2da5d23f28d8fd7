/*
 * Fills a card-square row from its CardSquareModel: an avatar image, name, update time, text, like
 * count and comment count. The views are found once in the constructor, which sets the invalidate
 * flag. setBean, reached directly or through setVariable, stores the card and sets its own flag.
 * executeBindings later takes both flags under the lock and, if either is set, rewrites all six
 * views from the current card.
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

public class AdapterCardSquareBindingImpl extends AdapterCardSquareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-only views take slots 7 and 8, after the seven views that carry expressions in
        // slots 0 to 6.
        sViewsWithIds.put(R.id.layout, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    public AdapterCardSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the avatar, four text views at 2, 3, 4 and 6, the like-count view
        // at 5, then the layout and recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterCardSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor order: layout (slot 7), likePlanet (slot 5),
        // recycler (slot 8). likePlanet is both a public field and a bound view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // likePlanet carries an expression, so its layout tag is cleared like those of the views
        // in private fields.
        this.likePlanet.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag rather than OR-ing it, dropping any pending bean bit. 0x2
                // alone passes the 0x3 mask, so the next pass still rereads mBean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the bean variable, and a non-CardSquareModel value fails at the cast. Other ids
        // return false.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.CardSquareModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.CardSquareModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Setting the bit under the lock that executeBindings uses keeps a change made during
            // a pass from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Reading and clearing together means a setBean that races with this pass leaves its
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.CardSquareModel bean = mBean;
        java.lang.String beanMemberAvatar = null;
        java.lang.String beanMemberName = null;
        java.lang.String beanUpdateTime = null;
        java.lang.String beanConcat = null;
        long beanLikeNum = 0;
        long beanCommentNum = 0;
        java.lang.String stringValueOfBeanLikeNum = null;
        java.lang.String stringValueOfBeanCommentNum = null;

        // Either the bean bit or the invalidate bit passes the 0x3 mask. With a null bean the
        // strings stay null and both counts stay 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.memberAvatar
                    beanMemberAvatar = bean.memberAvatar;
                    // read bean.memberName
                    beanMemberName = bean.memberName;
                    // read bean.updateTime
                    beanUpdateTime = bean.updateTime;
                    // read bean.concat
                    beanConcat = bean.concat;
                    // read bean.likeNum
                    beanLikeNum = bean.likeNum;
                    // read bean.commentNum
                    beanCommentNum = bean.commentNum;
                }
                // The counts are longs turned into text. For example, likeNum 12 becomes "12", and
                // a null bean shows "0" in both count views.
                stringValueOfBeanLikeNum = java.lang.String.valueOf(beanLikeNum);
                stringValueOfBeanCommentNum = java.lang.String.valueOf(beanCommentNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar string goes to ImageDataBindingAdapter.setImageUrlCircle, even when it is
            // null.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageUrlCircle(this.mboundView1, beanMemberAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanMemberName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanUpdateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanConcat);
            // The like count goes to the public likePlanet view, and the comment count goes to
            // mboundView6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likePlanet, stringValueOfBeanLikeNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfBeanCommentNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
