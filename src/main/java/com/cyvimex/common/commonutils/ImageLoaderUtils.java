/*
 * Starts Glide loads of a URL into an ImageView, choosing crop or fit scaling. The circular and
 * rounded variants load a bitmap and pass it through rounded(), which wraps it in a
 * RoundedBitmapDrawable before it is shown. Each call hands its context to Glide.with, so the load
 * follows that context's lifecycle.
 */
package com.cyvimex.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads pictures into image views through Glide: plain, circular, rounded and video thumbnails.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        // centerCrop fills the whole view and trims the overflow; the fitCenter variants below
        // show the whole picture and may leave empty bands.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        // asBitmap is needed because rounded() works on a Bitmap; the radius 0 is never used for a
        // circle.
        rounded(Glide.with(context).load(url).asBitmap().centerCrop(), imageView, 0, true);
    }

    public static void displayRoundedCorners2(Context context, ImageView imageView, String url) {
        // The 8 reaches setCornerRadius, which takes pixels, so the corner size does not scale
        // with screen density.
        rounded(Glide.with(context).load(url).asBitmap().centerCrop(), imageView, 8, false);
    }

    /**
     * Ads keep their whole picture, so it is fitted rather than cropped.
     */
    public static void displayRoundedCorners2adv(Context context, ImageView imageView, String url) {
        rounded(Glide.with(context).load(url).asBitmap().fitCenter(), imageView, 8, false);
    }

    public static void displayVideoImage(Context context, ImageView imageView, String url) {
        // The same load as display, kept under its own name for video thumbnails.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void displayVideoImage2(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    private static void rounded(BitmapRequestBuilder<String, Bitmap> request, final ImageView imageView, final float radius, final boolean circular) {
        // Overriding setResource replaces Glide's default of putting the bitmap into the view
        // unchanged.
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                drawable.setCircular(circular);
                if (!circular) {
                    // A circle takes its radius from the bitmap size, so the explicit radius is
                    // set only in the rounded-corner case.
                    drawable.setCornerRadius(radius);
                }
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
