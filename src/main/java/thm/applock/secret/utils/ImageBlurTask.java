package thm.applock.secret.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Base for the blur tasks. Subclasses produce the bitmap in doInBackground, and this class hands
 * it to the view on the UI thread.
 */
abstract class ImageBlurTask<T> extends AsyncTask<T, Void, Bitmap> {

    /**
     * Weak, so a running task does not keep the view of a closed screen in memory.
     */
    private final WeakReference<ImageView> imageViewRef;

    final BlurBuilder blurer;

    /**
     * Creates the runnable task to execute with the AsyncTask.
     *
     * @param blurer    the blurer to use
     * @param imageView the imageview to blur into
     */
    public ImageBlurTask(BlurBuilder blurer, ImageView imageView) {
        this.blurer = blurer;
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    /**
     * Automatically called and immediately launches {@link #showBitmap(Bitmap)} with the result.
     *
     * @param result the blurred bitmap
     * @see #showBitmap(Bitmap)
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    /**
     * Displays the blurred {@link Bitmap} result in the imageview.
     *
     * @param result the blurred bitmap
     */
    protected void showBitmap(Bitmap result) {
        // A null result, or a view that was already collected, leaves the screen unchanged.
        if ((imageViewRef != null) && (result != null)) {
            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
        }
    }
}
