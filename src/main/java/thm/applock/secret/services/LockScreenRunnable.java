/*
 * Runnable that, when the handler runs it, calls onCheckInactive on the task's owning service.
 */
package thm.applock.secret.services;

class LockScreenRunnable implements Runnable {
    final AppCheckTask task;

    LockScreenRunnable(AppCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.onCheckInactive();
    }
}
