/*
 * Handles a tap in the lock-type choice dialog shown from SettingFragment. Position 0 opens
 * pattern setup, and every other position opens passcode setup. The dialog is dismissed in both
 * cases.
 */
package thm.applock.secret.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import thm.applock.secret.activity.PasscodeSetActivity;
import thm.applock.secret.activity.PatternSetActivity;

class ModeChoiceListener implements AdapterView.OnItemClickListener {
    final SettingFragment fragment;
    final Dialog dialog;

    ModeChoiceListener(SettingFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only row 0 leads to pattern setup; any other index falls through to passcode setup.
        if (position == 0) {
            Intent intentDraw = new Intent(fragment.getActivity(), PatternSetActivity.class);
            fragment.startActivity(intentDraw);

            // Dismissed after the start request, so the dialog is gone whichever setup screen
            // opens.
            dialog.dismiss();
        } else {
            Intent i = new Intent(fragment.getActivity(), PasscodeSetActivity.class);
            fragment.startActivity(i);
            dialog.dismiss();
        }
    }
}
