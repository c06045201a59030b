/*
 * Handles the color picker's confirm button by saving the chosen color as the lock background,
 * showing a swatch of it and closing the screen.
 */
package thm.applock.secret.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import thm.applock.secret.utils.Prefs;

class BackgroundColorListener implements ColorPickerClickListener {
    final BackgroundSetActivity activity;

    BackgroundColorListener(BackgroundSetActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Of the three background source flags, only the color flag stays true, so the gallery and
        // preset picture choices are switched off.
        Prefs.put(activity.getApplicationContext(), "prf_is_set_bgcolor", true);
        Prefs.put(activity.getApplicationContext(), "prf_background_img_color", selectedColor);
        Prefs.put(activity.getApplicationContext(), "prf_is_set_gallery", false);
        Prefs.put(activity.getApplicationContext(), "prf_is_set_background", false);

        activity.colorCheckIcon.setVisibility(View.GONE);

        // Builds a 30x30 swatch filled with the color read back from Prefs (0 if absent) and shows
        // it in the selected-color image before finishing.
        Bitmap bmp = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Prefs.get(activity.getApplicationContext(), "prf_background_img_color", 0));
        activity.selectedColorImage.setImageBitmap(bmp);
        activity.finish();

    }

}
