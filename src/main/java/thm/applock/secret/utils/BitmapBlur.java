/*
 * Blurs through BlurBuilder scaled so the longer side becomes 200 pixels (1080x1920 gives
 * 113x200), or returns the input unchanged when radius is 0 or below.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Class to blur a bitmap.
 */
public class BitmapBlur {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {

        Bitmap blurImg = bitmap;

        if (radius > 0) {
            blurImg = BlurBuilder.create(context).setMaxSize(200).setRadius(radius).blurBitmap(bitmap);
        }
        return blurImg;
    }
}
