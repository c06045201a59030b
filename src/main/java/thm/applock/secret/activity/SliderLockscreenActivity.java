package thm.applock.secret.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import thm.applock.secret.services.NewLockscreenViewService;

/**
 * Started when the screen goes off: it listens to the call state while open and hands over to
 * the lock screen overlay (NewLockscreenViewService), then closes.
 */
public class SliderLockscreenActivity extends Activity {

    TelephonyManager telephonyManager;
    SliderPhoneStateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new SliderPhoneStateListener(this);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        new SliderLockscreenHandler(this).sendEmptyMessage(0);
    }

    void refreshState() {
        startService(new Intent(this, NewLockscreenViewService.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }
}
