/*
 * Runs a sticky background service that listens for screen-off broadcasts and sets the system
 * keyguard from the device's secure state. Each start stores the start id, registers the
 * ScreenOffReceiver built in the constructor and rebuilds the keyguard lock before enabling or
 * disabling it. Destroy unregisters the receiver and re-enables the keyguard, and the receiver
 * calls launchSliderLockscreen to bring up the slider activity.
 */
package thm.applock.secret.services;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import thm.applock.secret.activity.SliderLockscreenActivity;
import thm.applock.secret.utils.ScreenState;

public class LockscreenService extends Service{
	/**
	 * Set to the service itself in onCreate; ScreenOffReceiver and launchSliderLockscreen build
	 * their intents from it.
	 */
	Context context;
	private BroadcastReceiver screenOffReceiver;
	private KeyguardManager.KeyguardLock keyguardLock;
	private int startId;
	private KeyguardManager keyguardManager;
	private final String tag="LockscreenService";
	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	public LockscreenService() {
		super();
		context = null;
		startId = 0;
		keyguardLock = null;
		keyguardManager = null;
		// Built once per instance so the same object is registered on start and unregistered on
		// destroy.
		screenOffReceiver = new ScreenOffReceiver(this);
	}

	private void setScreenReceiverEnabled(boolean enabled) {
		if (enabled) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.SCREEN_OFF");
			registerReceiver(screenOffReceiver, filter);
		} else {
			if (screenOffReceiver != null)
				unregisterReceiver(screenOffReceiver);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.startId = startId;
		setScreenReceiverEnabled(true);
		if (intent == null)
			Log.d(tag,"LockscreenService onStartCommand intent NOT existed");
		updateKeyguardState();
		// START_STICKY has the system recreate the service after it is killed, possibly with a
		// null intent, which is only logged above.
		return START_STICKY;
	}

	private void updateKeyguardState() {
		initKeyguard();
		// A secure device keeps the system keyguard; any other device has it disabled.
		if (!ScreenState.getInstance(this.context).isDeviceSecure()) {
			setKeyguardEnabled(false);
			return;
		}
		setKeyguardEnabled(true);
	}

	private void initKeyguard() {
		if (keyguardManager != null)
			keyguardManager = null;
		keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		if (keyguardManager != null) {
			if (keyguardLock != null)
				keyguardLock = null;
			keyguardLock = keyguardManager.newKeyguardLock(Context.KEYGUARD_SERVICE);
		}
	}

	private void setKeyguardEnabled(boolean enabled) {
		if (enabled) {
			if (keyguardLock != null)
				keyguardLock.reenableKeyguard();
		} else {
			if (keyguardManager != null)
				keyguardLock.disableKeyguard();
		}
	}

	@Override
	public void onDestroy() {
		setScreenReceiverEnabled(false);
		setKeyguardEnabled(true);
	}

	final void launchSliderLockscreen() {
		Intent intent = new Intent(context, SliderLockscreenActivity.class);
		// NEW_TASK is needed to start an activity from a service; with CLEAR_TASK any existing
		// task of the activity is cleared first.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}


}
