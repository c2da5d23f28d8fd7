/*
 * Fills the frame_ai_video binding. A static table gives forty-one view ids slots 1 to 41. The
 * constructor collects those views from the inflated tree into a 42-slot array, casts each one,
 * and passes them to the superclass, while the root ConstraintLayout from slot 0 stays in a
 * private field. No variables are bound, so a rebind only sets and clears a dirty flag.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torritor.roundtablepad.R;

public class FrameAiVideoBindingImpl extends FrameAiVideoBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots run 1 to 41, with 0 kept for the root. Each suffixed panel takes a consecutive block:
    // the plain audio panel takes 7 to 13, Send 14 to 20, Three 21 to 27, SendFour 28 to 34, and
    // Five 35 to 41.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nextLeft, 1);
    sViewsWithIds.put(R.id.nextRight, 2);
    sViewsWithIds.put(R.id.videoLayout, 3);
    sViewsWithIds.put(R.id.videoCons, 4);
    sViewsWithIds.put(R.id.videoView, 5);
    sViewsWithIds.put(R.id.aiNext, 6);
    sViewsWithIds.put(R.id.playAudioLayout, 7);
    sViewsWithIds.put(R.id.icon, 8);
    sViewsWithIds.put(R.id.aiHelp, 9);
    sViewsWithIds.put(R.id.title, 10);
    sViewsWithIds.put(R.id.aiReset, 11);
    sViewsWithIds.put(R.id.aiStartVideo, 12);
    sViewsWithIds.put(R.id.aiReadText, 13);
    sViewsWithIds.put(R.id.sendMsgLayout, 14);
    sViewsWithIds.put(R.id.iconSend, 15);
    sViewsWithIds.put(R.id.aiMsgSend, 16);
    sViewsWithIds.put(R.id.titleSend, 17);
    sViewsWithIds.put(R.id.aiAudioSend, 18);
    sViewsWithIds.put(R.id.aiHelpSend, 19);
    sViewsWithIds.put(R.id.aiEditText, 20);
    sViewsWithIds.put(R.id.threeAudioLayout, 21);
    sViewsWithIds.put(R.id.iconThree, 22);
    sViewsWithIds.put(R.id.aiHelpThree, 23);
    sViewsWithIds.put(R.id.titleThree, 24);
    sViewsWithIds.put(R.id.aiResetThree, 25);
    sViewsWithIds.put(R.id.aiStartVideoThree, 26);
    sViewsWithIds.put(R.id.aiReadTextThree, 27);
    sViewsWithIds.put(R.id.sendMsgLayoutFour, 28);
    sViewsWithIds.put(R.id.iconSendFour, 29);
    sViewsWithIds.put(R.id.aiMsgSendFour, 30);
    sViewsWithIds.put(R.id.titleSendFour, 31);
    sViewsWithIds.put(R.id.aiAudioSendFour, 32);
    sViewsWithIds.put(R.id.aiHelpSendFour, 33);
    sViewsWithIds.put(R.id.aiEditTextFour, 34);
    sViewsWithIds.put(R.id.fiveAudioLayout, 35);
    sViewsWithIds.put(R.id.iconFive, 36);
    sViewsWithIds.put(R.id.aiHelpFive, 37);
    sViewsWithIds.put(R.id.titleFive, 38);
    sViewsWithIds.put(R.id.aiResetFive, 39);
    sViewsWithIds.put(R.id.aiStartVideoFive, 40);
    sViewsWithIds.put(R.id.aiReadTextFive, 41);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FrameAiVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 42 is the highest slot, 41, plus one for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  private FrameAiVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the superclass's alphabetical parameter order, not slot order. For
    // example, aiAudioSend comes first and reads slot 18, while videoView comes last and reads
    // slot 5. An index in the wrong place fails at the cast.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[32]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[34]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[27]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[40]
        , (android.widget.ImageView) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.torritor.roundtablepad.widget.AspectRatioVideoView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to find the root, before setRootTag stores this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one rebind pending, so hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame.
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
    // Reports success for any id and stores nothing, because the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
