/*
 * Custom View that draws a bitmap scaled to fit and centred, darkens everything outside a crop
 * window, and lets touch move the window or drag one of its corners. The window is kept in bitmap
 * pixels and turned into screen pixels only when drawing and hit-testing, so layout changes don't
 * move it. Loading and saving each run on a new worker thread and come back through mainHandler:
 * ImageLoadRunnable posts to onImageLoaded, and CropSaveRunnable posts a CropResult to the
 * complete-listener. Rotation makes a rotated copy of the bitmap and moves the window to match.
 */
package thm.applock.secret.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image with a crop window that the user moves (drag inside) and resizes (drag a
 * corner). The image can be rotated; cropping writes the chosen part, as rotated, to an output
 * uri on a worker thread and reports to the complete-listener on the main thread.
 */
public class CropImageView extends View {

    /**
     * How the cropped image is fitted to the requested width and height.
     */
    public enum RequestSizeOptions {
        /**
         * NONE keeps the crop's size; RESIZE_EXACT stretches it to the requested width and height;
         * RESIZE_INSIDE shrinks it to fit inside them, keeping its shape and never enlarging it.
         */
        NONE, RESIZE_INSIDE, RESIZE_EXACT
    }

    /**
     * Worker threads post through this so listeners and view state change on the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 0x99 alpha makes this about 60% opaque black over the area outside the window.
     */
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Null until the first load succeeds; onDraw, onTouchEvent, setCropRect and rotateImage all
     * check for that. Rotation swaps in a rotated copy.
     */
    Bitmap bitmap;
    private Uri imageUri;
    /**
     * How much the source was shrunk on decode, as ImageLoadRunnable worked it out; 4 means one
     * bitmap pixel covers 4 source pixels in width.
     */
    int sampleSize = 1;
    /**
     * Total clockwise rotation, kept from 0 to 359.
     */
    private int rotatedDegrees = 0;
    /**
     * The crop window, in the pixels of the (rotated) bitmap.
     */
    private final Rect cropRect = new Rect();

    private OnSetImageUriCompleteListener setImageUriCompleteListener;
    /**
     * Package-visible so CropCompleteRunnable can call it.
     */
    OnCropImageCompleteListener cropImageCompleteListener;

