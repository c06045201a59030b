/*
 * Checks a drawn pattern against the one captured at setup, ignoring case: a match hides the
 * overlay, a mismatch re-enables paging and shows a hint that ResetPatternRunnable clears.
 */
package thm.applock.secret.services;

import thm.applock.secret.utils.ValueListener;

class PatternVerifyListener implements  ValueListener {
  final NewLockscreenViewService service;
	final String pattern;

	PatternVerifyListener(NewLockscreenViewService service, String pattern) {
		this.service = service;
		this.pattern = pattern;
	}

	@Override
	public void onValue(String value) {
		if (pattern.equalsIgnoreCase(value)) {
			service.hideOverlay();
		} else {
			service.viewPager.setPagingEnabled(true);
			service.patternHintText.setText("Wrong Pattern");
			// Dropping the pending reset first keeps the hint for two seconds after the latest
			// wrong attempt.
			service.handler.removeCallbacks(service.resetPatternRunnable);
			service.handler.postDelayed(service.resetPatternRunnable, 2000);
		}

	}
}
