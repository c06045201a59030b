/*
 * Checks the order in which BackgroundLoader.createBackground picks its source: a gallery image
 * first, then a solid colour, then the shape chosen by position, then shape 0 as the default. One
 * loader is reused while the Prefs flags are switched off one by one, so the test expects the
 * loader to read Prefs on every call.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import thm.applock.secret.MitUtils.shape.ShapeProvider;

import static org.junit.Assert.assertEquals;

/**
 * Native graphics mode keeps real pixel data, so getPixel returns the colours that were actually
 * drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void picksGalleryThenColourThenChosenThenDefault() {
        Bitmap gallery = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        gallery.eraseColor(Color.RED);
        // The red bitmap is saved to a file and only its path is stored, so the loader must read
        // the image back from disk.
        Prefs.put(context, "prf_selected_gallery_img_uri", BitmapFiles.saveToFile(context, gallery).getPath());
        Prefs.put(context, "prf_is_set_gallery", true);
        Prefs.put(context, "prf_is_set_bgcolor", true);
        Prefs.put(context, "prf_background_img_color", Color.GREEN);
        Prefs.put(context, "prf_is_set_background", true);
        Prefs.put(context, "prf_background_img_position", 5);
        BackgroundLoader loader = new BackgroundLoader(context);

        Bitmap shown = loader.createBackground();
        assertEquals(40, shown.getWidth());
        // The tolerance of 8 allows small colour shifts from saving and reloading the image.
        assertEquals(255, Color.red(shown.getPixel(20, 15)), 8);
        assertEquals(0, Color.green(shown.getPixel(20, 15)), 8);

        Prefs.put(context, "prf_is_set_gallery", false);
        // The colour flag is still set, so the colour takes priority over background position 5.
        assertEquals(Color.GREEN, loader.createBackground().getPixel(0, 0));

        Prefs.put(context, "prf_is_set_bgcolor", false);
        Bitmap chosen = new ShapeProvider(context).getBitmap(5);
        assertEquals(chosen.getPixel(0, 0), loader.createBackground().getPixel(0, 0));

        Prefs.put(context, "prf_set_frame_blur_radius", 10);
        Bitmap blurred = loader.createBackground();
        // Under the registered ShadowRsBlur the blur copies pixels without blurring them, so the
        // corner pixel still matches the chosen shape.
        assertEquals(200, blurred.getHeight());
        assertEquals(chosen.getPixel(0, 0), blurred.getPixel(0, 0));

        Prefs.put(context, "prf_is_set_background", false);
        // The blur radius of 10 is still set, which is why the fallback is also expected to be 200
        // high.
        Bitmap fallback = loader.createBackground();
        assertEquals(new ShapeProvider(context).getBitmap(0).getPixel(0, 0), fallback.getPixel(0, 0));
        assertEquals(200, fallback.getHeight());
    }
}
