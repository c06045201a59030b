/*
 * Watches the lockscreen's hidden PIN field: each change fills the circle for the new length, and
 * at exactly four characters the entry is compared, ignoring case, with the stored PIN.
 */
package thm.applock.secret.services;

import android.text.Editable;
import android.text.TextWatcher;

import thm.applock.secret.utils.Prefs;

class ServicePinWatcher implements TextWatcher {
  final NewLockscreenViewService service;

	ServicePinWatcher(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			service.fillPinCircle(service.passEdit.getText().length());

			if (service.passEdit.getText().length() == NewLockscreenViewService.pinLength) {
				if (Prefs.getString(service.getApplicationContext(), "prf_set_pin_code", "").equalsIgnoreCase(service.passEdit.getText().toString())) {
					// A match removes the overlay and stops the service; a miss empties the
					// circles and field and shakes the pad, the reset re-entering this watcher at
					// length zero.
					service.hideOverlay();
				} else {

					service.clearPin();
					service.passEdit.setText("");
					service.shakePinPad();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
