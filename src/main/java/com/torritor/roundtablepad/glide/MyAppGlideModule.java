package com.torritor.roundtablepad.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 全局 Glide 模块
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
