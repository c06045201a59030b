/*
 * Draws the children, then, while the animation runs, paints a gradient over them inside an
 * offscreen layer with SRC_ATOP, so the highlight only lands where the children drew pixels.
 * startShimmerAnimation fixes the sweep's endpoints in maskTranslation from the current size and
 * rotation. It then starts a repeating animator whose update listener is given this layout. The
 * static offset setters store a position and invalidate, and dispatchDraw translates the mask by
 * that offset. resetAll stops the animator and zeroes the offsets, after which a new start is
 * allowed.
 */
package thm.applock.secret.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that sweeps a light highlight over its child while the shimmer runs. The mask's
 * shape is its GradientType and the direction of the sweep its Rotation.
 */
public class ShimmerFrameLayout extends FrameLayout {

    /**
     * Where the mask starts and ends its sweep, in pixels.
     */
    static class MaskTranslation {
        int fromX;
        int fromY;
        int toX;
        int toY;

        void set(int fromX, int fromY, int toX, int toY) {
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static final int HIGHLIGHT = 0xCCFFFFFF;
    private static final int DURATION = 1500;

    final MaskTranslation maskTranslation = new MaskTranslation();
    boolean autoStart = false;
    boolean animationStarted = false;
    GradientType gradientType = GradientType.LINEAR;
    Rotation rotation = Rotation.CW_0;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private int maskOffsetX;
    private int maskOffsetY;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // A global layout listener is attached at construction, so layout passes reach
        // ShimmerLayoutListener with this layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ShimmerLayoutListener(this));
    }

    static void setMaskOffsetX(ShimmerFrameLayout layout, int offset) {
        layout.maskOffsetX = offset;
        // Invalidating makes the next dispatchDraw use the new offset.
        layout.invalidate();
    }

    static void setMaskOffsetY(ShimmerFrameLayout layout, int offset) {
        layout.maskOffsetY = offset;
        layout.invalidate();
    }

    /**
     * Starts the sweep, repeating until the layout resets it.
     */
    public void startShimmerAnimation() {
        // Guards against a second animator while one runs; only resetAll clears the flag.
        if (animationStarted) {
            return;
        }
        // The size is read now; if this is called before layout it is 0, so every endpoint is 0.
        int width = getWidth();
        int height = getHeight();
        switch (rotation) {
            case CW_90:
                maskTranslation.set(0, -height, 0, height);
                break;
            case CW_180:
                maskTranslation.set(width, 0, -width, 0);
                break;
            case CW_270:
                maskTranslation.set(0, height, 0, -height);
                break;
            default:
                // CW_0 sweeps left to right across the full width: for a width of 400, from -400
                // to 400.
                maskTranslation.set(-width, 0, width, 0);
                break;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ShimmerAnimatorListener(this));
        animationStarted = true;
        animator.start();
    }

    /**
     * Stops the sweep and puts the mask back at its start.
     */
    void resetAll() {
        if (animator != null) {
            // Listeners are removed first, then the animator is cancelled and dropped, so
            // startShimmerAnimation builds a fresh one.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        animationStarted = false;
        maskOffsetX = 0;
        maskOffsetY = 0;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Drawing stays plain when idle or before the view has a size, so no zero-size layer or
        // gradient is built.
        if (!animationStarted || width <= 0 || height <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer holds only the children, so SRC_ATOP blends the mask with them and not with
        // what lies behind the layout.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        Shader shader;
        if (gradientType == GradientType.RADIAL) {
            // The radial mask is centred on the view: a 400 by 200 view gives centre (200, 100)
            // and radius 200.
            shader = new RadialGradient(width / 2f, height / 2f, Math.max(width, height) / 2f,
                    HIGHLIGHT, 0x00FFFFFF, Shader.TileMode.CLAMP);
        } else if (rotation == Rotation.CW_90 || rotation == Rotation.CW_270) {
            shader = new LinearGradient(0, 0, 0, height, new int[]{0x00FFFFFF, HIGHLIGHT, 0x00FFFFFF},
                    null, Shader.TileMode.CLAMP);
        } else {
            shader = new LinearGradient(0, 0, width, 0, new int[]{0x00FFFFFF, HIGHLIGHT, 0x00FFFFFF},
                    null, Shader.TileMode.CLAMP);
        }
        maskPaint.setShader(shader);
        // The rectangle moves with the offset; whatever falls outside the layer bounds is clipped.
        canvas.translate(maskOffsetX, maskOffsetY);
        canvas.drawRect(0, 0, width, height, maskPaint);
        canvas.restoreToCount(layer);
    }
}
