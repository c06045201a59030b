/*
 * Reacts to the lock-screen switch in SettingFragment. It saves the new state under the "ISLOCK"
 * preference, starts or stops the lock screen through LockscreenController, and updates the
 * fragment's status text and a toast to match.
 */
package thm.applock.secret.fragment;

import android.widget.CompoundButton;
import android.widget.Toast;

import thm.applock.secret.utils.LockscreenController;
import thm.applock.secret.utils.LockscreenPrefs;

class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    SettingSwitchListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is the switch's new state. The flag is saved before the controller call in
        // both branches, so anything reading "ISLOCK" after the lock screen starts or stops
        // already sees the new value.
        if (isChecked) {
            LockscreenPrefs.putBoolean("ISLOCK", true);
            // The controller is fetched through getInstance with the fragment's activity as the
            // context.
            LockscreenController.getInstance(fragment.getActivity()).startLockscreen();
            fragment.statusText.setText("Current Status : ON");
            Toast.makeText(fragment.getActivity(), "Enable ScreenLock Successfully", Toast.LENGTH_SHORT).show();
        } else {
            LockscreenPrefs.putBoolean("ISLOCK", false);
            LockscreenController.getInstance(fragment.getActivity()).stopLockscreen();
            fragment.statusText.setText("Current Status : OFF");
            Toast.makeText(fragment.getActivity(), "Disable ScreenLock Successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
