/*
 * Runs when a key's first animation ends. It swaps in the new background, picks a text color for
 * that key's position, and chains the activity's fade-in animation on the same view. The listener
 * attached next receives this object, so it can reach the view, the drawable and the position.
 */
package thm.applock.secret.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.TextView;

class PasscodeSetAnimationListener implements Animation.AnimationListener {
    final PasscodeSetActivity activity;
    final TextView textView;
    final Drawable drawable;
    final int position;

    PasscodeSetAnimationListener(PasscodeSetActivity activity, TextView textView,
                                 Drawable drawable, int position) {

        this.activity = activity;
        this.textView = textView;
        this.drawable = drawable;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.setBackground(drawable);
        // Positions 3, 5 and 13 take black text and every other position white; for example,
        // position 4 ends up white.
        if (position == 3) {
            textView.setTextColor(Color.BLACK);
        } else if (position == 5) {
            textView.setTextColor(Color.BLACK);

        } else if (position == 13) {
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setTextColor(Color.WHITE);
        }
        // The fade-in animation is one shared object on the activity, so setting its listener here
        // replaces the listener left by any earlier key.
        activity.fadeInAnimation.setAnimationListener(new PasscodeSetFadeInListener(this));

        textView.startAnimation(activity.fadeInAnimation);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
