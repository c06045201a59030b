package thm.applock.secret.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;

/**
 * Class to check screen state.
 */
public class ScreenState {

    /**
     * A process-wide singleton: the context from the first call is kept, and contexts passed later
     * are ignored.
     */
    private static ScreenState instance = null;
    private Context context = null;

    private rx.subjects.PublishSubject<Boolean> lockStateSubject;

    private ScreenState() {
        context = null;
    }

    private ScreenState(Context context) {
        this.context = context;
    }

    public static ScreenState getInstance(Context context) {

        if (instance == null) {
            if (context != null) {
                instance = new ScreenState(context);
            } else {
                instance = new ScreenState();
            }
        }
        return instance;
    }


    /**
     * Checks if screen is secure or not.
     *
     * @return true or false
     */
    public boolean isDeviceSecure() {
        KeyguardManager keyguardManager = (KeyguardManager)
                context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null)
            return keyguardManager.isKeyguardSecure();
        else return false;
    }

    /**
     * Checks virtual keyboard is visible or not.
     *
     * @param activity : Activity
     * @return : true or false
     */
    public boolean isKeyboardVisible(Context activity) {

        // A one-element array lets the listener write to a value that this method captured.
        final boolean[] visibleFlag = {false};

        final View contentView = ((Activity) activity).getWindow().getDecorView()
                .findViewById(android.R.id.content);

        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(this, contentView, visibleFlag);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Checked once now too, so the result reflects the layout shown at this call.
        listener.onGlobalLayout();

        return visibleFlag[0];

    }

    /**
     * Returns the height of status bar.
     *
     * @return status bar height in pixels, or 0 if unknown
     */
    public int getStatusBarHeight() {

        int result = 0;
        // The platform dimension is looked up by name. A missing resource gives id 0, and the
        // result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public rx.subjects.PublishSubject<Boolean> getLockStateSubject() {
        // Created on the first request and reused for later calls.
        if (lockStateSubject == null) {
            lockStateSubject = rx.subjects.PublishSubject.create();
        }
        return lockStateSubject;
    }

}
