package thm.applock.secret.services;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  final NewLockscreenViewService service;

	PageChangeListener(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {

	}

	@Override
	public void onPageSelected(int paramInt) {

	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
		if (service.hasPin == false) {
			if (service.viewPager.getCurrentItem() == 0) {
				service.hideOverlay();
			}
		}

	}
}
