/*
 * Runs the load half of CropImageView.setImageUriAsync. It decodes the image on a worker thread
 * and works out how much it was shrunk, then posts the bitmap, sample size and any error to the
 * view's main handler.
 */
package thm.applock.secret.imagecropper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import thm.applock.secret.utils.BitmapFiles;

/**
 * Decodes the image on a worker thread, then hands it to the view on the main thread.
 */
class ImageLoadRunnable implements Runnable {
    final CropImageView view;
    final Uri uri;

    ImageLoadRunnable(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    @Override
    public void run() {
        Bitmap loaded = null;
        int sample = 1;
        Exception error = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // A bounds-only pass reads the full width without allocating pixels; it is needed to
            // compute the sample size.
            bounds.inJustDecodeBounds = true;
            InputStream in = view.getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            loaded = BitmapFiles.decodeSampled(view.getContext(), uri);
            if (loaded == null) {
                throw new IllegalArgumentException("Cannot decode " + uri);
            }
            // Sample size is full width over decoded width, at least 1: a 4000-pixel-wide image
            // decoded to 1000 gives 4.
            sample = Math.max(1, bounds.outWidth / loaded.getWidth());
        } catch (Exception e) {
            error = e;
        }
        // Posted whether or not decoding worked, so the load listener always hears back.
        view.mainHandler.post(new ImageLoadedRunnable(view, uri, loaded, sample, error));
    }
}
