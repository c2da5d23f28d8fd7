/*
 * Binding adapters that let layout XML attributes load images into ImageViews and format numbers
 * and timestamps into TextViews. Image attributes either hand off to GlideUtils or call Glide
 * directly. Time attributes format epoch milliseconds with a fresh SimpleDateFormat, using the
 * device's default locale and time zone, while string times and counts are formatted by DateUtil.
 */
package com.torritor.roundtablepad.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.roundtablepad.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageDataBindingAdapter {

    @BindingAdapter(value = {"imageRes"}, requireAll = false)
    public static void setImageRes(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }

    /**
     * 加载gif
     *
     * @param imageView
     * @param filename
     */
    @BindingAdapter("gifRes")
    public static void setGifRes(ImageView imageView, String filename) {
        Glide.with(imageView).asGif().load("file:///android_asset/" + filename)
                .apply(new RequestOptions().skipMemoryCache(true)).into(imageView);
    }


    /**
     * Despite the method name, the "imageUrl" attribute loads an address through
     * GlideUtils.loadImageUrl, with its placeholder and error drawable.
     */
    @BindingAdapter(value = {"imageUrl"}, requireAll = false)
    public static void setImageLevel(ImageView view, String imageUrl) {
        GlideUtils.loadImageUrl(view, imageUrl);
    }

    @BindingAdapter(value = {"round"}, requireAll = false)
    public static void setImageRound(ImageView view, String url) {
        GlideUtils.loadRoundImage(view, url);
    }

    @BindingAdapter(value = {"imageUrlCircle"}, requireAll = false)
    public static void setImageUrlCircle(ImageView view, String imageUrl) {
        GlideUtils.loadCircleImage(view, imageUrl);
    }

    @BindingAdapter(value = {"imageBitmap"}, requireAll = false)
    public static void setImageByBitmap(ImageView view, Bitmap bitmap) {
        // The in-memory Bitmap goes through Glide so it is sized for the view.
        // DiskCacheStrategy.RESOURCE caches only the decoded result.
        Glide.with(view).asBitmap().load(bitmap).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(view);
    }

    @BindingAdapter(value = {"imageUrlGif"}, requireAll = false)
    public static void setImageUrlGif(ImageView view, Drawable imageUrl) {
        Glide.with(view).load(imageUrl).into(view);
    }

    /**
     * "imageLevel" has two adapters, and the one used depends on the bound value's type. A Uri is
     * loaded through Glide, while an int goes to setImageLevel.
     */
    @BindingAdapter(value = {"imageLevel"})
    public static void setImageLevel(ImageView view, Uri uri) {
        Glide.with(view.getContext()).load(uri).apply(new RequestOptions()).into(view);
    }

    @BindingAdapter(value = {"imageLevel"})
    public static void setImageLevel(ImageView view, int resId) {
        // The int selects a drawable level, such as a LevelListDrawable entry, and is not treated
        // as a resource id.
        view.setImageLevel(resId);
    }

    @BindingAdapter(value = {"timeYear"})
    public static void setTimeYear(TextView textView, long time) {
        // For example, time 0 in a UTC zone gives "1970-01-01 00:00".
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
        textView.setText(text);
    }

    @BindingAdapter(value = {"timeYearNoHM"})
    public static void setYearNoMinTime(TextView textView, long time) {
        String text = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        textView.setText(text);
    }


    @BindingAdapter(value = {"time"})
    public static void setTime(TextView textView, long time) {
        String text = new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
        textView.setText(text);
    }

    @BindingAdapter(value = {"hmTime"})
    public static void setHHMM(TextView textView, String time) {
        String text = DateUtil.getFormatTimeString(time, "HH:mm");
        textView.setText(text);
    }

    @BindingAdapter(value = {"day"})
    public static void setDay(TextView textView, long time) {
        String text = new SimpleDateFormat("MM-dd").format(new Date(time));
        textView.setText(text);
    }

    @BindingAdapter(value = {"hanDay"})
    public static void setHanDay(TextView textView, long time) {
        String text = new SimpleDateFormat("MM月dd日").format(new Date(time));
        textView.setText(text);
    }

    /**
     * Seconds are shown as mm:ss, and whole hours are left out of the text. For example, 3725
     * gives hour 1, minute 2 and second 5, which is shown as "02:05".
     */
    @BindingAdapter(value = {"second"})
    public static void setSecond(TextView textView, int time) {
        //计算小时
        int hour = (time / 3600);
        //计算分钟
        int minute = (time - hour * 3600) / (60);
        //计算秒
        int second = time - hour * 3600 - minute * 60;
        StringBuffer duration = new StringBuffer();
        // Values below 10 are zero-padded to two digits.
        if (minute >= 10) {
            duration.append(minute + ":");
        } else {
            duration.append("0" + minute + ":");
        }
        if (second >= 10) {
            duration.append(second + "");
        } else {
            duration.append("0" + second);
        }
        textView.setText(duration);
    }


    @BindingAdapter(value = {"setString"})
    public static void setString(TextView textView, int num) {
        // The int is converted to a String first, because TextView.setText(int) would treat it as
        // a string resource id.
        textView.setText(String.valueOf(num));
    }


    @BindingAdapter({"typeText"})
    public static void setTypeText(TextView textView, long num) {
        String string = DateUtil.numSplitW(num);
        textView.setText(string);
    }


}
