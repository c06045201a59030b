/*
 * Runnable that empties the owning service's hint text view when it runs.
 */
package thm.applock.secret.services;

class ClearTextRunnable implements Runnable {
    final AppCheckServices services;

    ClearTextRunnable(AppCheckServices services) {
        this.services = services;
    }

    @Override
    public void run() {
        services.hintText.setText("");
    }
}
