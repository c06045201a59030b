/*
 * Maps a position to one of three fixed lists of drawable resources (lock screen backgrounds, PIN
 * key shapes and pattern node shapes) and loads it through the Context given at construction.
 * Backgrounds and node shapes are decoded into a new Bitmap on each call, while key shapes come
 * back as Drawables, and this class keeps no cache. The public counts let screens loop over every
 * key or node shape without knowing the array sizes.
 */
package thm.applock.secret.MitUtils.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import thm.applock.secret.R;

/**
 * The built-in art: the 20 lock screen backgrounds, the 19 PIN key shapes and the pattern node
 * shapes, each picked by its position.
 */
public class ShapeProvider {

    private static final int[] BACKGROUNDS = {
            R.drawable.bg_00, R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04,
            R.drawable.bg_05, R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08, R.drawable.bg_09,
            R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14,
            R.drawable.bg_15, R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19
    };

    /**
     * Position order is what the saved prf_selected_pinlock_shape_position refers to, and
     * PasscodeSetActivity.hasBlackDigits singles out positions 3, 5 and 13, so reordering changes
     * what a saved choice shows.
     */
    private static final int[] KEY_SHAPES = {
            R.drawable.key_shape_00, R.drawable.key_shape_01, R.drawable.key_shape_02, R.drawable.key_shape_03,
            R.drawable.key_shape_04, R.drawable.key_shape_05, R.drawable.key_shape_06, R.drawable.key_shape_07,
            R.drawable.key_shape_08, R.drawable.key_shape_09, R.drawable.key_shape_10, R.drawable.key_shape_11,
            R.drawable.key_shape_12, R.drawable.key_shape_13, R.drawable.key_shape_14, R.drawable.key_shape_15,
            R.drawable.key_shape_16, R.drawable.key_shape_17, R.drawable.key_shape_18
    };

    private static final int[] PATTERN_SHAPES = {
            R.drawable.pattern_node_0, R.drawable.pattern_node_1, R.drawable.pattern_node_2,
            R.drawable.pattern_node_3, R.drawable.pattern_node_4, R.drawable.pattern_node_5
    };

    /**
     * Taken from the array lengths, so a resource added to KEY_SHAPES appears in the picker row of
     * PasscodeSetActivity with no other change.
     */
    public static final int KEY_SHAPE_COUNT = KEY_SHAPES.length;
    public static final int PATTERN_SHAPE_COUNT = PATTERN_SHAPES.length;

    private final Context context;

    public ShapeProvider(Context context) {
        this.context = context;
    }

    /**
     * The built-in background at the position, 0 to 19.
     */
    public Bitmap getBitmap(int position) {
        // A position outside 0 to 19 throws ArrayIndexOutOfBoundsException.
        return BitmapFactory.decodeResource(context.getResources(), BACKGROUNDS[position]);
    }

    /**
     * The PIN key shape at the position, 0 to 18.
     */
    public Drawable getShapeDrawable(int position) {
        return ContextCompat.getDrawable(context, KEY_SHAPES[position]);
    }

    /**
     * The pattern node shape at the position.
     */
    public Bitmap getPatternShape(int position) {
        // Valid positions are 0 to 5, since PATTERN_SHAPE_COUNT is 6; PatternSetActivity decodes
        // all six up front and indexes them by the saved position.
        return BitmapFactory.decodeResource(context.getResources(), PATTERN_SHAPES[position]);
    }
}
