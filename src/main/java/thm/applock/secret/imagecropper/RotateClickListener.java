/*
 * Turns the crop image 90 degrees clockwise through the activity each time the button is tapped.
 */
package thm.applock.secret.imagecropper;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    RotateClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rotateImage(90);
    }
}
