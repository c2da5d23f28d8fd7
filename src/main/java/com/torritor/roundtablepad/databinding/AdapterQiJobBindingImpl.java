/*
 * Concrete binding for adapter_qi_job that writes a QiJobModel's type name, tip message and score
 * into the title, msg and jobNum views. setBean sets dirty bit 0x1 and invalidateAll sets 0x2, and
 * both request a rebind. executeBindings swaps the flags out under the binding's lock and, if
 * either bit is set, reads the bean and updates the three views together. imgIcon and jobGo are
 * only located here; nothing in this class writes to them.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torritor.roundtablepad.R;

public class AdapterQiJobBindingImpl extends AdapterQiJobBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * imgIcon and jobGo are found by id at slots 4 and 5. The tagged views take the other slots:
   * title at 1, msg at 2, jobNum at 3, and the root at 0.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imgIcon, 4);
    sViewsWithIds.put(R.id.jobGo, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AdapterQiJobBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots cover the root, the three tagged text views and the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AdapterQiJobBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.jobNum.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.msg.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Replaces every earlier bit with the single full-refresh bit.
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
    // Only id 2, the bean, is accepted; other ids return false.
    if (2 == variableId) {
      setBean((com.torritor.roundtablepad.model.QiJobModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.torritor.roundtablepad.model.QiJobModel Bean) {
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
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags together lets a setBean during binding mark a new pass instead
    // of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stringAddBeanScore = null;
    java.lang.String beanTypeName = null;
    java.lang.String beanTipMsg = null;
    com.torritor.roundtablepad.model.QiJobModel Bean = mBean;
    java.lang.String beanScore = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null bean, typeName, score and tipMsg all stay null.
        if (Bean != null) {
          // read bean.typeName
          beanTypeName = Bean.typeName;
          // read bean.score
          beanScore = Bean.score;
          // read bean.tipMsg
          beanTipMsg = Bean.tipMsg;
        }


        // read @{@string/string_add} + bean.score
        stringAddBeanScore = jobNum.getResources().getString(R.string.string_add) + beanScore;
    }
    // jobNum shows the string_add resource followed by the score. Java string concatenation turns
    // a null score into the text null, so a null bean shows the resource text followed by null,
    // while msg and title are set to null.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobNum, stringAddBeanScore);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msg, beanTipMsg);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanTypeName);
    }
  }
}
