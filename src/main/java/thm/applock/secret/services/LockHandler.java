/*
 * Handler bound to the lockscreen view service whose message handling only defers to the base
 * Handler.
 */
package thm.applock.secret.services;

import android.os.Handler;
import android.os.Message;

class LockHandler extends Handler {
  final NewLockscreenViewService service;

	LockHandler(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
