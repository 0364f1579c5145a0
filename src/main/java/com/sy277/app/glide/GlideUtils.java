/*
 * Loads pictures with Glide after passing the address through HttpHelper.redirect. Every method
 * skips loading when the context is null, and the rounded variants crop to fill the view before
 * rounding.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mvvm.http.HttpHelper;

public class GlideUtils {

    /**
     * The picture with rounded corners (8 dp).
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        if (context == null) return;
        // Converts dp to pixels, truncated: 8 dp at density 2.75 gives 22 px.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        // CenterCrop comes first, so the corners are cut on the cropped picture that fills the
        // view.
        Glide.with(context).load(HttpHelper.redirect(url)).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * The picture with corners of radius dp, the placeholder while it loads or when it fails.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int placeholder, int radius) {
        if (context == null) return;
        Glide.with(context).load(HttpHelper.redirect(url)).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners((int) (radius * context.getResources().getDisplayMetrics().density)))
                .into(imageView);
    }

    /**
     * With no transform, Glide applies its default scaling for the view's scaleType.
     */
    public static void loadNormalImage(Context context, String url, ImageView imageView) {
        if (context == null) return;
        Glide.with(context).load(HttpHelper.redirect(url)).into(imageView);
    }
}
