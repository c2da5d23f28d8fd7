/*
 * Binds a RealNameModel to the real-name form. setBean stores the model, sets bit 0x1 and requests
 * a rebind, and executeBindings later copies five of its string fields into the EditText inputs.
 * Bit 0x2 is the invalidate-all bit set at construction; both bits share the mask 0x3, so either
 * one refreshes all five inputs. The 11-slot bindings array holds the root at 0, the bound inputs
 * at 1 to 5 and the id-only views at 6 to 10.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityRealNameBindingImpl extends ActivityRealNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the views with no bound expression are listed here, at slots 6 to 10; mapBindings
        // finds the inputs at slots 1 to 5 from their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.title4, 7);
        sViewsWithIds.put(R.id.code, 8);
        sViewsWithIds.put(R.id.send, 9);
        sViewsWithIds.put(R.id.loginBt, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRealNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, five bound inputs and five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: name comes from slot 1, leave 2, bankCode 3,
        // bankNum 4, phone 5, back 6, title4 7, code 8, send 9 and loginBt 10.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // The tags that let mapBindings locate the bound inputs are cleared once the views are
        // held.
        this.bankCode.setTag(null);
        this.bankNum.setTag(null);
        this.leave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which does no harm because 0x2
                // alone passes the 0x3 mask.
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
        // Id 2 is the bean variable, the same id setBean passes to notifyPropertyChanged; any
        // other id is rejected with false.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.RealNameModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torritor.roundtablepad.model.RealNameModel Bean) {
        // The model is stored before the flag is raised, so a binding pass that sees bit 0x1 also
        // sees the new model.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets listeners on this binding hear about the bean change;
        // requestRebind schedules executeBindings rather than running it here.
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
        synchronized(this) {
            // Flags are read and cleared in one locked step, so a setBean that arrives during the
            // pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanName = null;
        java.lang.String beanIdcard = null;
        java.lang.String beanBankNo = null;
        java.lang.String beanBank = null;
        java.lang.String beanBankPhone = null;
        // mBean is read once, so all five values come from the same model even if setBean runs
        // concurrently.
        com.torritor.roundtablepad.model.RealNameModel bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean all five strings stay null, and the inputs are set to empty
                // text.
                if (bean != null) {
                    beanName = bean.name;
                    beanIdcard = bean.idcard;
                    beanBankNo = bean.bankNo;
                    beanBank = bean.bank;
                    beanBankPhone = bean.bankPhone;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View names and model fields do not line up one to one: bankCode shows bankNo,
            // bankNum shows bank and leave shows idcard. TextViewBindingAdapter.setText skips the
            // update when the new text equals what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankCode, beanBankNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNum, beanBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leave, beanIdcard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, beanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, beanBankPhone);
        }
    }
    /**
     * Starts as all ones; invalidateAll in the constructor replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
