package thm.applock.secret.services;

class PermissionCallback implements a.d.c<Boolean> {
  final NewLockscreenViewService service;

	PermissionCallback(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void a(Boolean allowed) {
		service.showOverlay();
	}
}
