/*
 * Robolectric tests for the foreground-app watcher. Each test locks one package and seeds a PIN
 * lock in Prefs, then creates the service. Foreground changes are faked as usage events on the
 * shadow UsageStatsManager, and the tests wait until the service's static previousPackage reports
 * them. The tests check when the lock dialog appears and what a wrong or right PIN or pattern
 * does. They also check that returning to the locked app, or turning the screen off and on, asks
 * again.
 */
package thm.applock.secret.services;

import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.PowerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import thm.applock.secret.R;
import thm.applock.secret.utils.Lock9View;
import thm.applock.secret.utils.LockedAppStore;
import thm.applock.secret.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thm.applock.secret.Screens.await;
import static thm.applock.secret.utils.Input.drawPattern;
import static thm.applock.secret.utils.Input.enterPin;

@RunWith(RobolectricTestRunner.class)
public class AppCheckServicesTest {

    /**
     * Only BANK is added to the locked-app store, and NOTES stays unlocked.
     */
    private static final String BANK = "com.example.bank";
    private static final String NOTES = "com.example.notes";

    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<AppCheckServices> controller;
    private AppCheckServices service;

    @Before
    public void lockTheBankApp() {
        // These package fields are static and outlive a single test, so they are reset before each
        // one.
        AppCheckServices.currentPackage = "";
        AppCheckServices.previousPackage = "";
        new LockedAppStore().addLockedApp(context, BANK);
        Prefs.put(context, "prf_set_pin", true);
        Prefs.put(context, "prf_set_regular_pin_lock", true);
        Prefs.put(context, "prf_set_pin_code", "1234");
        // Only create is called. The tests then wait for the service to notice usage events on its
        // own, rather than driving it with start commands.
        controller = Robolectric.buildService(AppCheckServices.class).create();
        service = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /**
     * The 5 ms sleep gives each event a later timestamp than the one before. The wait returns once
     * the service has recorded this package as the foreground one.
     */
    private void bringToFront(final String packageName) throws Exception {
        Thread.sleep(5);
        shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        await(() -> packageName.equals(AppCheckServices.previousPackage));
    }

    /**
     * The lock dialog is null until a locked app first comes to the front.
     */
    private boolean dialogShowing() {
        return service.lockDialog != null && service.lockDialog.isShowing();
    }

    @Test
    public void lockedAppInFrontAsksForThePin() throws Exception {
        bringToFront(BANK);
        assertTrue(dialogShowing());
        Dialog dialog = service.lockDialog;

        // A wrong PIN empties the PIN field and leaves the dialog showing.
        enterPin(dialog.getWindow().getDecorView(), "4321");
        assertEquals("", service.pinEdit.getText().toString());
        assertTrue(dialog.isShowing());

        enterPin(dialog.getWindow().getDecorView(), "1234");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lockedAppInFrontAsksForThePatternWhenThatIsTheLock() throws Exception {
        // Turning off the PIN flag and setting the pattern flag makes the dialog show the pattern
        // view instead.
        Prefs.put(context, "prf_set_regular_pin_lock", false);
        Prefs.put(context, "prf_set_shape_pattern_lock", true);
        Prefs.put(context, "prf_shape_pattern_style", "1593");
        bringToFront(BANK);
        Lock9View pattern = (Lock9View) service.lockDialog.findViewById(R.id.lock_9_view);

        drawPattern(pattern, "1592");
        assertEquals("Wrong Pattern", service.hintText.getText().toString());
        assertTrue(dialogShowing());

        drawPattern(pattern, "1593");
        assertFalse(dialogShowing());
    }

    @Test
    public void unlockedAppInFrontShowsNoDialog() throws Exception {
        bringToFront(NOTES);
        // An unlocked app never creates a lock dialog at all.
        assertNull(service.lockDialog);
    }

    @Test
    public void comingBackToTheLockedAppAsksAgain() throws Exception {
        bringToFront(BANK);
        enterPin(service.lockDialog.getWindow().getDecorView(), "1234");
        // Moving to NOTES leaves the dialog closed, and moving back to BANK shows it again.
        bringToFront(NOTES);
        assertFalse(dialogShowing());
        bringToFront(BANK);
        assertTrue(dialogShowing());
        enterPin(service.lockDialog.getWindow().getDecorView(), "1234");

        // Turning the screen off empties previousPackage. When the screen comes back on, BANK
        // counts as newly in front, so the dialog shows again.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        await(() -> AppCheckServices.previousPackage.isEmpty());
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).turnScreenOn(true);
        await(() -> BANK.equals(AppCheckServices.previousPackage));
        assertTrue(dialogShowing());
    }
}
