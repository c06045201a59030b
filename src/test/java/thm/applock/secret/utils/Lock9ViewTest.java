/*
 * Draws patterns over a Lock9View and checks what reaches its ValueListener. Each gesture is
 * expected to give one string of dot numbers in the order they were visited, with each dot counted
 * at most once. After every gesture all dots are expected to be cleared, and a touch that hits no
 * dot is expected to report nothing.
 */
package thm.applock.secret.utils;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class Lock9ViewTest {

    private Lock9View view;
    /**
     * Collects every value the view reports, in order, across all the gestures in a test.
     */
    private final List<String> values = new ArrayList<>();

    @Before
    public void setUp() {
        view = new Lock9View(RuntimeEnvironment.getApplication());
        view.setCallBack(new ValueListener() {
            @Override
            public void onValue(String value) {
                values.add(value);
            }
        });
    }

    @Test
    public void drawnDotsReachTheListenerInOrderAndTheViewClears() {
        Input.drawPattern(view, "1235");
        Input.drawPattern(view, "9512");
        // Two separate values arrive, so the selection resets after each ACTION_UP.
        assertEquals("[1235, 9512]", values.toString());
        for (int n = 0; n < 9; n++) {
            assertFalse(((PatternDot) view.getChildAt(n)).isHighlighted());
        }
    }

    @Test
    public void aDotCountsOnceAndTouchesBetweenDotsSelectNothing() {
        Input.drawPattern(view, "12321");
        // The drag passes dots 2 and 1 a second time, but those repeats are dropped.
        assertEquals("[123]", values.toString());

        long time = SystemClock.uptimeMillis();
        PatternDot first = (PatternDot) view.getChildAt(0);
        PatternDot second = (PatternDot) view.getChildAt(1);
        // getLeft and getRight only have real values because the earlier drawPattern call already
        // laid the view out at 300 by 300. The midpoint between the two dots falls inside neither
        // dot.
        float gapX = (first.getRight() + second.getLeft()) / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, gapX, first.getCenterY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, gapX, first.getCenterY(), 0));
        // A gesture that selects no dot adds no value at all, not even an empty string.
        assertEquals("[123]", values.toString());
    }
}
