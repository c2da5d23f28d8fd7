/*
 * Concrete binding for the comment row. It finds the layout's six views once, then copies fields
 * of the current CommentNew into them whenever it is marked dirty. setBean and invalidateAll set
 * bits in mDirtyFlags under the object's lock and ask for a rebind. executeBindings takes and
 * clears those bits in one step; when bit 0x1 or 0x2 is set, it writes the name, avatar, reply
 * target, two visibilities and the comment text. A null bean leaves every string null and hides
 * both optional views.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterCardSquareMoreBindingImpl extends AdapterCardSquareMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Reply-name text in slot 4. It has no public field and is written directly by
     * executeBindings.
     */
    @NonNull
    private final TextView mboundView4;

    public AdapterCardSquareMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root sits at 0 and the five views that receive values sit at 1 to 5.
        // sViewsWithIds is null because no other view needs a reference.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterCardSquareMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tag that mapBindings read to find each bound view.
        this.content.setTag(null);
        this.head.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.user.setTag(null);
        // Tags the root with this binding so a later bind on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, which executeBindings treats like a bean change
                // through the 0x3 mask. Assigning rather than OR-ing replaces the all-ones
                // starting value of mDirtyFlags, so the constructor leaves just 0x2 for the first
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id that notifyPropertyChanged reports. Any
        // other id returns false and changes nothing.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.CardSquareModel.CommentNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.CardSquareModel.CommentNew Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 records a bean change. It is OR-ed in so that a pending full refresh is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setBean during the pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.CardSquareModel.CommentNew bean = mBean;
        boolean beanIsLZ = false;
        int beanIsLZViewVISIBLEViewGONE = 0;
        java.lang.String beanReplyName = null;
        boolean beanIsReply = false;
        int beanIsReplyViewVISIBLEViewGONE = 0;
        java.lang.String beanAvator = null;
        java.lang.String beanNickName = null;
        java.lang.String beanContent = null;
        java.lang.String beanReplyContent = null;
        java.lang.String beanIsReplyBeanReplyContentBeanContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.isLZ
                    beanIsLZ = bean.isLZ;
                    // read bean.replyName
                    beanReplyName = bean.replyName;
                    // read bean.isReply
                    beanIsReply = bean.isReply;
                    // read bean.avator
                    beanAvator = bean.avator;
                    // read bean.nickName
                    beanNickName = bean.nickName;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsLZ) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x8L marks replyContent for reading, 0x4L marks content
            if((dirtyFlags & 0x3L) != 0) {
                // Example: isReply true gives 0x88, which sets 0x8, so only replyContent is read
                // below and content stays null. isReply false gives 0x44 and the reverse.
                if(beanIsReply) {
                        dirtyFlags |= 0x88L;
                }
                else {
                        dirtyFlags |= 0x44L;
                }
            }
                // read bean.isLZ ? View.VISIBLE : View.GONE
                beanIsLZViewVISIBLEViewGONE = ((beanIsLZ) ? (View.VISIBLE) : (View.GONE));
                // read bean.isReply ? View.VISIBLE : View.GONE
                beanIsReplyViewVISIBLEViewGONE = ((beanIsReply) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (bean != null) {
                    // read bean.content
                    beanContent = bean.content;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (bean != null) {
                    // read bean.replyContent
                    beanReplyContent = bean.replyContent;
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read bean.isReply ? bean.replyContent : bean.content
                beanIsReplyBeanReplyContentBeanContent = ((beanIsReply) ? (beanReplyContent) : (beanContent));
        }
        // Views are written only when 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, beanIsReplyBeanReplyContentBeanContent);
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageUrlCircle(this.head, beanAvator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanReplyName);
            this.mboundView4.setVisibility(beanIsReplyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, beanNickName);
            this.user.setVisibility(beanIsLZViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and no field change
        // requests a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
