package thm.applock.secret.services;

import android.support.v4.view.br;

class PageChangeListener implements br {
  final NewLockscreenViewService service;

	PageChangeListener(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void a(int paramInt1, float paramFloat, int paramInt2) {

	}

	@Override
	public void a(int paramInt) {

	}

	@Override
	public void b(int paramInt) {
		if (service.hasPin == false) {
			if (service.viewPager.c() == 0) {
				service.hideOverlay();
			}
		}

	}
}
