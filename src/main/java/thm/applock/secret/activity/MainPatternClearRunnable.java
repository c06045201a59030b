/*
 * When run, empties the activity's wrong-pattern text view, removing any error message shown
 * there.
 */
package thm.applock.secret.activity;

class MainPatternClearRunnable implements Runnable {
    final MainPatternActivity activity;

    MainPatternClearRunnable(MainPatternActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.wrongPatternView.setText("");
    }
}
