/*
 * Builds the screen background bitmap from stored preferences. It reads the display size, checks
 * three flags in a fixed precedence (gallery image, then solid color, then a preset shape), and
 * otherwise falls back to shape 0. It then blurs the result through BitmapBlur. ShapeProvider is
 * created once in the constructor and reused for every call.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;

import thm.applock.secret.MitUtils.shape.ShapeProvider;

/**
 * Background loader class.
 */
public class BackgroundLoader {

    Context context;
    ShapeProvider provider;

    public BackgroundLoader(Context context) {

        this.context = context;
        provider = new ShapeProvider(this.context);
    }

    /**
     * Create background image/ color based on Prefs
     *
     * @return : image
     */
    public Bitmap createBackground() {

        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        // Only the first true flag counts, so with both gallery and color set the gallery image
        // wins.
        boolean isSetGallery = Prefs.getBoolean(context, "prf_is_set_gallery", false);
        boolean isSetBgColor = Prefs.getBoolean(context, "prf_is_set_bgcolor", false);
        boolean isSetBackground = Prefs.getBoolean(context, "prf_is_set_background", false);
        // A radius of 0 means BitmapBlur hands the bitmap back unblurred.
        int blurRadius = Prefs.getInt(context, "prf_set_frame_blur_radius", 0);

        Bitmap initialImage = null;
        if (isSetGallery) {

            // The stored URI's string form becomes a file path inside decodeFile, which can return
            // null.
            Bitmap image = BitmapFiles.decodeFile(
                    Uri.parse(Prefs.getString(context, "prf_selected_gallery_img_uri", "")));
            initialImage = BitmapBlur.blur(context, image, blurRadius);

        } else if (isSetBgColor) {

            // The solid color fills a bitmap the size of the whole display, for example 1080x1920
            // on such a screen.
            initialImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            initialImage.eraseColor(
                    Prefs.getInt(context, "prf_background_img_color", Color.TRANSPARENT));

        } else if (isSetBackground) {

            int position = Prefs.getInt(context, "prf_background_img_position", 0);

            if (provider != null) {

                initialImage = provider.getBitmap(position);
                initialImage = BitmapBlur.blur(context, initialImage, blurRadius);
            }

        } else {

            if (provider != null) {

                initialImage = provider.getBitmap(0);
                // The default always blurs with radius 7, ignoring the stored blur radius.
                initialImage = BitmapBlur.blur(context, initialImage, 7);
            }
        }


        // Can be null when the chosen source produced no bitmap.
        return initialImage;
    }
}
