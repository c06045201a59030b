/*
 * Touch listener on the overlay root; returning false leaves every touch unconsumed, so it still
 * reaches the root's normal handling.
 */
package thm.applock.secret.services;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
	final NewLockscreenViewService service;

	OverlayTouchListener(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}
}
