/*
 * Downloads an image over HTTP into a Bitmap and writes Bitmaps into the shared gallery through
 * MediaStore, reporting the outcome in a Toast. The download blocks the calling thread. A caller
 * on a worker thread can therefore follow it with saveBitmap(..., true), which posts its toast to
 * the main looper.
 */
package com.torritor.roundtablepad.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SaveImgUtils {

    /**
     * Blocking download; call it off the main thread. Returns null when the image cannot be read.
     */
    public static Bitmap getBitMapByUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect and read timeouts are each 10 s, so an unresponsive host fails within
            // about that time per phase instead of hanging the thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream inputStream = connection.getInputStream()) {
                // decodeStream returns null for data that is not an image. Network and HTTP errors
                // throw instead and end in the outer catch.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                // The finally block releases the connection whether or not decoding succeeds.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        saveBitmap(context, bitmap, false);
    }

    /**
     * Saves into the gallery's Pictures folder. With isThread the result toast is posted to the
     * main thread, for callers on a worker thread.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, boolean isThread) {
        ContentValues values = new ContentValues();
        // The timestamp in the name makes each save a new gallery entry instead of replacing an
        // earlier one.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from API 29; on older systems MediaStore chooses the folder.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        boolean saved = false;
        // insert can return null; then nothing is written and the failure toast shows.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                // A missing stream and a false return from compress both count as failure. Quality
                // 100 is the highest JPEG quality.
                saved = outputStream != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (Exception e) {
                saved = false;
            }
        }
        String msg = saved ? "图片已保存到相册" : "图片保存失败";
        if (isThread) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
