/*
 * Binds a CourseCalenderModel to a calendar cell. The week and day texts come from the bean's
 * getters, and course is shown only when isGoClass() is true. setBean registers the bean in local
 * field slot 0, so the bean's property-change callbacks arrive in onFieldChange, which sets one
 * dirty bit per property. executeBindings then snapshots and clears the bits and updates only the
 * views whose inputs changed. Reads and writes of mDirtyFlags after its initial value take the
 * binding's own lock, while the view updates run outside it.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.CourseCalenderModel;

public class AdapterLitterCalanderBindingImpl extends AdapterLitterCalanderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only liveSelect is found by id. The root and the week, day and course views are found by
    // their binding tags and fill slots 0, 1, 2 and 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.liveSelect, 4);
  }

  public AdapterLitterCalanderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterLitterCalanderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 observes the bean. Argument order gives course slot 3, day 2,
    // layout_2 0, liveSelect 4 and week 1.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (TextView) bindings[1]
        );
    // The tags used to find these views during mapping are cleared once the views are held in
    // fields.
    this.course.setTag(null);
    this.day.setTag(null);
    this.layout_2.setTag(null);
    this.week.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-rebind bit. The masks 0x15, 0x13 and 0x19 in executeBindings each
        // include it, so an invalidate refreshes all three bound views.
        mDirtyFlags = 0x10L;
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
    // 2: the "bean" variable
    if (2 == variableId) {
      setBean((CourseCalenderModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable CourseCalenderModel Bean) {
    // Moves the property listener from the old bean to the new one, or just removes it when Bean
    // is null.
    updateRegistration(0, Bean);
    this.mBean = Bean;
    synchronized(this) {
      // Bit 0x1 marks the whole bean as new, and every mask in executeBindings includes it.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that variable 2, the bean, changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered field. Any other id returns false and causes no rebind.
        return onChangeBean((CourseCalenderModel) object, fieldId);
    }
    return false;
  }
  /**
   * Returns true when fieldId names a property this layout reads, so the base class schedules a
   * rebind. An unknown property returns false and leaves the views as they are.
   */
  private boolean onChangeBean(CourseCalenderModel Bean, int fieldId) {
    // 0: any property of the bean
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // bean.week
    else if (fieldId == 10) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // bean.day
    else if (fieldId == 5) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // bean.goClass
    else if (fieldId == 6) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and reset happen together under the lock, so a change arriving mid-pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String beanWeek = null;
    CourseCalenderModel bean = mBean;
    String beanDay = null;
    boolean beanGoClass = false;
    int beanGoClassViewVISIBLEViewGONE = 0;

    // 0x1f covers bits 0 to 4. With none of them set, nothing is read or written.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x15 is bean 0x1 plus day 0x4 plus full rebind 0x10.
        if ((dirtyFlags & 0x15L) != 0) {
            // read bean.day
            beanDay = (bean != null) ? bean.getDay() : null;
        }
        // 0x13 is bean 0x1 plus week 0x2 plus full rebind 0x10.
        if ((dirtyFlags & 0x13L) != 0) {
            // read bean.week
            beanWeek = (bean != null) ? bean.getWeek() : null;
        }
        // 0x19 is bean 0x1 plus goClass 0x8 plus full rebind 0x10. A null bean gives false, which
        // hides course.
        if ((dirtyFlags & 0x19L) != 0) {
            // read bean.goClass
            beanGoClass = (bean != null) ? bean.isGoClass() : false;
            if((dirtyFlags & 0x19L) != 0) {
                if(beanGoClass) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read bean.goClass ? View.VISIBLE : View.GONE
                beanGoClassViewVISIBLEViewGONE = ((beanGoClass) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // Uses the same mask as the read above, so the visibility is applied only in a pass that just
    // computed it.
    if ((dirtyFlags & 0x19L) != 0) {
        // GONE also frees the space course would take. For example, isGoClass() false or a null
        // bean hides it.
        this.course.setVisibility(beanGoClassViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        // TextViewBindingAdapter.setText skips the update when the text is unchanged. A null
        // beanDay shows empty text.
        TextViewBindingAdapter.setText(this.day, beanDay);
    }
    if ((dirtyFlags & 0x13L) != 0) {
        // week follows the same rules as day, under its own mask 0x13.
        TextViewBindingAdapter.setText(this.week, beanWeek);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): bean.week
      flag 2 (0x4L): bean.day
      flag 3 (0x8L): bean.goClass
      flag 4 (0x10L): null
      flag 5 (0x20L): bean.goClass ? View.VISIBLE : View.GONE
      flag 6 (0x40L): bean.goClass ? View.VISIBLE : View.GONE
    flag mapping end*/
}
