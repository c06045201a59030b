/*
 * Moves a shimmer layout's mask on each animation frame, placing it between the layout's start and
 * end positions.
 */
package thm.applock.secret.utils;

import android.animation.ValueAnimator;

class ShimmerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    ShimmerAnimatorListener(ShimmerFrameLayout shimmerFrameLayout) {
        this.layout = shimmerFrameLayout;
    }

    final ShimmerFrameLayout layout;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The fraction is clamped to 0..1, so an overshooting animator cannot push the mask past
        // its end points.
        final float fraction = Math.max(0f, Math.min(1f, (Float)valueAnimator.getAnimatedValue()));

        // Interpolate the mask offset between its start and end positions
        ShimmerFrameLayout.setMaskOffsetX(layout, (int)(layout.maskTranslation.fromX * (1 - fraction) + layout.maskTranslation.toX * fraction));
        // Example: fromY 0, toY 100 and a fraction of 0.25 give an offset of 25, cut to an int.
        ShimmerFrameLayout.setMaskOffsetY(layout, (int)(layout.maskTranslation.fromY * (1 - fraction) + layout.maskTranslation.toY * fraction));
    }
}
