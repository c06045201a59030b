/*
 * Starts the crop by calling cropImage on the activity it was built with.
 */
package thm.applock.secret.imagecropper;

import android.view.View;

class CropClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImage();
    }
}
