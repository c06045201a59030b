/*
 * Flags the soft keyboard as visible when the root view is more than 100 pixels taller than the
 * content view.
 */
package thm.applock.secret.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout listener that flags the keyboard as visible.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * A one-element array shared with the caller, so a result set here is visible to it.
     */
    final boolean[] visibleFlag;

    final View view;

    final ScreenState screenState;

    KeyboardVisibilityListener(ScreenState screenState, View contentView, boolean[] visibleFlag) {

        this.screenState = screenState;
        this.view = contentView;
        this.visibleFlag = visibleFlag;
    }

    @Override
    public void onGlobalLayout() {

        int heightDiff = view.getRootView().getHeight()
                - view.getHeight();

        // Example: root 1920 and content 1200 give 720, which sets the flag. The flag is only ever
        // set to true here, never cleared.
        if (heightDiff > 100) {
            visibleFlag[0] = true;
        }

    }
}
