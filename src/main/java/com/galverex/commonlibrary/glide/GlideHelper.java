/*
 * Wraps Glide so that screens load pictures the same way. Network or file addresses get a
 * light-gray placeholder and error fill, optionally cropped to a circle, while drawable resources
 * load without that fill. Each request is tied to the given context's lifecycle and aimed at the
 * given view, so a recycled row's new load replaces its old one.
 */
package com.galverex.commonlibrary.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片：网络地址或本地路径、资源图片，普通或圆形
 */
public class GlideHelper {

    /**
     * 加载中和失败时显示的浅灰底色
     */
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#EEEEEE");

    /**
     * Builds fresh options on every call, so adding circleCrop for one request never changes the
     * options of another.
     */
    private static RequestOptions normalOptions() {
        return new RequestOptions()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR));
    }

    /**
     * 加载网络地址或本地文件路径
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(normalOptions())
                .into(imageView);
    }

    /**
     * 圆形图片，如头像
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(normalOptions().circleCrop())
                .into(imageView);
    }

    /**
     * Local resources load without placeholder or error fill.
     */
    public static void loadResImage(Context context, ImageView imageView, @DrawableRes int resId) {
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    public static void loadResCircleImage(Context context, ImageView imageView, @DrawableRes int resId) {
        Glide.with(context)
                .load(resId)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
