/*
 * A square view group that lays out nine dot children in a 3x3 grid and turns a finger drag over
 * them into a pattern string. Touch events hit-test the dots and append each newly touched one to
 * selectedDots in touch order. onDraw joins that list with lines, plus a trailing line to the
 * finger. Finger up reads the dots' indices into the string, clears the selection and then reports
 * to the callback; a cancel only clears.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;

/**
 * The 3x3 pattern view. Drawing over the dots selects them in order, each dot once, with lines
 * joining them. On finger up the listener gets the dot numbers (1 to 9) as a string, such as
 * "1235", and the view clears.
 */
public class Lock9View extends ViewGroup {

    Drawable nodeDrawable;
    Drawable nodeOnDrawable;
    int nodeOnAnim = 0;
    boolean enableVibrate = true;
    Vibrator vibrator;
    int vibrateTime = 20;

    private final List<PatternDot> selectedDots = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    private ValueListener callBack;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot look comes from a saved shape choice, or from position 0 when none is stored.
        int shape = Prefs.getInt(context, "prf_selected_patternlock_shape_position", 0);
        nodeDrawable = new BitmapDrawable(getResources(), new ShapeProvider(context).getPatternShape(shape));
        nodeOnDrawable = ContextCompat.getDrawable(context, R.drawable.pattern_node_on);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        linePaint.setColor(0xCCFFD600);
        linePaint.setStrokeWidth(12f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // A ViewGroup skips onDraw by default; without this call the lines would never be drawn.
        setWillNotDraw(false);
        // Child n is built with number n+1, so getChildAt(n) in onLayout is the dot in row n/3,
        // column n%3.
        for (int n = 0; n < 9; n++) {
            addView(new PatternDot(this, context, n + 1));
        }
    }

    public void setCallBack(ValueListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is a square of the smaller side: a 900 by 1200 spec measures 900 by 900.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With a 900 px side the cell is 300, the dot 180 and the margin 60, so dot 5 (n = 4)
        // spans 360..540 on both axes.
        int cell = Math.min(r - l, b - t) / 3;
        int node = cell * 3 / 5;
        int margin = (cell - node) / 2;
        for (int n = 0; n < 9; n++) {
            int left = (n % 3) * cell + margin;
            int top = (n / 3) * cell + margin;
            getChildAt(n).layout(left, top, left + node, top + node);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag once it has started on
                    // this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                performClick();
                selectDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                StringBuilder pattern = new StringBuilder();
                for (PatternDot dot : selectedDots) {
                    pattern.append(dot.getIndex());
                }
                // The view is cleared before the callback, so the listener sees an empty view; a
                // drag that touched no dot reports nothing.
                clearPattern();
                if (callBack != null && pattern.length() > 0) {
                    callBack.onValue(pattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view.
        return true;
    }

    private void selectDotAt(float x, float y) {
        for (int n = 0; n < getChildCount(); n++) {
            PatternDot dot = (PatternDot) getChildAt(n);
            // Half-open bounds test against each dot. Dots already highlighted are skipped, so
            // passing over a dot again adds nothing. Only dots whose bounds the finger actually
            // enters are added.
            if (!dot.isHighlighted() && x >= dot.getLeft() && x < dot.getRight()
                    && y >= dot.getTop() && y < dot.getBottom()) {
                dot.updateSelection(true, false);
                selectedDots.add(dot);
            }
        }
    }

    private void clearPattern() {
        for (PatternDot dot : selectedDots) {
            dot.updateSelection(false, true);
        }
        selectedDots.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws segments between consecutive selected dots, then one from the last dot to the last
        // touch point.
        for (int n = 1; n < selectedDots.size(); n++) {
            PatternDot from = selectedDots.get(n - 1);
            PatternDot to = selectedDots.get(n);
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), linePaint);
        }
        if (!selectedDots.isEmpty()) {
            PatternDot last = selectedDots.get(selectedDots.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), touchX, touchY, linePaint);
        }
    }
}
