/*
 * Cancels the crop screen by calling finishWithCancel on the activity it was built with.
 */
package thm.applock.secret.imagecropper;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CloseClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithCancel();
    }
}
