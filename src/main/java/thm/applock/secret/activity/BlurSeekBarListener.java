/*
 * Blurs the background preview when the user lets go of the seek bar; dragging itself changes
 * nothing.
 */
package thm.applock.secret.activity;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import thm.applock.secret.utils.BlurBuilder;

class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BlurBackgroundActivity activity;

    BlurSeekBarListener(BlurBackgroundActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        Bitmap blurredBitmap = null;
        // The progress becomes the activity's blur radius. At 0 the original bitmap is shown; any
        // positive value shows a BlurBuilder result made with max size 200 from the same bitmap.
        activity.blurRadius = activity.blurSeekBar.getProgress();
        if (activity.blurRadius > 0) {
            blurredBitmap = BlurBuilder.create(activity.getApplicationContext()).setMaxSize(200.0F)
                    .setRadius(activity.blurRadius).blurBitmap(activity.bitmap);
            activity.backgroundView.setImageBitmap(blurredBitmap);

        } else {
            activity.backgroundView.setImageBitmap(activity.bitmap);
        }
    }
}
