/*
 * Concrete binding for adapter_my_order that writes an OrderListModel into four views. setBean and
 * invalidateAll each set a dirty bit and request a rebind. executeBindings copies and clears the
 * flags and the model under the lock, derives the display values, then applies them. The price is
 * shown with the str_money string resource in front of it, and the picture is passed to a project
 * image adapter.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.glide.ImageDataBindingAdapter;
import com.torritor.roundtablepad.model.OrderListModel;

public class AdapterMyOrderBindingImpl extends AdapterMyOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only views without binding expressions are mapped by id, to slots 5 to 10. The
    // expression-bound views in slots 1 to 4 are located by their binding tags.
    sViewsWithIds.put(R.id.orderNum, 5);
    sViewsWithIds.put(R.id.PriceTitle, 6);
    sViewsWithIds.put(R.id.orderPriceNew, 7);
    sViewsWithIds.put(R.id.line, 8);
    sViewsWithIds.put(R.id.orderSuccess, 9);
    sViewsWithIds.put(R.id.orderButton, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterMyOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AdapterMyOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The root layout has no field in the parent, so it is stored here. Tags are cleared only on
    // the views that carry expressions, which are the ones found by tag.
    this.courseTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.orderPrice.setTag(null);
    this.userIcon.setTag(null);
    this.userTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. Together with the Bean bit 0x1 it forms the mask 0x3
        // tested in executeBindings.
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
    // 2 is the binding id of Bean
    if (2 == variableId) {
      setBean((OrderListModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable OrderListModel Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // The Bean bit is set and property 2 is notified before requestRebind, so the queued pass
      // sees the new model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String beanPrice = null;
    String beanSkuName = null;
    String beanPicture = null;
    String beanName = null;
    String beanPriceWithMoney = null;
    OrderListModel bean = null;

    // The snapshot and the reset happen together under the lock. A setBean during the pass
    // therefore queues another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      bean = mBean;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {



      if (bean != null) {
        // read Bean.price
        beanPrice = bean.price;
        // read Bean.skuName
        beanSkuName = bean.skuName;
        // read Bean.picture
        beanPicture = bean.picture;
        // read Bean.name
        beanName = bean.name;
      }

          // read @{@string/str_money + Bean.price}
          beanPriceWithMoney = orderPrice.getResources().getString(R.string.str_money) + beanPrice;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.courseTitle, beanSkuName);
      TextViewBindingAdapter.setText(this.orderPrice, beanPriceWithMoney);
      // The picture string is passed unchanged to ImageDataBindingAdapter.setImageRound together
      // with userIcon.
      ImageDataBindingAdapter.setImageRound(this.userIcon, beanPicture);
      TextViewBindingAdapter.setText(this.userTitle, beanName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Bean
      flag 1 (0x2L): null
    flag mapping end*/
}
