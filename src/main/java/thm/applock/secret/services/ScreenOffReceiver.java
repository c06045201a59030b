/*
 * On screen-off broadcasts, stops the overlay lockscreen service and, when no call is ringing or
 * active, launches the slider lockscreen activity through the owning service.
 */
package thm.applock.secret.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

class ScreenOffReceiver extends BroadcastReceiver {
  final LockscreenService service;

	ScreenOffReceiver(LockscreenService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null) {
			if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
				Intent stopLockViewIntent = new Intent(service.context, NewLockscreenViewService.class);
				service.stopService(stopLockViewIntent);
				// Any call state other than idle, ringing or off-hook, skips the launch, leaving
				// the screen to the call.
				int callState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
				if (callState == TelephonyManager.CALL_STATE_IDLE)
					service.launchSliderLockscreen();
			}
			return;
		}
	}
}
