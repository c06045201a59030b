/*
 * Robolectric tests for the settings screen, reached the way the app reaches it: through the
 * loading screen after three fake launcher apps are installed. Helpers find fragments by type and
 * lay out a RecyclerView so every row has a view holder to read. The tests check the sorted app
 * list and the AppCheckServices start. They cover locking and unlocking apps through the
 * LockedAppStore, the locked, unlocked and all filters, and search. They also check the
 * lock-screen switch starting and stopping services and the usage-access settings link.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import thm.applock.secret.R;
import thm.applock.secret.adapter.AppViewHolder;
import thm.applock.secret.fragment.AllAppFragment;
import thm.applock.secret.fragment.AppListFragment;
import thm.applock.secret.fragment.SettingFragment;
import thm.applock.secret.services.AppCheckServices;
import thm.applock.secret.services.LockscreenService;
import thm.applock.secret.services.NewLockscreenViewService;
import thm.applock.secret.utils.LockedAppStore;
import thm.applock.secret.utils.LockscreenController;
import thm.applock.secret.utils.LockscreenPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thm.applock.secret.Screens.follow;
import static thm.applock.secret.Screens.idle;
import static thm.applock.secret.Screens.idleFor;
import static thm.applock.secret.Screens.open;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity activity;

    /**
     * Registers a launcher entry with the shadow package manager for the MAIN/LAUNCHER intent, so
     * the app list query returns it with the given label.
     */
    private static void installApp(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Before
    public void openFromLoading() {
        // The LockscreenController singleton is static, so it is cleared to keep one test's
        // instance out of the next.
        ReflectionHelpers.setStaticField(LockscreenController.class, "instance", null);
        installApp("Maps", "com.example.maps");
        installApp("Camera", "com.example.camera");
        installApp("Mail", "com.example.mail");
        // SettingActivity is reached only after the loading screen's delay has run out on the
        // looper.
        open(LoadingActivity.class);
        idleFor(LoadingActivity.DELAY_MILLIS);
        activity = follow(SettingActivity.class);
        idle();
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test with an
     * AssertionError naming the missing type.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private View appList() {
        return fragment(AppListFragment.class).getView();
    }

    /**
     * The app names the visible list shows: the picked list in the container, else the main one.
     */
    private static List<String> shownApps(View root) {
        // A 320-by-2000 layout gives each row of these short lists a view holder, and the loop
        // then reads the name at every adapter position.
        RecyclerView list = (RecyclerView) root.findViewById(R.id.my_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((AppViewHolder) list.findViewHolderForAdapterPosition(i)).applicationNameView.getText().toString());
        }
        return names;
    }

    /**
     * Lays the list out through shownApps first, because findViewHolderForAdapterPosition finds
     * nothing on an unlaid list.
     */
    private AppViewHolder row(int position) {
        shownApps(appList());
        RecyclerView list = (RecyclerView) appList().findViewById(R.id.my_recycler_view);
        return (AppViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsLaunchableAppsByNameAndStartsAppLocking() {
        // The three installed apps plus an App Lock entry are listed sorted by name. Opening
        // settings also started AppCheckServices.
        assertEquals("[App Lock, Camera, Mail, Maps]", shownApps(appList()).toString());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppCheckServices.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void switchAndRowTapLockAndUnlockAnApp() {
        // Positions follow the sorted list: 1 is Camera and 3 is Maps. The switch locks Maps, a
        // card tap on the same row unlocks it, and a card tap on row 1 locks Camera.
        LockedAppStore store = new LockedAppStore();
        row(3).switchView.performClick();
        assertEquals("[com.example.maps]", store.getLockedApps(activity).toString());
        row(3).cardView.performClick();
        assertEquals("[]", store.getLockedApps(activity).toString());
        row(1).cardView.performClick();
        assertEquals("[com.example.camera]", store.getLockedApps(activity).toString());
    }

    @Test
    public void lockedAndUnlockedButtonsShowJustThoseApps() {
        new LockedAppStore().addLockedApp(activity, "com.example.mail");
        // The filter buttons replace the list inside this container, and idling lets each fragment
        // transaction run before the list is read.
        View container = appList().findViewById(R.id.fragment_container);

        appList().findViewById(R.id.btn_locked).performClick();
        idle();
        assertEquals("[Mail]", shownApps(container).toString());

        appList().findViewById(R.id.btn_unlocked).performClick();
        idle();
        assertEquals("[App Lock, Camera, Maps]", shownApps(container).toString());

        appList().findViewById(R.id.btn_All).performClick();
        idle();
        assertEquals("[App Lock, Camera, Mail, Maps]", shownApps(container).toString());
    }

    @Test
    public void eachListKeepsTheModeItWasCreatedWith() {
        new LockedAppStore().addLockedApp(activity, "com.example.mail");
        // Both a locked and an unlocked instance are created before the locked one is shown. It
        // still lists only Mail, so creating the second instance does not change the first one's
        // mode.
        Fragment locked = AllAppFragment.newInstance("locked");
        AllAppFragment.newInstance("unlocked");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, locked).commitNow();
        assertEquals("[Mail]", shownApps(locked.getView()).toString());
    }

    @Test
    public void searchMatchesFirstLetterThenAnyPart() {
        EditText search = (EditText) appList().findViewById(R.id.search);
        // "m" matches names starting with m. No name starts with "am", so the match falls back to
        // any part of a name and finds Camera.
        search.setText("m");
        assertEquals("[Mail, Maps]", shownApps(appList()).toString());
        search.setText("am");
        assertEquals("[Camera]", shownApps(appList()).toString());
    }

    @Test
    public void lockScreenSwitchStartsAndStopsTheLockScreen() {
        SettingFragment settings = fragment(SettingFragment.class);
        View switchView = settings.getView().findViewById(R.id.switch_LockScreen);

        // Switching on sets ISLOCK and starts several services, so the loop skips ahead to the
        // LockscreenService intent.
        switchView.performClick();
        assertTrue(LockscreenPrefs.getBoolean("ISLOCK"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!started.getComponent().getClassName().equals(LockscreenService.class.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }

        // Switching off clears ISLOCK and stops NewLockscreenViewService before LockscreenService,
        // in that order.
        switchView.performClick();
        assertFalse(LockscreenPrefs.getBoolean("ISLOCK"));
        assertEquals(NewLockscreenViewService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(LockscreenService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void allowAccessOpensUsageAccessSettings() {
        // The allow-access row opens the system usage-access settings and shows a toast explaining
        // the permission.
        fragment(SettingFragment.class).getView().findViewById(R.id.layout_allow_access).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, intent.getAction());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("If you have not allowed"));
    }
}
