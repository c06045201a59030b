package thm.applock.secret.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Decodes and blurs a drawable resource in the background, then shows it through ImageBlurTask.
 */
class BlurResourceTask extends ImageBlurTask<Integer> {

    /**
     * Creates the runnable task to execute with the AsyncTask.
     *
     * @param blurer    the blurer to use
     * @param imageView the imageview to blur into
     * @see BlurBuilder#blurResourceInto(int, ImageView)
     */
    public BlurResourceTask(BlurBuilder blurer, ImageView imageView) {
        super(blurer, imageView);
    }

    @Override
    protected Bitmap doInBackground(Integer... resources) {
        return blurResource(resources);
    }

    /**
     * Blurs the first given bitmap resource and returns the blurred {@link Bitmap}.
     * <p/>
     * This method is run on a separate thread.
     *
     * @param resources resource IDs to blur; only the first one is used
     * @return the blurred {@link Bitmap}
     */
    protected Bitmap blurResource(Integer... resources) {
        // Only the first ID is used. Calling with none throws, and unboxing a null ID throws too.
        return blurer.blurResource(resources[0]);
    }

}
