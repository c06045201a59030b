/*
 * Pager listener that hides the lockscreen overlay when, with no PIN set, any scroll state change
 * finds the pager at index 0, the empty page.
 */
package thm.applock.secret.services;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  final NewLockscreenViewService service;

	PageChangeListener(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// With a PIN, index 0 is the passcode page and unlocking is left to its own listeners.
		if (!service.hasPin) {
			if (service.viewPager.getCurrentItem() == 0) {
				service.hideOverlay();
			}
		}

	}
}
