/*
 * Click listener on the pattern view that turns off lockscreen pager paging; PatternVerifyListener
 * turns it back on after a wrong pattern.
 */
package thm.applock.secret.services;

import android.view.View;

class PatternClickListener implements View.OnClickListener {
  final NewLockscreenViewService service;

	PatternClickListener(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.viewPager.setPagingEnabled(false);

	}

}
