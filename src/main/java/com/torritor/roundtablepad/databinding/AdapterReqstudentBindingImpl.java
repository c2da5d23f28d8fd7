/*
 * Fills the name and phone text views from a ReqStuModel's stuName and phone fields, while the
 * check box, divider and nested list are only located and exposed. setBean stores the model, sets
 * bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2; executeBindings takes and clears the
 * mask under the lock and writes both texts when either bit is set. The mask is shared by these
 * methods and hasPendingBindings, so every access is synchronized on this binding.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterReqstudentBindingImpl extends AdapterReqstudentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // check, line and proRecycler have no expressions and are looked up by id into slots 3 to 5;
    // the root, name and phone use slots 0 to 2 and are found through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.proRecycler, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterReqstudentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, 0 to 5, one past the highest index in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AdapterReqstudentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags used during mapping from the two bound text views.
    this.name.setTag(null);
    this.phone.setTag(null);
    setRootTag(root);
    // Swaps the all-ones starting mask for 0x2 and schedules the first pass, so both texts start
    // empty until a model is set.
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
    // Only id 2 is accepted; other ids return false to show nothing was set.
    if (2 == variableId) {
      setBean((com.torritor.roundtablepad.model.ReqStuModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.torritor.roundtablepad.model.ReqStuModel Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // OR-ing preserves a pending full refresh; right after construction the mask becomes 0x3.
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
    // Taking and zeroing the mask in one locked step means a setBean arriving mid-pass sets a
    // fresh bit and causes another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torritor.roundtablepad.model.ReqStuModel bean = mBean;
    java.lang.String beanPhone = null;
    java.lang.String beanStuName = null;

    // Mask 0x3 matches the bean bit or the full refresh bit; a null model leaves both strings
    // null, so both views show empty text.
    if ((dirtyFlags & 0x3L) != 0) {



                    if (bean != null) {
                        // read bean.phone
                        beanPhone = bean.phone;
                        // read bean.stuName
                        beanStuName = bean.stuName;
                    }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // Both texts are written on each matching pass, so the phone never keeps a value from an
        // earlier model.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, beanStuName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, beanPhone);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
    flag mapping end*/
}
