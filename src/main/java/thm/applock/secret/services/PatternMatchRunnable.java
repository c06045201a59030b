package thm.applock.secret.services;

class PatternMatchRunnable implements Runnable {
    final AppCheckTask task;

    PatternMatchRunnable(AppCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!AppCheckServices.currentPackage.matches(AppCheckServices.previousPackage)) {
            this.task.owner.onAppChanged();
            AppCheckServices.previousPackage = AppCheckServices.currentPackage;
        }
    }
}
