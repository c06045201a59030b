/*
 * A single dot view of the unlock pattern grid. It takes its drawables, pop animation and
 * vibration settings from its owner, and switches between the normal and highlighted look as
 * selection changes.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * View class for pattern dot.
 */
class PatternDot extends View {

    private boolean selected = false;

    private int index;

    final Lock9View owner;


    public PatternDot(Lock9View owner, Context context, int index) {
        super(context);

        this.owner = owner;
        this.index = index;

        // Every dot starts in the unselected look from the owner's normal drawable.
        setBackgroundDrawable(owner.nodeDrawable);
    }

    public boolean isHighlighted() {
        return selected;
    }

    /**
     * Updates the highlighted state; vibrates on selection unless {@code cancel} is set.
     */
    public void updateSelection(boolean selected, boolean cancel) {
        // Returning on no change makes the animation and vibration fire only on a real transition.
        if (this.selected == selected) return;

        this.selected = selected;
        // Without an on-drawable the background stays as it is in both states.
        if (this.owner.nodeOnDrawable != null) setBackgroundDrawable(selected ? this.owner.nodeOnDrawable : this.owner.nodeDrawable);

        // An animation id of 0 means no pop animation is used.
        if (this.owner.nodeOnAnim != 0) {
            if (selected) {
                Animation pop = AnimationUtils.loadAnimation(getContext(), this.owner.nodeOnAnim);
                startAnimation(pop);
            } else clearAnimation();
        }

        // Vibrates only when enabled, not cancelled, and turning on, never on deselect.
        if (this.owner.enableVibrate && !cancel && selected) this.owner.vibrator.vibrate(this.owner.vibrateTime);
    }

    public int getCenterX() {
        // Center in parent coordinates: left 100 and right 200 give 150, rounded down for odd
        // sums.
        return (getLeft() + getRight()) / 2;
    }


    public int getCenterY() {
        return (getTop() + getBottom()) / 2;
    }

    public int getIndex() {
        return index;
    }
}
