/*
 * Smoke tests of startup: the launcher intent must open MainActivity with a visible "Start" text,
 * and ManageSpaceActivity must already be finishing once set up.
 */
package thm.applock.secret;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import thm.applock.secret.activity.MainActivity;
import thm.applock.secret.activity.ManageSpaceActivity;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheLauncherScreen() throws Exception {
        Activity activity = Start.launch(null);
        assertTrue(activity instanceof MainActivity);
        assertTrue(Start.visibleTexts(activity.getWindow().getDecorView()).contains("Start"));
    }

    @Test
    public void manageSpaceClosesAtOnce() {
        // setup runs create through resume, so finishing here means the screen closed itself
        // during start.
        assertTrue(Screens.open(ManageSpaceActivity.class).isFinishing());
    }
}
