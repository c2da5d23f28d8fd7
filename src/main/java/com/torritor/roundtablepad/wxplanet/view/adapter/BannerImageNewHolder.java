/*
 * Holder for one banner page; imageView keeps the page's root view, whatever its type, for binding
 * code to reach.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerImageNewHolder extends RecyclerView.ViewHolder {

  public View imageView;

  public BannerImageNewHolder(@NonNull View view) {
    super(view);
    this.imageView = view;
  }
}
