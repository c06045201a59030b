/*
 * Delivers a crop result to the view's complete-listener; it is posted to the main handler so the
 * listener runs on the UI thread.
 */
package thm.applock.secret.imagecropper;

class CropCompleteRunnable implements Runnable {
    final CropImageView view;
    final CropResult result;

    CropCompleteRunnable(CropImageView view, CropResult result) {
        this.view = view;
        this.result = result;
    }

    @Override
    public void run() {
        // The listener is read when this runs, not when it was posted, so without a listener at
        // that moment the result is dropped.
        if (view.cropImageCompleteListener != null) {
            view.cropImageCompleteListener.onCropImageComplete(view, result);
        }
    }
}
