package thm.applock.secret.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Blurs a bitmap off the UI thread. ImageBlurTask shows the result on the UI thread.
 */
class BlurBitmapTask extends ImageBlurTask<Bitmap> {

    /**
     * Creates the runnable task to execute with the AsyncTask.
     *
     * @param blurer    the blurer to use
     * @param imageView the imageview to blur into
     * @see BlurBuilder#blurBitmapInto(Bitmap, ImageView)
     */
    public BlurBitmapTask(BlurBuilder blurer, ImageView imageView) {
        super(blurer, imageView);
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bmp) {
        return blurBitmaps(bmp);
    }

    /**
     * Blurs the first given bitmap and returns the blurred {@link Bitmap}.
     * <p/>
     * This method is run on a separate thread.
     *
     * @param bmp the bitmaps to blur; only the first one is used
     * @return the blurred {@link Bitmap}
     */
    protected Bitmap blurBitmaps(Bitmap... bmp) {
        // Extra bitmaps are ignored. Calling with none throws ArrayIndexOutOfBoundsException.
        return blurer.blurBitmap(bmp[0]);
    }
}