    private float lastX;
    private float lastY;
    /**
     * -1 means no corner; 0 to 3 are top-left, top-right, bottom-left and bottom-right, in the
     * order of the corners array in onTouchEvent.
     */
    private int dragCorner = -1;
    private boolean dragMove;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageCompleteListener = listener;
    }

    /**
     * Loads the image on a worker thread; the crop window starts on the whole image.
     */
    public void setImageUriAsync(Uri uri) {
        // Recorded before loading starts, so getImageUri gives the new uri even if the load fails.
        imageUri = uri;
        new Thread(new ImageLoadRunnable(this, uri)).start();
    }

    /**
     * Runs on the main thread. On error the previous bitmap, window and rotation stay, but the
     * listener is told either way.
     */
    void onImageLoaded(Uri uri, Bitmap loaded, int sample, Exception error) {
        if (error == null) {
            bitmap = loaded;
            sampleSize = sample;
            rotatedDegrees = 0;
            // A new image resets the rotation and selects the whole image.
            cropRect.set(0, 0, loaded.getWidth(), loaded.getHeight());
            invalidate();
        }
        if (setImageUriCompleteListener != null) {
            setImageUriCompleteListener.onSetImageUriComplete(this, uri, error);
        }
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public Rect getCropRect() {
        // Hands out a copy so callers can't change the window without going through setCropRect.
        return new Rect(cropRect);
    }

    /**
     * Sets the crop window, kept inside the image.
     */
    public void setCropRect(Rect rect) {
        // A window set before any image is loaded is ignored.
        if (bitmap == null) {
            return;
        }
        cropRect.set(rect);
        // Clips the window to the image. In a 100 by 80 image, (90,70,150,120) becomes
        // (90,70,100,80); a window that misses the image entirely, such as (200,200,300,300),
        // falls back to the whole image.
        if (!cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        // Turns by the difference: going from 90 to 270 rotates by 180.
        rotateImage(degrees - rotatedDegrees);
    }

    /**
     * Rotates the image clockwise; the crop window turns with it.
     */
    public void rotateImage(int degrees) {
        // 0, 360 and -360 are no-ops, and so is any call before an image is loaded.
        if (bitmap == null || degrees % 360 == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // Rotating about the centre can push the image's bounding box to negative coordinates. A
        // 200 by 100 image turned 90 degrees gives bounds (50,-50,150,150).
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(cropRect);
        matrix.mapRect(bounds);
        matrix.mapRect(window);
        // createBitmap puts the rotated bounding box at the origin, so the window is shifted by
        // the same offset. In the example above, the full window (0,0,200,100) becomes
        // (0,0,100,200).
        window.offset(-bounds.left, -bounds.top);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Double modulo keeps the result between 0 and 359 for negative turns: 0 plus -90 gives
        // 270.
        rotatedDegrees = ((rotatedDegrees + degrees) % 360 + 360) % 360;
        window.round(cropRect);
        // Rounding the mapped window can overshoot the new bitmap by a pixel; setCropRect clips it
        // and redraws.
        setCropRect(new Rect(cropRect));
    }

    /**
     * Writes the crop window's part of the (rotated) image to the output uri on a worker thread.
     */
    public void saveCroppedImageAsync(Uri outputUri, Bitmap.CompressFormat format, int quality,
                                      int reqWidth, int reqHeight, RequestSizeOptions options) {
        // CropSaveRunnable takes the bitmap and window when it is built, here on the calling
        // thread.
        new Thread(new CropSaveRunnable(this, outputUri, format, quality, reqWidth, reqHeight, options)).start();
    }

    /**
     * Returns the same bitmap when no size is asked for. Worked example for RESIZE_INSIDE: 2000 by
     * 1000 into 500 by 500 gives scale min(0.25, 0.5) = 0.25, so 500 by 250; a 300 by 200 crop
     * gets scale 1 and keeps its size.
     */
    static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (reqWidth <= 0 || reqHeight <= 0 || options == RequestSizeOptions.NONE) {
            return bitmap;
        }
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        float scale = Math.min(1f, Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    private float scale() {
        // The fit-inside factor from bitmap to view; a 2000 by 1000 bitmap in a 1000 by 1000 view
        // gives 0.5. Callers must already have checked that bitmap is not null.
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    /**
     * The image in view pixels: scaled to fit and centred.
     */
    private RectF imageOnScreen() {
        float scale = scale();
        // Centres the scaled image; in the example above it is 1000 by 500, so top = (1000 - 500)
        // / 2 = 250.
        float left = (getWidth() - bitmap.getWidth() * scale) / 2f;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2f;
        return new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
    }

    /**
     * The crop window in view pixels.
     */
    private RectF windowOnScreen() {
        float scale = scale();
        RectF image = imageOnScreen();
        return new RectF(image.left + cropRect.left * scale, image.top + cropRect.top * scale,
                image.left + cropRect.right * scale, image.top + cropRect.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero-sized view would make the scale 0, so nothing is drawn until layout gives it a
        // size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageOnScreen(), null);
        RectF window = windowOnScreen();
        // Four strips cover the outside of the window without overlapping: full-width strips above
        // and below, then left and right strips level with the window.
        canvas.drawRect(0, 0, getWidth(), window.top, dimPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views while there is no image or no layout.
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF window = windowOnScreen();
                // Corners can be grabbed within 24 dp in each direction.
                float slop = 24 * getResources().getDisplayMetrics().density;
                float[][] corners = {{window.left, window.top}, {window.right, window.top},
                        {window.left, window.bottom}, {window.right, window.bottom}};
                dragCorner = -1;
                // The loop doesn't stop at the first hit, so when the window is small enough for
                // several corners to be in reach, the last one in array order wins.
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) {
                        dragCorner = i;
                    }
                }
                // A move needs a touch inside the window that isn't on a corner; a touch outside
                // does nothing until the next ACTION_DOWN.
                dragMove = dragCorner < 0 && window.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Converts the finger's movement from screen pixels to bitmap pixels by dividing
                // by the fit scale.
                int dx = Math.round((x - lastX) / scale());
                int dy = Math.round((y - lastY) / scale());
                if (dragMove) {
                    // Clamps the move so the window stops at the image edges. With left at 10, a
                    // dx of -30 becomes -10.
                    dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, dx));
                    dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, dy));
                    cropRect.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    Rect moved = new Rect(cropRect);
                    // Even corner numbers are on the left, odd ones on the right; 0 and 1 are on
                    // the top row, 2 and 3 on the bottom.
                    if (dragCorner % 2 == 0) moved.left += dx; else moved.right += dx;
                    if (dragCorner < 2) moved.top += dy; else moved.bottom += dy;
                    // A drag that would flip the window or shrink it to nothing is ignored;
                    // setCropRect clips the rest to the image.
                    if (moved.width() > 0 && moved.height() > 0) {
                        setCropRect(moved);
                    }
                }
                invalidate();
                break;
        }
        // Also set on ACTION_DOWN, so the first move is measured from where the finger landed.
        lastX = x;
        lastY = y;
        // Consuming ACTION_DOWN is what makes the view receive the following ACTION_MOVE events.
        return true;
    }
}
