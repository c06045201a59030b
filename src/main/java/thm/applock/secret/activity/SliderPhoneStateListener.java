/*
 * Receives phone call state changes for the slider lock screen. Ringing, off-hook and idle each
 * fall into an empty case, and other states match nothing, so no call state changes anything.
 */
package thm.applock.secret.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class SliderPhoneStateListener extends PhoneStateListener {
    final SliderLockscreenActivity activity;

    SliderPhoneStateListener(SliderLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                break;
        }
    }
}
