/*
 * Runnable that clears the pattern hint text; posted two seconds after a wrong pattern.
 */
package thm.applock.secret.services;

class ResetPatternRunnable implements Runnable {
  final NewLockscreenViewService service;

	ResetPatternRunnable(NewLockscreenViewService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.patternHintText.setText("");

	}
}
