package thm.applock.secret.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import thm.applock.secret.R;

/**
 * Test input as a user gives it: a pattern drawn over a Lock9View, a PIN tapped on a keypad.
 */
public final class Input {

    private static final int[] DIGIT_IDS = {R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button,
            R.id.four_button, R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button,
            R.id.nine_button};

    private Input() {
    }

    /**
     * Drags a finger over the dots numbered in the string (1 to 9), then lifts it.
     */
    public static void drawPattern(Lock9View view, String dots) {
        if (view.getWidth() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
            view.measure(spec, spec);
            view.layout(0, 0, 300, 300);
        }
        long time = SystemClock.uptimeMillis();
        PatternDot dot = null;
        for (int i = 0; i < dots.length(); i++) {
            dot = (PatternDot) view.getChildAt(dots.charAt(i) - '1');
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, dot.getCenterX(), dot.getCenterY(), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, dot.getCenterX(), dot.getCenterY(), 0));
    }

    /**
     * Taps the digit keys under the root view.
     */
    public static void enterPin(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            root.findViewById(DIGIT_IDS[digit - '0']).performClick();
        }
    }
}
