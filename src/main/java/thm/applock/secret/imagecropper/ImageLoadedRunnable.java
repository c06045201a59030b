/*
 * Carries a finished load to the main thread, so that onImageLoaded changes the view and calls its
 * listener on the UI thread.
 */
package thm.applock.secret.imagecropper;

import android.graphics.Bitmap;
import android.net.Uri;

class ImageLoadedRunnable implements Runnable {
    final CropImageView view;
    final Uri uri;
    final Bitmap bitmap;
    final int sampleSize;
    final Exception error;

    ImageLoadedRunnable(CropImageView view, Uri uri, Bitmap bitmap, int sampleSize, Exception error) {
        this.view = view;
        this.uri = uri;
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
        this.error = error;
    }

    @Override
    public void run() {
        view.onImageLoaded(uri, bitmap, sampleSize, error);
    }
}
