/*
 * Declares the typed handle for the PDF screen layout. It holds a back image, a RelativeLayout
 * container, a page image and a download button, all given by a subclass. Static inflate and bind
 * overloads resolve R.layout.activity_pdf_glied through ViewDataBinding, with the newer overloads
 * supplying DataBindingUtil's default component to the deprecated ones.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityPdfGliedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout constrainPdf;

  @NonNull
  public final ImageView imagePdf;

  @NonNull
  public final Button mDownloadBtn;

  /**
   * A subclass passes the four views in this parameter order. Swapping two of the same type, such
   * as back and imagePdf, would compile but wire the wrong views.
   */
  protected ActivityPdfGliedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout constrainPdf, ImageView imagePdf, Button mDownloadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.constrainPdf = constrainPdf;
    this.imagePdf = imagePdf;
    this.mDownloadBtn = mDownloadBtn;
  }

  @NonNull
  public static ActivityPdfGliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfGliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for a freshly inflated layout; root serves as the parent and is attached
    // to only when attachToRoot is true.
    return ViewDataBinding.<ActivityPdfGliedBinding>inflateInternal(inflater, R.layout.activity_pdf_glied, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfGliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfGliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller adds getRoot() to a tree itself.
    return ViewDataBinding.<ActivityPdfGliedBinding>inflateInternal(inflater, R.layout.activity_pdf_glied, null, false, component);
  }

  @NonNull
  public static ActivityPdfGliedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfGliedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view under this layout id.
    return (ActivityPdfGliedBinding)bind(component, view, R.layout.activity_pdf_glied);
  }
}
