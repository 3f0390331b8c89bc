/*
 * Wraps Glide behind static methods so a caller loads an image with one call. Prebuilt
 * RequestOptions, created once when the class loads, pair placeholder and error drawables with a
 * crop or transformation. Each public method picks one of them, starts a Glide request for a URL
 * string or drawable resource id, and sends the result into an ImageView or a target. getBitMap
 * instead hands the decoded Bitmap, or null on failure, to a GetBitMapListener. The options are
 * the only shared state, and no method reassigns them.
 */
package com.velletor.niuren.model.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.DensityUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 封装glide，简化调用
 *
 */

public class ImgLoader {
    /**
     * Every options set uses DiskCacheStrategy.RESOURCE, caching the decoded and transformed
     * result rather than the source data; this one differs from normalOptions only in its
     * placeholder and error drawable.
     */
    private static RequestOptions   errorBlackOptions  = new RequestOptions()
            .placeholder(R.drawable.mengceng)
            .error(R.drawable.mengceng)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    private static RequestOptions   normalOptions  = new RequestOptions()
            .placeholder(R.drawable.zhanwei)
            .error(R.drawable.zhanwei)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    private static RequestOptions noCropOptions  = new RequestOptions()
            .placeholder(R.drawable.zhanwei)
            .error(R.drawable.zhanwei)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    private static RequestOptions circleOptions = new RequestOptions()
            .placeholder(R.drawable.default_head)
            .error(R.drawable.default_head)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Built in a static initializer, so MyApplication.getContext() and DensityUtil.dp2px must
     * already return usable values the first time ImgLoader is touched. The three rounded sets
     * differ only in the value passed to dp2px and share high priority.
     */
    private static RequestOptions round10Options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.zhanwei)
            .error(R.drawable.zhanwei)
            .priority(Priority.HIGH)
            .transform(new GlideRoundTransform(MyApplication.getContext(), DensityUtil.dp2px(10)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    private static RequestOptions round20Options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.zhanwei)
            .error(R.drawable.zhanwei)
            .priority(Priority.HIGH)
            .transform(new GlideRoundTransform(MyApplication.getContext(), DensityUtil.dp2px(20)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    private static RequestOptions round2Options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.zhanwei)
            .error(R.drawable.zhanwei)
            .priority(Priority.HIGH)
            .transform(new GlideRoundTransform(MyApplication.getContext(), DensityUtil.dp2px(2)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Blurs with radius 12 and sampling 1, so the image is not downscaled before blurring; no
     * center crop is set here.
     */
    private static RequestOptions   gaosiOptions  = new RequestOptions()
            .placeholder(R.drawable.zhanwei)
            .error(R.drawable.zhanwei)
            .transform(new BlurTransformation(12,1))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * MultiTransformation runs its parts in order, so the image is cropped to a circle first and
     * then passed to GreyPicTransform.
     */
    private static RequestOptions   grayPicCircleOptions  = new RequestOptions()
            .placeholder(R.drawable.zhanwei)
            .error(R.drawable.zhanwei)
            .circleCrop()
            .transform(new MultiTransformation<Bitmap>(new CircleCrop(), new GreyPicTransform(MyApplication.getContext())))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


    /**
     * Relative paths become full URLs by prepending a fixed base, while any string starting with
     * http, https included, is used as is; for example avatar/1.png becomes the base followed by
     * avatar/1.png. A null skips the prefix.
     */
    public static void loadImage(Context context, ImageView imageView, String webUrl) {
        String imageUrl =webUrl;
        if(imageUrl != null && !imageUrl.startsWith("http")){
            imageUrl=  "https://oss-bucket.example/" +imageUrl;
        }
        // Concatenating with "" turns a null URL into the text null, so Glide always receives a
        // non-null String; the other String overloads repeat this.
        Glide.with(context).load( "" + imageUrl)
                .apply(normalOptions)
                .into(imageView);
    }
    /**
     * 阿里缩略图（按40%缩放）
     */
    public static void loadSuoLueFourImage(Context context, ImageView imageView, String webUrl) {
        // The resize query is appended straight after the URL, so webUrl must be a full address
        // with no query of its own; relative paths get no base prefix here.
        Glide.with(context).load( "" + webUrl+"?x-oss-process=image/resize,p_40")
                .apply(normalOptions)
                .into(imageView);
    }

    /**
     * 加载gif
     */
    public static void loadGif(ImageView imageView,int resource) {
        // Uses the view, so the load is tied to the Activity or Fragment holding it and is cleared
        // when it closes.
        Glide.with(imageView).load(    resource)
                .apply(normalOptions)
                .into(imageView);
    }
    /**
     * Without an explicit crop, Glide fits the image according to the ImageView's scale type;
     * relative paths are not prefixed.
     */
    public static void loadImageNoCrop(Context context, ImageView imageView, String webUrl) {
        Glide.with(context).load( "" + webUrl)
                .apply(noCropOptions)
                 .into(imageView);
    }
    /**
     * Reports success or failure to requestListener as well as showing the image; unlike the
     * three-argument String overload it does not prefix relative paths.
     */
    public static void loadImage(Context context, ImageView imageView, String webUrl, RequestListener requestListener) {
        Glide.with(context).load("" + webUrl)
                .apply(normalOptions)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     *  加载本地图片
     */
    public static void loadImage(Context context, ImageView imageView, int drawble) {
        Glide.with(context).load( drawble)
                .apply(normalOptions)
                .into(imageView);
    }
    /**
     * Passes webUrl without the "" concatenation, so a null reaches Glide as a null model;
     * failures show the mengceng drawable.
     */
    public static void loadImageErrorBlack(Context context, ImageView imageView, String webUrl) {
        Glide.with(context).load( webUrl)
                .apply(errorBlackOptions)
                .into(imageView);
    }
    public static void loadCircleImage(Context context, ImageView imageView, String webUrl) {
        Glide.with(context).load( "" + webUrl)
                .apply(circleOptions)
                .into(imageView);
    }
    public static void loadCircleImage(Context context, ImageView imageView, int drawble) {
        Glide.with(context).load( drawble)
                .apply(circleOptions)
                .into(imageView);
    }

    /**
     * asBitmap makes the target receive the circle-cropped Bitmap rather than a Drawable.
     */
    public static void loadCircleImage(Context context, SimpleTarget target, String webUrl) {
        Glide.with(context).asBitmap().load( "" + webUrl)
                .apply(circleOptions)
                .into(target);
    }

    public static void loadRound10Image(Context context, ImageView imageView, String url) {
        Glide.with(context).load( "" + url)
                .apply(round10Options)
                .into(imageView);
    }
    public static void loadRound10Image(Context context, ImageView imageView, int drawble) {
        Glide.with(context).load( drawble)
                .apply(round10Options)
                .into(imageView);
    }
    public static void loadRound20Image(Context context, ImageView imageView, String url) {
        Glide.with(context).load( "" + url)
                .apply(round20Options)
                .into(imageView);
    }
    public static void loadRound20Image(Context context, ImageView imageView, int drawble) {
        Glide.with(context).load( drawble)
                .apply(round20Options)
                .into(imageView);
    }
    public static void loadRound2Image(Context context, ImageView imageView, String url) {
        Glide.with(context).load( "" + url)
                .apply(round2Options)
                .into(imageView);
    }
    public static void loadRound2Image(Context context, ImageView imageView, int resourseID) {
        Glide.with(context).load(    resourseID)
                .apply(round2Options)
                .into(imageView);
    }

    public static void loadGaoSiImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load( "" + url)
                .apply(gaosiOptions)
                .into(imageView);
    }
    public static void loadGrayPicCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load( "" + url)
                .apply(grayPicCircleOptions)
                .into(imageView);
    }
    /**
     * Receives the result of getBitMap; the argument is null when loading failed.
     */
    public interface GetBitMapListener  {
        void getBitmap(Bitmap bitmap);
    }
    /**
     * Loads with Glide's defaults and none of the shared options, so there is no placeholder,
     * error drawable or transformation.
     */
    public static void getBitMap (Context context, String url, GetBitMapListener getBitMapListener){
        SimpleTarget<Bitmap> simpleTarget=new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                getBitMapListener.getBitmap(resource);
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failure arrives through the same callback as null, so every listener must check
                // for null before using the bitmap.
                getBitMapListener.getBitmap(null);
            }
        };
        // Glide.with(context) binds the request to that context's lifecycle, so it can be cleared
        // before either callback runs.
        Glide.with(context).asBitmap().load( "" + url)  .into(simpleTarget);
    }
}
