/*
 * Fills the frame_ai_class_layout binding. A static table gives thirteen view ids slots 1 to 13.
 * The constructor collects the matching views from the inflated tree into a 14-slot array and
 * passes them to the superclass, where the root ConstraintLayout in slot 0 becomes layout_2. No
 * variables are bound, so a rebind only raises and clears a dirty flag.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torritor.roundtablepad.R;

public class FrameAiClassLayoutBindingImpl extends FrameAiClassLayoutBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is reserved for the root. The highest slot here, 13, plus one gives the 14 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPage, 1);
    sViewsWithIds.put(R.id.next, 2);
    sViewsWithIds.put(R.id.nextBottom, 3);
    sViewsWithIds.put(R.id.aiTopDialog, 4);
    sViewsWithIds.put(R.id.aiTopAudioSet, 5);
    sViewsWithIds.put(R.id.aiTopAudio, 6);
    sViewsWithIds.put(R.id.aiCupNum, 7);
    sViewsWithIds.put(R.id.aiTopCup, 8);
    sViewsWithIds.put(R.id.progressIcon, 9);
    sViewsWithIds.put(R.id.callStatLayout, 10);
    sViewsWithIds.put(R.id.callStatText, 11);
    sViewsWithIds.put(R.id.callStatLookup, 12);
    sViewsWithIds.put(R.id.callStatHangup, 13);
  }

  public FrameAiClassLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Any id added to the table above must raise this 14 to its slot plus one, or the array will
    // be too short.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FrameAiClassLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the superclass's alphabetical parameter order, not slot order. For
    // example, aiCupNum is the first parameter but sits in slot 7, and layout_2 takes slot 0, the
    // root.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    // There is no separate root field here, so the root's tag is cleared through layout_2 before
    // setRootTag stores this binding on it.
    this.layout_2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it now.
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
    // Accepts any id and stores nothing, because the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind. hasPendingBindings then returns false until the
      // next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
