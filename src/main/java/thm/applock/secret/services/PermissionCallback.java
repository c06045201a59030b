/*
 * Subscriber action that retries showing the overlay each time the lock-state subject emits,
 * whatever the Boolean value.
 */
package thm.applock.secret.services;

class PermissionCallback implements rx.functions.Action1<Boolean> {
  final NewLockscreenViewService service;

	PermissionCallback(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void call(Boolean allowed) {
		service.showOverlay();
	}
}
