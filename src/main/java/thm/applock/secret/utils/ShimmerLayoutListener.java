package thm.applock.secret.utils;

import android.view.ViewTreeObserver;

class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShimmerFrameLayout layout;

    ShimmerLayoutListener(ShimmerFrameLayout shimmerFrameLayout) {
        this.layout = shimmerFrameLayout;
    }

    @Override
    public void onGlobalLayout() {
        // Captured before resetAll, so the state from before the reset decides whether the shimmer
        // restarts.
        boolean isAnimating = layout.animationStarted;
        layout.resetAll();

        // Restart the shimmer if it auto-starts or was running before the reset
        if (layout.autoStart || isAnimating) {
            layout.startShimmerAnimation();
        }
    }
}
