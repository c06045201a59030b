/*
 * Handles the fade-in that follows a key shape swap: when it ends, it clears the animation from
 * the key that the owning PasscodeSetAnimationListener holds.
 */
package thm.applock.secret.activity;

import android.view.animation.Animation;

/**
 * Ends a key's fade-in after its shape was swapped.
 */
class PasscodeSetFadeInListener implements Animation.AnimationListener {
    final PasscodeSetAnimationListener listener;

    PasscodeSetFadeInListener(PasscodeSetAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listener.textView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
