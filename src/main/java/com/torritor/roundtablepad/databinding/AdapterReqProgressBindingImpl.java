/*
 * Shows a ReqStuModel.Item in two text views: content gets the item's time followed directly by
 * its name, and knightNum gets the score wrapped between two string resources and is hidden when
 * the score is zero. setBean stores the item, sets bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2; executeBindings takes and clears the mask under the lock, computes all values,
 * then writes text and visibility when either bit is set. The mask is shared by these methods and
 * hasPendingBindings, so each access is synchronized on this binding.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterReqProgressBindingImpl extends AdapterReqProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Both child views carry expressions and are found through their binding tags, so no id table
    // is needed.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterReqProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root in 0, content in 1 and knightNum in 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterReqProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Tags used to locate the views during mapping are cleared once the views are stored.
    this.content.setTag(null);
    this.knightNum.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Discards the all-ones starting mask in favour of 0x2 and schedules the first pass, so
    // knightNum starts hidden (score defaults to 0) until an item is set.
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
    // Only id 2 is accepted; other ids return false.
    if (2 == variableId) {
      setBean((com.torritor.roundtablepad.model.ReqStuModel.Item) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.torritor.roundtablepad.model.ReqStuModel.Item Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // OR-ing keeps a pending full refresh; just after construction the mask becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing in one locked step lets a setBean arriving mid-pass set a new bit and
    // trigger another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torritor.roundtablepad.model.ReqStuModel.Item bean = mBean;
    java.lang.String beanTime = null;
    int score = 0;
    java.lang.String beanName = null;
    java.lang.String beanTimeBeanName = null;
    boolean scoreIntZero = false;
    java.lang.String knightNumText = null;
    int knightNumVisibility = 0;

    // With a null bean every field keeps its default, so score is 0 and knightNum will be hidden.
    if ((dirtyFlags & 0x3L) != 0) {


                    if (bean != null) {
                        // read bean.time
                        beanTime = bean.time;
                        // read bean.name
                        beanName = bean.name;
                        // read bean.score
                        score = bean.score;
                    }


                    // read bean.time + bean.name
                    beanTimeBeanName = beanTime + beanName;
                    // read score == 0
                    scoreIntZero = score == 0;

                    if((dirtyFlags & 0x3L) != 0) {
                        if(scoreIntZero) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }

                    // read R.string.add + score + R.string.qishidun
                    knightNumText = knightNum.getResources().getString(R.string.add) + score
                            + knightNum.getResources().getString(R.string.qishidun);
                    // hidden when there is no score
                    knightNumVisibility = scoreIntZero ? 8 : 0;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // Text and visibility are written together on every pass where bit 0x1 or 0x2 is set, so a
        // changed score never leaves stale text visible.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, beanTimeBeanName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.knightNum, knightNumText);
        this.knightNum.setVisibility(knightNumVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
      flag 2 (0x4L): score == 0 ? 8 : 0 == false
      flag 3 (0x8L): score == 0 ? 8 : 0 == true
    flag mapping end*/
}
