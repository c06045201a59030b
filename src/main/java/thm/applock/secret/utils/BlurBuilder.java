package thm.applock.secret.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.widget.ImageView;

/**
 * The builder - use this class to blur your bitmaps.
 * <p/>
 * You must call {@code create} which takes a {@link Context}.
 * Once created, you can set parameters through the setter methods and then you
 * must call a "blur" method. This will return a blurred {@link Bitmap}.
 * A {@link Context} is required for Renderscript.
 * <p/>
 * You can use the various "blur..." methods or the "blurInto" methods for
 * threading. "blurInto" requires an {@link ImageView}, the settings will
 * come from this builder.
 */
public class BlurBuilder {
    public static final int MIN_RADIUS = 0;

    public static final int MAX_RADIUS = 25;

    public static final int MIN_SIZE = 0;

    /**
     * Default upper bound in pixels for the longer side before blurring.
     */
    public static final int MAX_SIZE = 800;

    private Context context;

    private int radius;

    private float maxSize;

    private BlurBuilder(Context ctx) {
        context = ctx;
        // Defaults are the strongest radius and an 800 px maximum size.
        setRadius(MAX_RADIUS);
        setMaxSize(MAX_SIZE);
    }

    /**
     * Creates a new blur builder
     *
     * @return blur builder
     */
    public static BlurBuilder create(Context ctx) {
        return new BlurBuilder(ctx);
    }

    /**
     * Blurs the provided id into a {@link Bitmap}
     *
     * @param resId a bitmap resource ID
     * @return blurred bitmap
     */
    @WorkerThread
    public Bitmap blurResource(int resId) {
        // Decoding runs in the caller's thread, so this belongs off the UI thread.
        return blurBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * Blurs the provided drawable into a {@link Bitmap}
     *
     * @param d a bitmap resource
     * @return blurred bitmap
     */
    @WorkerThread
    public Bitmap blurDrawable(Drawable d) {
        // d must be a BitmapDrawable; any other Drawable throws ClassCastException.
        return blurBitmap(((BitmapDrawable)d).getBitmap());
    }

    /**
     * Blurs the provided bitmap into a {@link Bitmap}
     *
     * @param bmp a bitmap
     * @return blurred bitmap
     */
    @WorkerThread
    public Bitmap blurBitmap(Bitmap bmp) {
        // Each call creates its own RenderScript context and destroys it before returning, so the
        // builder holds no native state between calls.
        final RenderScript script = RenderScript.create(context);

        // A max size of 0 skips scaling and blurs at full resolution, which costs more time and
        // memory.
        if (getMaxSize() > MIN_SIZE) {
            bmp = scaleBitmap(bmp);
        }

        // The output has the scaled size and the ARGB_8888 config.
        final Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        final Allocation input = Allocation.createFromBitmap(script, bmp, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_GRAPHICS_TEXTURE);
        final Allocation outputAllocation = Allocation.createFromBitmap(script, output);

        // The intrinsic is built for the input's element type, so input and output elements have
        // to match.
        final ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, input.getElement());
        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25.
        blur.setRadius(getRadius());
        blur.setInput(input);
        blur.forEach(outputAllocation);
        // forEach writes into the native allocation, and copyTo moves the pixels back into the
        // Java bitmap.
        outputAllocation.copyTo(output);

        // The pixels are already in output, so the context and its allocations can be released.
        script.destroy();

        return output;
    }

    /**
     * Blurs the provided {@link Drawable} into an {@link ImageView}
     * performing the work on a separate thread and updating the ImageView when done.
     * Settings are obtained from this blur builder.
     *
     * @param d         a drawable
     * @param imageView the ImageView to update
     */
    @UiThread
    public void blurDrawableInto(Drawable d, ImageView imageView) {
        // The task holds the view weakly, so a view that is gone is not kept alive and is simply
        // not updated.
        final BlurBitmapTask task = new BlurBitmapTask(this, imageView);
        task.execute(((BitmapDrawable)d).getBitmap());
    }

    /**
     * Blurs the provided {@link Bitmap} into an {@link ImageView}
     * performing the work on a separate thread and updating the ImageView when done.
     * Settings are obtained from this blur builder.
     *
     * @param bmp       a bitmap
     * @param imageView the ImageView to update
     */
    @UiThread
    public void blurBitmapInto(Bitmap bmp, ImageView imageView) {
        final BlurBitmapTask task = new BlurBitmapTask(this, imageView);
        task.execute(bmp);
    }

    /**
     * Blurs the provided id into an {@link ImageView}
     * performing the work on a separate thread and updating the ImageView when done.
     * Settings are obtained from this blur builder.
     *
     * @param resId     a bitmap resource ID
     * @param imageView the ImageView to update
     */
    @UiThread
    public void blurResourceInto(int resId, ImageView imageView) {
        final BlurResourceTask task = new BlurResourceTask(this, imageView);
        task.execute(resId);
    }

    /**
     * Scales a bitmap to respect the max_size setting.
     * If you want to know what size the blur builder is going to use, call this method first.
     *
     * @param id a bitmap resource ID to scale
     * @return the scaled bitmap
     */
    @WorkerThread
    public Bitmap scaleResource(int id) {
        return scaleBitmap(BitmapFactory.decodeResource(context.getResources(), id));
    }

    /**
     * Scales a bitmap to respect the max_size setting.
     * If you want to know what size the blur builder is going to use, call this method first.
     *
     * @param bmp the Bitmap to scale
     * @return the scaled bitmap
     */
    @WorkerThread
    public Bitmap scaleBitmap(Bitmap bmp) {
        // Scales so the longer side equals maxSize and keeps the aspect ratio, so smaller images
        // are enlarged. Example: 1000x500 with maxSize 200 gives a factor of 0.2 and a size of
        // 200x100.
        float maxSize = getMaxSize();
        float w = bmp.getWidth();
        float h = bmp.getHeight();

        // maxSize must be above 0. A factor of 0 gives a 0x0 size, which createScaledBitmap
        // rejects.
        final float aspectRatio = Math.min(maxSize / w, maxSize / h);
        w *= aspectRatio;
        h *= aspectRatio;

        // Rounding before the int cast keeps a pixel that truncation would drop: 199.6 becomes
        // 200, not 199.
        w = Math.round(w);
        h = Math.round(h);

        return Bitmap.createScaledBitmap(bmp, (int)w, (int)h, true);
    }

    /**
     * Returns the blur radius.
     * Between 0 and 25.
     *
     * @return current radius
     */
    public int getRadius() {
        return radius;
    }

    /**
     * Set the radius to blur by.
     * Between 0 and 25.
     *
     * @param radius new radius
     * @return blur builder
     */
    public BlurBuilder setRadius(@IntRange(from = MIN_RADIUS, to = MAX_RADIUS) int radius) {
        // Stored without a check; the range annotation is only a lint hint.
        this.radius = radius;
        return this;
    }

    /**
     * Returns the maximum size of the bitmap.
     * Large bitmaps take a while to blur and consume more memory.
     * Set to 0 to not scale the bitmap.
     *
     * @return current max size
     */
    public float getMaxSize() {
        return maxSize;
    }

    /**
     * Set a new max size of the bitmap.
     * Large bitmaps take a while to blur and consume more memory.
     * Set to 0 to not scale the bitmap.
     *
     * @param size new max_size
     * @return blur builder
     */
    public BlurBuilder setMaxSize(@FloatRange(from = MIN_SIZE, to = MAX_SIZE) float size) {
        // Stored without a check; the range annotation is only a lint hint.
        maxSize = size;
        return this;
    }
}
