/*
 * Static helpers that start Glide loads into image views, using either preset or caller-supplied
 * request options. Every overload except the Fragment one binds its request to MyApplication's
 * context, so those loads are not cancelled when an activity or fragment goes away. The preset
 * variants set a placeholder and an error image and cache with DiskCacheStrategy.ALL. Each then
 * adds a 300x300 override, a CircleCrop, or centerCrop with GlideRoundTransform(10) on a Bitmap
 * decode. The caller-options variants only append override(300, 300); because it comes after the
 * given options, it replaces any size set in them.
 */
package com.jaldevex.phone.client.release.utils;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.view.GlideRoundTransform;

/**
 * No state is kept, but into(...) must still run on the main thread, as Glide requires. The two
 * LoadImageWithTrans overloads have identical bodies: a String argument selects the String one at
 * compile time, while Uri, File, boxed resource ids and other models go to the Object one. The
 * asBitmap variants decode a single Bitmap, so an animated source shows as a still frame. Without
 * an override, Glide sizes the decode to the view.
 */
public class CommonImageLoader {


    //普通图片加载，带占位图和错误图，无动画，全部缓存
    public static void LoadImage(Object path, ImageView iv) {
        //加载一次占位图
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.about_wise_logo)
                //加载错误图
                .error(R.mipmap.about_wise_logo)
                .dontAnimate()
                .override(300, 300);
        //加载网络图片，或者，本地文件加载
        Glide.with(MyApplication.getContext()).load(path).apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv);
    }

    //圆形图片加载，无动画，全部缓存
    public static void LoadImageCircleCrop(Object path, ImageView iv) {
        //加载一次占位图
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.user_icon_comm)
                //加载错误图
                .error(R.mipmap.user_icon_comm)
                .dontAnimate()
                .override(300, 300);
        //加载网络图片，或者，本地文件加载
        Glide.with(MyApplication.getContext()).load(path)
                .apply(options.diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new CircleCrop())
                .into(iv);
    }

    //设备图片圆角加载，无动画，全部缓存
    public static void LoadImageWithTransWithDevice(String path, ImageView iv) {
        //加载一次占位图
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.device_online)
                //加载错误图
                .error(R.mipmap.device_online)
                .centerCrop()
                .dontAnimate();
        //加载网络图片，或者，本地文件加载
        Glide.with(MyApplication.getContext()).asBitmap().load(path).apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).transform(new GlideRoundTransform(10)).into(iv);
    }

    //圆角图片加载，无动画，全部缓存
    public static void LoadImageWithTrans(String path, ImageView iv) {
        //加载一次占位图
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.about_wise_logo)
                //加载错误图
                .error(R.mipmap.about_wise_logo)
                .centerCrop()
                .dontAnimate();
        //加载网络图片，或者，本地文件加载
        Glide.with(MyApplication.getContext()).asBitmap().load(path).apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).transform(new GlideRoundTransform(10)).into(iv);
    }

    //圆角图片加载，无动画，全部缓存
    public static void LoadImageWithTrans(Object path, ImageView iv) {
        //加载一次占位图
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.about_wise_logo)
                //加载错误图
                .error(R.mipmap.about_wise_logo)
                .centerCrop()
                .dontAnimate();
        //加载网络图片，或者，本地文件加载
        Glide.with(MyApplication.getContext()).asBitmap().load(path).apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).transform(new GlideRoundTransform(10)).into(iv);
    }

    // 使用调用方传入的显示参数加载图片
    public static void LoadImage(Object path, ImageView iv, RequestOptions options) {
        //加载网络图片，或者，本地文件加载
        Glide.with(MyApplication.getContext()).load(path).apply(options).override(300, 300).into(iv);

    }

    // 以 fragment 为生命周期，使用传入的显示参数加载图片
    public static void LoadImage(Fragment fragment, Object path, ImageView iv, RequestOptions options) {
        //加载网络图片，或者，本地文件加载
        Glide.with(fragment).load(path).apply(options).override(300, 300).into(iv);
    }

    //加载到传入的 ImageViewTarget
    public static void LoadImage(Object path, ImageViewTarget imageViewTarget) {
        // This load has no placeholder, error image or size override, and the passed target
        // decides how the result is shown. The listener overload likewise sets no placeholder;
        // returning true from the listener's callbacks stops Glide from updating the view itself.
        Glide.with(MyApplication.getContext()).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageViewTarget);
    }

    //加载图片并添加加载结果监听
    public static void LoadImage(Object path, ImageView iv, RequestListener requestListener) {
        //加载网络图片，或者，本地文件加载
        Glide.with(MyApplication.getContext()).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).override(300, 300).listener(requestListener).into(iv);
    }

}
