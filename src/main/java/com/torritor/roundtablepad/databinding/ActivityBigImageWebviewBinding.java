/*
 * Typed handle for the activity_big_image_webview layout, holding a btJump TextView, a close
 * ImageView and a WebView. The constructor stores each view once in a final field. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and the bind overloads
 * reach ViewDataBinding.bind. The overloads that take an Object component are deprecated in favour
 * of the ones that use DataBindingUtil's default.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityBigImageWebviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btJump;

  @NonNull
  public final ImageView close;

  @NonNull
  public final WebView webView;

  /**
   * A subclass must pass the views in the order btJump, close, webView; the count is forwarded
   * unchanged to ViewDataBinding.
   */
  protected ActivityBigImageWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btJump, ImageView close, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btJump = btJump;
    this.close = close;
    this.webView = webView;
  }

  @NonNull
  public static ActivityBigImageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigImageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBigImageWebviewBinding>inflateInternal(inflater, R.layout.activity_big_image_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigImageWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigImageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached.
    return ViewDataBinding.<ActivityBigImageWebviewBinding>inflateInternal(inflater, R.layout.activity_big_image_webview, null, false, component);
  }

  @NonNull
  public static ActivityBigImageWebviewBinding bind(@NonNull View view) {
    // Binds an existing view from activity_big_image_webview through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigImageWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view and layout id go to ViewDataBinding.bind and the result is cast to this type.
    return (ActivityBigImageWebviewBinding)bind(component, view, R.layout.activity_big_image_webview);
  }
}
