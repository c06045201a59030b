/*
 * Each run stores the foreground app reported by the owning service's detector in a static field,
 * then posts one of two runnables to the service's main handler.
 */
package thm.applock.secret.services;

import java.util.TimerTask;

class AppCheckTask extends TimerTask {
    final AppCheckServices owner;

    AppCheckTask(AppCheckServices services) {
        this.owner = services;
    }

    @Override
    public void run() {
        // With no detector the static value keeps its earlier contents.
        if (this.owner.appDetector != null) {
            AppCheckServices.currentPackage = this.owner.appDetector.getForegroundApp(this.owner.detectorContext);
        }
        // isCheckEnabled true posts AppChangeRunnable and false posts LockScreenRunnable; without
        // a handler nothing is posted.
        if (this.owner.isCheckEnabled()) {
            if (this.owner.mainHandler != null) {
                this.owner.mainHandler.post(new AppChangeRunnable(this));
            }
        } else if (this.owner.mainHandler != null) {
            this.owner.mainHandler.post(new LockScreenRunnable(this));
        }
    }
}
