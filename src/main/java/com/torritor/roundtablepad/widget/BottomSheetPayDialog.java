/*
 * Shows a bottom sheet for choosing between two payment options and reports the choice through
 * SheetPayInterface when the pay button is tapped.
 */
package com.torritor.roundtablepad.widget;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.DialogBottomPayBinding;
import com.torritor.roundtablepad.interfaces.SheetPayInterface;
import com.torritor.roundtablepad.utils.DisplayUtil;

public class BottomSheetPayDialog {
   public void showBottomVillage(AppCompatActivity context, SheetPayInterface payListener){
          BottomSheetDialog dialog=new BottomSheetDialog(context, R.style.BottomSheetDialog);
          View view= LayoutInflater.from(context).inflate(R.layout.dialog_bottom_pay,null);
          DialogBottomPayBinding binding=DataBindingUtil.bind(view);
          binding.close.setOnClickListener(view1 -> {
              dialog.dismiss();
          });
          dialog.setContentView(view);
          View parentView = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
          // Sets the sheet container to a fixed 310dp and expands it, so the whole panel shows at
          // once instead of at a peek height.
          parentView.getLayoutParams().height = DisplayUtil.dp2px(310);
          BottomSheetBehavior.from(parentView).setState(BottomSheetBehavior.STATE_EXPANDED);
          dialog.show();
          binding.aliPay.setOnCheckedChangeListener((compoundButton, b) -> {
              // isPressed limits this to taps by the user. The setChecked(false) on the other box
              // fires that box's listener with b false, so the pair of listeners never loops.
              if(binding.aliPay.isPressed()&&b){
                  binding.wxPay.setChecked(false);
              }
          });
          binding.wxPay.setOnCheckedChangeListener((compoundButton, b) -> {
              if(binding.wxPay.isPressed()&&b){
                  binding.aliPay.setChecked(false);
              }
          });
          binding.pay.setOnClickListener(view1 -> {
              boolean aliPay=binding.aliPay.isChecked();
              // Reports 1 when aliPay is checked and 0 otherwise, so with neither box checked the
              // result is also 0. The listener runs before the sheet closes.
              payListener.payTypeListener(aliPay?1:0);
              dialog.dismiss();
          });
   }
}
