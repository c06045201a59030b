/*
 * Unlocks by opening LoadingActivity when the drawn pattern matches the saved pattern style,
 * ignoring case; otherwise shows Wrong Pattern and schedules the activity's reset task.
 */
package thm.applock.secret.activity;

import android.content.Intent;

import thm.applock.secret.utils.ValueListener;

class MainPatternInputListener implements ValueListener {
    final MainPatternActivity activity;

    MainPatternInputListener(MainPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String text) {
        if (activity.patternStyle.equalsIgnoreCase(text)) {
            Intent intent = new Intent(activity.getApplicationContext(), LoadingActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.wrongPatternView.setText("Wrong Pattern");
            // Removing the pending task first restarts the 1000 ms delay, so repeated failures
            // keep the message until one second after the latest attempt.
            activity.handler.removeCallbacks(activity.resetTask);
            activity.handler.postDelayed(activity.resetTask, 1000);
        }
    }
}
