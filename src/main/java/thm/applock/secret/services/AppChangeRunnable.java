/*
 * Checks whether the app in front has changed. Only when the static currentPackage differs from
 * previousPackage does it call onAppChanged and then record current as previous, so the lock logic
 * runs once per switch and not on every check.
 */
package thm.applock.secret.services;

class AppChangeRunnable implements Runnable {
    final AppCheckTask task;

    AppChangeRunnable(AppCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!AppCheckServices.currentPackage.matches(AppCheckServices.previousPackage)) {
            this.task.owner.onAppChanged();
            // Recorded after onAppChanged, so staying in the same app doesn't show the dialog
            // again on the next check.
            AppCheckServices.previousPackage = AppCheckServices.currentPackage;
        }
    }
}
