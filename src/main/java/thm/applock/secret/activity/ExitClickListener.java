/*
 * Dismisses the dialog and then finishes the activity held in MainActivity's activity field, so
 * one click closes both the dialog and the screen.
 */
package thm.applock.secret.activity;

import android.app.Dialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ExitClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.activity.finish();
    }
}
