/*
 * Robolectric tests for the lock screen. The setup switches it on from settings. The screenOff
 * helper then follows LockscreenService, a SCREEN_OFF broadcast, the slider activity and the
 * overlay service, building each one by hand from its recorded intent. Tests seed a PIN, a pattern
 * or no lock in Prefs. They check that the right input removes the overlay and that wrong input
 * leaves it, that receivers are not registered twice, and that a missing overlay permission is
 * granted through PermissionActivity. The last test reads LockscreenPrefs before it is
 * initialised.
 */
package thm.applock.secret.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import thm.applock.secret.R;
import thm.applock.secret.activity.PermissionActivity;
import thm.applock.secret.activity.SettingActivity;
import thm.applock.secret.activity.SliderLockscreenActivity;
import thm.applock.secret.fragment.SettingFragment;
import thm.applock.secret.receiver.TimeDateReceiver;
import thm.applock.secret.utils.LockscreenController;
import thm.applock.secret.utils.LockscreenKey;
import thm.applock.secret.utils.LockscreenPrefs;
import thm.applock.secret.utils.Prefs;
import thm.applock.secret.utils.ScreenState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thm.applock.secret.Screens.idle;
import static thm.applock.secret.Screens.open;
import static thm.applock.secret.Screens.started;
import static thm.applock.secret.utils.Input.drawPattern;
import static thm.applock.secret.utils.Input.enterPin;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void switchScreenLockOn() {
        // Both singletons are static and are cleared so state does not carry over from earlier
        // tests. Overlay permission is granted by default.
        ReflectionHelpers.setStaticField(LockscreenController.class, "instance", null);
        ReflectionHelpers.setStaticField(ScreenState.class, "instance", null);
        ShadowSettings.setCanDrawOverlays(true);
        // The lock screen is switched on through the settings fragment's switch, the same way a
        // user does it.
        SettingActivity main = open(SettingActivity.class);
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                fragment.getView().findViewById(R.id.switch_LockScreen).performClick();
            }
        }
    }

    /**
     * Follows the started lock screen service to SCREEN_OFF, the slider activity and the overlay.
     */
    private NewLockscreenViewService screenOff() {
        // Robolectric records started services without running them, so the loop skips to the
        // LockscreenService intent and the service is then built and started from it.
        Intent lockscreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!lockscreen.getComponent().getClassName().equals(LockscreenService.class.getName())) {
            lockscreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(LockscreenService.class, lockscreen).create().startCommand(0, 1);
        // The screen-off broadcast makes the running service start the slider activity. That
        // activity finishes itself and starts the overlay service that is read next.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Activity slider = Robolectric.buildActivity(SliderLockscreenActivity.class,
                started(SliderLockscreenActivity.class)).setup().get();
        idle();
        assertTrue(slider.isFinishing());
        Intent overlay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        NewLockscreenViewService service = Robolectric.buildService(NewLockscreenViewService.class, overlay)
                .create().startCommand(0, 1).get();
        idle();
        return service;
    }

    @Test
    public void rightPinRemovesTheOverlayAndWrongPinClearsIt() {
        Prefs.put(context, "prf_set_pin", true);
        Prefs.put(context, "prf_set_regular_pin_lock", true);
        Prefs.put(context, "prf_set_pin_code", "4321");
        NewLockscreenViewService service = screenOff();
        // With a PIN lock, the overlay is attached, the passcode page is pager page 0, the clock
        // text is filled, and the window shows over the keyguard.
        assertTrue(service.viewPager.isAttachedToWindow());
        assertEquals(service.passcodePage, service.pagerAdapter.getView(0));
        assertFalse(service.timeText.getText().toString().isEmpty());
        int flags = ((WindowManager.LayoutParams) service.viewPager.getRootView().getLayoutParams()).flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);

        enterPin(service.passcodePage, "4322");
        assertEquals("", service.passEdit.getText().toString());
        assertTrue(service.viewPager.isAttachedToWindow());

        // The right PIN detaches the overlay, and the service stops itself with start id 1.
        enterPin(service.passcodePage, "4321");
        idle();
        assertFalse(service.viewPager.isAttachedToWindow());
        assertEquals(1, shadowOf(service).getStopSelfId());
    }

    @Test
    public void rightPatternRemovesTheOverlayAndWrongPatternSaysSo() {
        Prefs.put(context, "prf_set_pin", true);
        Prefs.put(context, "prf_set_shape_pattern_lock", true);
        Prefs.put(context, "prf_shape_pattern_style", "3579");
        NewLockscreenViewService service = screenOff();
        // A second start command, with id 2, still leaves exactly one TimeDateReceiver registered.
        service.onStartCommand(null, 0, 2);
        idle();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof TimeDateReceiver).count());

        drawPattern(service.lockView, "3578");
        assertEquals("Wrong Pattern", service.patternHintText.getText().toString());
        assertTrue(service.viewPager.isAttachedToWindow());

        drawPattern(service.lockView, "3579");
        idle();
        assertFalse(service.viewPager.isAttachedToWindow());
    }

    @Test
    public void withNoLockSwipingToTheFirstPageRemovesTheOverlay() {
        NewLockscreenViewService service = screenOff();
        assertTrue(service.viewPager.isAttachedToWindow());
        // With no lock, the pager opens on page 1. A rightward drag from x 20 to 300 in 20-pixel
        // steps moves it to page 0, which removes the overlay.
        assertEquals(1, service.viewPager.getCurrentItem());
        View pager = service.viewPager;
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 200, 0));
        for (int x = 40; x <= 300; x += 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 320, MotionEvent.ACTION_UP, 300, 200, 0));
        idle();
        assertFalse(service.viewPager.isAttachedToWindow());
    }

    @Test
    public void withoutOverlayPermissionTheOverlayShowsOnceGranted() {
        // Without permission the overlay is not attached, and a second start command sends the
        // service to request it.
        ShadowSettings.setCanDrawOverlays(false);
        NewLockscreenViewService service = screenOff();
        assertFalse(service.viewPager.isAttachedToWindow());
        service.onStartCommand(null, 0, 2);
        List<Throwable> crashes = new ArrayList<>();
        // Errors thrown on the main thread during the steps below are collected here, so the test
        // can assert there were none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class,
                started(PermissionActivity.class)).setup().get();
        // The intent PermissionActivity started is taken as the request, and it is answered with
        // RESULT_OK after the permission is granted.
        Intent request = started(null);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(permission).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        assertTrue(permission.isFinishing());
        // Once the result comes in, the permission screen finishes and the overlay is attached.
        assertTrue(service.viewPager.isAttachedToWindow());
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void lockScreenPrefsReadDefaultsBeforeInitialize() {
        // With the static prefs cleared, getBoolean returns false and getValue returns the string
        // "null" instead of failing.
        ReflectionHelpers.setStaticField(LockscreenPrefs.class, "prefs", null);
        assertFalse(LockscreenPrefs.getBoolean("ISLOCK"));
        assertEquals("null", LockscreenPrefs.getValue(LockscreenKey.INIT));
    }
}
