/*
 * Covers the three ways to set the lock background: a colour from a picker dialog, a built-in
 * picture with blur, and a gallery image that is cropped. Each test drives the screens as a user
 * would, passing started intents and results between them. It then checks pixels or sizes of both
 * the bitmap BackgroundLoader builds and the preview image in the settings tab. Native graphics
 * mode makes those bitmaps hold real pixels.
 */
package thm.applock.secret.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;
import thm.applock.secret.fragment.SettingFragment;
import thm.applock.secret.imagecropper.CropImageActivity;
import thm.applock.secret.imagecropper.CropImageView;
import thm.applock.secret.utils.BackgroundLoader;
import thm.applock.secret.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thm.applock.secret.Screens.await;
import static thm.applock.secret.Screens.follow;
import static thm.applock.secret.Screens.idle;
import static thm.applock.secret.Screens.open;
import static thm.applock.secret.Screens.started;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the settings screen and idles so its fragments attach. It returns the bitmap behind
     * the preview image of the first SettingFragment found; if there is no such fragment, the test
     * fails.
     */
    private static Bitmap preview() {
        SettingActivity main = open(SettingActivity.class);
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                ImageView preview = (ImageView) fragment.getView().findViewById(R.id.img_setThemePic);
                return ((BitmapDrawable) preview.getDrawable()).getBitmap();
            }
        }
        throw new AssertionError("no settings tab");
    }

    @Test
    public void chosenColourBecomesTheBackground() {
        BackgroundSetActivity backgroundSet = open(BackgroundSetActivity.class);
        backgroundSet.findViewById(R.id.layout_color).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(3).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(backgroundSet.isFinishing());
        // The same ARGB value is expected from the built background and from the preview, sampled
        // at (5, 5).
        assertEquals(0xFF4CAF50, new BackgroundLoader(context).createBackground().getPixel(5, 5));
        assertEquals(0xFF4CAF50, preview().getPixel(5, 5));
    }

    @Test
    public void builtInBackgroundWithBlurBecomesTheBackground() throws Exception {
        open(BackgroundSetActivity.class).findViewById(R.id.txt_builtin_background).performClick();
        final SelectBackgroundActivity select = follow(SelectBackgroundActivity.class);
        await(() -> select.gridView.getAdapter() != null);
        // A second select screen is opened and awaited before its grid is counted.
        final SelectBackgroundActivity again = open(SelectBackgroundActivity.class);
        await(() -> again.gridView.getAdapter() != null);
        assertEquals(20, again.gridView.getAdapter().getCount());

        // Position 4 here matches getBitmap(4) in the pixel check below.
        again.gridView.performItemClick(null, 4, 4);
        BlurBackgroundActivity blur = follow(BlurBackgroundActivity.class);
        blur.blurSeekBar.setProgress(12);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it as a finished
        // drag would.
        shadowOf(blur.blurSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(blur.blurSeekBar);
        blur.findViewById(R.id.btn_save_blur).performClick();
        // The blur radius is saved under this key when the save button is pressed.
        assertEquals(12, Prefs.get(context, "prf_set_frame_blur_radius", 0));

        Bitmap shown = new BackgroundLoader(context).createBackground();
        assertEquals(200, shown.getHeight());
        assertEquals(new ShapeProvider(context).getBitmap(4).getPixel(0, 0), shown.getPixel(0, 0));
        assertEquals(shown.getPixel(0, 0), preview().getPixel(0, 0));
    }

    @Test
    public void croppedGalleryImageBecomesTheBackground() throws Exception {
        // A 60 by 40 solid blue PNG, wide rather than tall, so the rotation shows in the result's
        // size.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        BackgroundSetActivity backgroundSet = open(BackgroundSetActivity.class);
        backgroundSet.findViewById(R.id.txt_gallery_background).performClick();
        Intent pick = started(null);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the GET_CONTENT request with the file's URI, as a picker would.
        shadowOf(backgroundSet).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent cropRequest = started(CropImageActivity.class);
        final CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        final CropImageView cropView = (CropImageView) crop.findViewById(R.id.cropImageView);
        // Waits until the image has loaded into the crop view, which is when the crop rectangle
        // covers its full 60 px width.
        await(() -> cropView.getCropRect().width() == 60);
        crop.findViewById(R.id.btn_rotate_cropimage).performClick();
        assertEquals(90, cropView.getRotatedDegrees());
        crop.findViewById(R.id.btn_crop_cropimage).performClick();
        await(crop::isFinishing);

        // The crop screen's result is passed back to the background screen by hand, as the screen
        // would receive it on return.
        shadowOf(backgroundSet).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap shown = new BackgroundLoader(context).createBackground();
        // Rotated by 90 degrees, the 60 by 40 image becomes 40 wide and 60 high.
        assertEquals(40, shown.getWidth());
        assertEquals(60, shown.getHeight());
        assertEquals(60, preview().getHeight());
    }
}
