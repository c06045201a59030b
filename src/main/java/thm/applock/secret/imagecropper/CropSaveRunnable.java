/*
 * Runs the save half of CropImageView's crop: it cuts the window out of the bitmap, resizes it as
 * asked, compresses it to the output uri, and posts a CropResult back to the view's main handler.
 */
package thm.applock.secret.imagecropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import java.io.OutputStream;

/**
 * Writes the crop window's part of the image on a worker thread, then reports on the main thread.
 */
class CropSaveRunnable implements Runnable {
    final CropImageView view;
    final Bitmap source;
    final Rect window;
    final Uri outputUri;
    final Bitmap.CompressFormat format;
    final int quality;
    final int reqWidth;
    final int reqHeight;
    final CropImageView.RequestSizeOptions options;

    CropSaveRunnable(CropImageView view, Uri outputUri, Bitmap.CompressFormat format, int quality,
                     int reqWidth, int reqHeight, CropImageView.RequestSizeOptions options) {
        this.view = view;
        // The bitmap and window are taken here, on the thread that builds the runnable, so a
        // rotation or drag after saveCroppedImageAsync doesn't change what gets written.
        this.source = view.bitmap;
        this.window = view.getCropRect();
        this.outputUri = outputUri;
        this.format = format;
        this.quality = quality;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.options = options;
    }

    @Override
    public void run() {
        Exception error = null;
        try {
            // The window is in the same pixels as source, since both come from the view at
            // construction.
            Bitmap cropped = CropImageView.resize(Bitmap.createBitmap(source, window.left, window.top,
                    window.width(), window.height()), reqWidth, reqHeight, options);
            OutputStream out = view.getContext().getContentResolver().openOutputStream(outputUri);
            cropped.compress(format, quality, out);
            out.close();
        } catch (Exception e) {
            error = e;
        }
        // On failure the result's uri is null and error is set; the rotation and sample size are
        // read from the view when run gets here.
        CropResult result = new CropResult(error == null ? outputUri : null, error, view.getImageUri(),
                window, view.getRotatedDegrees(), view.sampleSize);
        view.mainHandler.post(new CropCompleteRunnable(view, result));
    }
}
