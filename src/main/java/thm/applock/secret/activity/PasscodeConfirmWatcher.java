/*
 * Checks the passcode typed on the confirm screen against the one stored earlier, and updates the
 * PIN dots on every edit. On a full-length match it switches the stored lock type to the regular
 * PIN lock and closes the activity. On a mismatch it resets the input and shakes the pad.
 */
package thm.applock.secret.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import thm.applock.secret.utils.Prefs;

class PasscodeConfirmWatcher implements TextWatcher{

    final PasscodeConfirmActivity activity;

    PasscodeConfirmWatcher(PasscodeConfirmActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Reads the field length again after each edit, so the dots follow deletion as well as
            // typing.
            activity.showPinDot(activity.passwordInput.getText().length());
            // The comparison runs only when the input has exactly PIN_LENGTH characters; shorter
            // input only redraws the dots.
            if (activity.passwordInput.getText().length() == PasscodeActivity.PIN_LENGTH) {
                // Compared, ignoring case, against the code saved under "prf_set_pin_code"; a
                // missing key reads as the empty default.
                if (Prefs.getString(activity.getApplicationContext(), "prf_set_pin_code","").equalsIgnoreCase(activity.passwordInput.getText().toString())) {
                    Prefs.setBoolean(activity.getApplicationContext(),"prf_set_pin",true);
                    // Turning the PIN lock on and the pattern lock off together leaves one lock
                    // type marked active.
                    Prefs.setBoolean(activity.getApplicationContext(),"prf_set_regular_pin_lock",true);
                    Prefs.setBoolean(activity.getApplicationContext(),"prf_set_shape_pattern_lock",false);
                    activity.finish();
                    Toast.makeText(activity.getApplicationContext(), "Set passcode successfully",Toast.LENGTH_SHORT).show();
                } else {
                    activity.clearPin();
                    // Clearing the field fires this watcher again with length zero, which redraws
                    // the dots as empty.
                    activity.passwordInput.setText("");
                    activity.shakePad();
                }

            }

        }catch (Exception e){
            // Any exception in this handler is only logged, and the screen stays open.
            Log.e("PinLockFragment_", ""+e);
        }
    }
}
