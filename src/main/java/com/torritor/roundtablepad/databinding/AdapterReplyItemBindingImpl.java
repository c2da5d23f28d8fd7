/*
 * Finds the bound views of the reply item, keeps a bit mask of pending changes, and on each
 * binding pass copies the bean's topicNameStr into the content text view. setBean stores the bean,
 * sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2; executeBindings takes and clears
 * the mask under the lock and writes to the view when either bit is set. The mask is shared by
 * those three methods and by hasPendingBindings, so every access to it is synchronized on this
 * binding.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterReplyItemBindingImpl extends AdapterReplyItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that have an id but no expression are mapped to their slot in the bindings array; the
    // root in slot 0 and content in slot 1 are located through their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemAudio, 2);
    sViewsWithIds.put(R.id.itemResetAudio, 3);
    sViewsWithIds.put(R.id.checkRecycler, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterReplyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, 0 to 4, one past the highest slot index used in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterReplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    // The tag used to locate content during mapping is cleared so it does not stay on the view
    // afterwards.
    this.content.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting mask with 0x2 and schedules the first pass, so the view is
    // filled even if setBean is never called.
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
    // Only id 2 is accepted; any other id returns false so the caller can tell the variable was
    // not set.
    if (2 == variableId) {
      setBean((com.torritor.roundtablepad.model.CourseAnswerModel.Dtos) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.torritor.roundtablepad.model.CourseAnswerModel.Dtos Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // OR-ing keeps any pending full refresh; right after construction the mask becomes 0x2 | 0x1
      // = 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered for the bindable bean property before the views themselves are
    // refreshed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so every change notice is
    // ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the mask in one locked step means a setBean arriving during this pass
    // sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torritor.roundtablepad.model.CourseAnswerModel.Dtos bean = mBean;
    java.lang.String beanTopicNameStr = null;

    // Mask 0x3 matches either the bean bit or the full refresh bit; with a null bean the text
    // stays null and the content view shows empty text.
    if ((dirtyFlags & 0x3L) != 0) {



                    if (bean != null) {
                        // read bean.topicNameStr
                        beanTopicNameStr = bean.getTopicNameStr();
                    }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, beanTopicNameStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
    flag mapping end*/
}
