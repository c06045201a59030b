/*
 * Robolectric tests for the crop view's window. Native graphics mode makes the PNG really decode.
 * A 200-by-100 image shown in a 200-by-100 view maps each view pixel to one image pixel, so touch
 * points and crop rectangles can be compared directly. The drag helper sends down, move and up
 * events. The tests check that a corner drag resizes the window, that a drag inside it moves the
 * window but clamps it to the image, and that rotation turns the window.
 */
package thm.applock.secret.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static thm.applock.secret.Screens.await;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

    private CropImageView view;

    @Before
    public void showA200By100Image() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 200-by-100 ARGB bitmap is written as a PNG to the cache directory, giving
            // the view a real file to load.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view = new CropImageView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        // Loading is asynchronous, so the setup waits until the crop rectangle spans the full
        // 200-pixel width.
        view.setImageUriAsync(Uri.fromFile(file));
        await(() -> view.getCropRect().width() == 200);
    }

    /**
     * A single move event carries the whole drag.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void cornerResizesAndInsideMovesTheWindowWithinTheImage() {
        // Dragging the bottom-right corner from (199,99) to (99,49) shrinks the window to 100 by
        // 50.
        drag(199, 99, 99, 49);
        assertEquals(new Rect(0, 0, 100, 50), view.getCropRect());
        // A drag of +200,+200 from inside the window would push it off the image, so it stops at
        // the bottom-right corner, (100,50) to (200,100).
        drag(40, 20, 240, 220);
        assertEquals(new Rect(100, 50, 200, 100), view.getCropRect());
    }

    @Test
    public void rotationTurnsTheWindowWithTheImage() {
        drag(199, 99, 99, 49);
        // After a 90-degree turn the 100-by-50 window is reported as 50 wide and 100 tall. Setting
        // the rotation back to 0 restores the original rectangle.
        view.rotateImage(90);
        assertEquals(90, view.getRotatedDegrees());
        assertEquals(new Rect(50, 0, 100, 100), view.getCropRect());
        view.setRotatedDegrees(0);
        assertEquals(new Rect(0, 0, 100, 50), view.getCropRect());
    }
}
