/*
 * Compresses images picked in the picture selector with Luban. Each output file gets a new "CMP_"
 * name that keeps the source's extension, and every source is reported through the selector's
 * key-value callback. Sources that the filter rejects, or that fall under the size threshold, are
 * not compressed.
 */
package com.torritor.roundtablepad.glide;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * @description: 压缩文件
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) is Luban's size threshold in kilobytes, and smaller files are not
        // compressed.
        Luban.with(context).load(source).ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // For example, "/x/photo.png" keeps ".png", while a path with no dot gets
                        // ".jpg".
                        int indexOf = filePath.lastIndexOf(".");
                        //保留源文件后缀，无后缀时用 .jpg
                        String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                        String fileName = DateUtils.getCreateFileName("CMP_");
                        return fileName + postfix;
                    }
                }).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Local image paths are always compressed. For any other path, only GIFs
                        // are skipped, so their animation is kept.
                        if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                            return true;
                        }
                        //gif 动态图不压缩
                        return !PictureMimeType.isUrlHasGif(path);
                    }
                }).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            // On success, the callback maps the source key to the absolute path of
                            // the compressed file.
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // On failure, null is reported as the result for that source.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();

    }
}
