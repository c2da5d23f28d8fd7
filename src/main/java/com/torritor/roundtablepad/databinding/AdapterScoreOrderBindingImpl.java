/*
 * Shows a ScoreOrderModel in a row: PriceNum gets the score string, userTitle gets goodsName, and
 * userIcon receives goodsPicture through ImageDataBindingAdapter.setImageRound; imgStat is only
 * located. setBean stores the model, sets bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2; executeBindings takes and clears the mask under the lock and updates all three bound views
 * when either bit is set. The mask is shared by these methods and hasPendingBindings, so every
 * access is synchronized on this binding.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterScoreOrderBindingImpl extends AdapterScoreOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // imgStat is the only view with an id and no expression, so it alone is looked up by id into
    // slot 4; the root and the three bound views in slots 0 to 3 are found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgStat, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterScoreOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, 0 to 4, one past imgStat's index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterScoreOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Only views located by tag get their tag cleared; imgStat was found by id and keeps whatever
    // tag it has.
    this.PriceNum.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.userIcon.setTag(null);
    this.userTitle.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting mask with 0x2 and schedules the first pass, so the views are
    // filled even before a model is set.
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
      setBean((com.torritor.roundtablepad.model.ScoreOrderModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.torritor.roundtablepad.model.ScoreOrderModel Bean) {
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
    com.torritor.roundtablepad.model.ScoreOrderModel bean = mBean;
    java.lang.String beanGoodsPicture = null;
    java.lang.String beanScore = null;
    java.lang.String beanGoodsName = null;

    // Mask 0x3 matches the bean bit or the full refresh bit; a null model leaves all three values
    // null, and each is still passed on.
    if ((dirtyFlags & 0x3L) != 0) {



                    if (bean != null) {
                        // read bean.goodsPicture
                        beanGoodsPicture = bean.goodsPicture;
                        // read bean.score
                        beanScore = bean.score;
                        // read bean.goodsName
                        beanGoodsName = bean.goodsName;
                    }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The score is already a String on the model, so it is shown as is with no formatting or
        // units added.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.PriceNum, beanScore);
        // The picture value is passed to the image adapter on every matching pass, including null
        // when there is no model.
        com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.userIcon, beanGoodsPicture);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTitle, beanGoodsName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
    flag mapping end*/
}
