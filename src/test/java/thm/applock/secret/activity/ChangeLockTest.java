/*
 * Robolectric tests for the settings tab's change-lock flow. A row of the password-type dialog
 * picks pattern or PIN, the next screen saves a pattern or key shape position in Prefs, and the
 * new secret is then entered twice. The pattern and PIN tests then open the matching unlock screen
 * and expect the new secret to lead to the loading screen. The mismatch test expects the old
 * pattern lock to stay. All state is shared through the application's Prefs, which the tests read
 * and seed directly.
 */
package thm.applock.secret.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import thm.applock.secret.R;
import thm.applock.secret.fragment.SettingFragment;
import thm.applock.secret.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static thm.applock.secret.Screens.follow;
import static thm.applock.secret.Screens.idle;
import static thm.applock.secret.Screens.open;
import static thm.applock.secret.Screens.started;
import static thm.applock.secret.utils.Input.drawPattern;
import static thm.applock.secret.utils.Input.enterPin;

@RunWith(RobolectricTestRunner.class)
public class ChangeLockTest {

    /**
     * Every Prefs read and write goes through this application context, so the tests see the same
     * preferences the activities use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Picks a row of the settings tab's password-type dialog.
     */
    private void chooseLockType(int row) {
        // Idling after opening lets the activity attach its fragments before the loop below looks
        // for them.
        SettingActivity main = open(SettingActivity.class);
        idle();
        // The activity holds several fragments. Only the SettingFragment has the edit-password
        // row, and clicking that row shows the type dialog.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                fragment.getView().findViewById(R.id.layout_editpassword).performClick();
            }
        }
        // The latest dialog is the one the click just opened, and its choices sit in the list with
        // the lv_PatternSize id.
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_PatternSize);
        // The row is used as both the position and the id. The tests pass 0 and then expect the
        // pattern setup screen, or pass 1 and then expect the PIN setup screen.
        types.performItemClick(null, row, row);
    }

    /**
     * The caller must already have pressed next on the PIN setup screen, so that a
     * PasscodeActivity is the next screen to follow.
     */
    private void setPin(String pin) {
        PasscodeActivity passcode = follow(PasscodeActivity.class);
        enterPin(passcode.getWindow().getDecorView(), pin);
        PasscodeConfirmActivity confirm = follow(PasscodeConfirmActivity.class);
        // Before any input, the confirm screen's keys are checked to draw black text.
        assertEquals(Color.BLACK, ((TextView) confirm.findViewById(R.id.one_button)).getCurrentTextColor());
        enterPin(confirm.getWindow().getDecorView(), pin);
        // A second entry that matches the first makes the confirm screen finish.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void newPatternWithChosenShapeBecomesTheUnlockPattern() {
        chooseLockType(0);
        PatternSetActivity patternSet = follow(PatternSetActivity.class);
        RecyclerView shapes = (RecyclerView) patternSet.findViewById(R.id.pattern_shape_list);
        // A RecyclerView creates view holders only after measure and layout. The 2000-by-200 strip
        // is wide enough for position 2 to get a holder, so the cast below does not see null.
        shapes.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        shapes.layout(0, 0, 2000, 200);
        ((PatternShapeHolder) shapes.findViewHolderForAdapterPosition(2)).thumbnail.performClick();
        // Tapping the thumbnail stores its adapter position, 2, under the pattern shape key.
        assertEquals(2, Prefs.get(context, "prf_selected_patternlock_shape_position", 0));

        patternSet.findViewById(R.id.btn_next).performClick();
        // The same four-dot pattern is drawn on the first and confirm screens, and the
        // recovery-question setup screen is expected next.
        drawPattern(follow(FirstPatternActivity.class).patternView, "7415");
        drawPattern(follow(FirstPatternConfirmActivity.class).patternView, "7415");
        started(PatternRecoverSetActivity.class);

        // The unlock screen is opened fresh, so reaching the loading screen shows it reads the
        // newly saved pattern.
        drawPattern(open(MainPatternActivity.class).patternView, "7415");
        started(LoadingActivity.class);
    }

    @Test
    public void newPinWithChosenKeyShapeBecomesTheUnlockPin() {
        chooseLockType(1);
        PasscodeSetActivity passcodeSet = follow(PasscodeSetActivity.class);
        ViewGroup shapes = (ViewGroup) passcodeSet.findViewById(R.id.key_shape_list);
        // The key shapes are plain children of a ViewGroup, and the tapped child's index, 13, is
        // the value that gets saved.
        shapes.getChildAt(13).performClick();
        assertEquals(13, Prefs.get(context, "prf_selected_pinlock_shape_position", 0));
        // Choosing a shape starts an animation on the keys.
        assertNotNull(passcodeSet.keys[0].getAnimation());

        passcodeSet.findViewById(R.id.btn_next).performClick();
        setPin("1357");
        // After the PIN is confirmed, the regular-PIN flag is set and the shape-pattern flag is
        // cleared, so the PIN replaces the pattern lock.
        assertTrue(Prefs.get(context, "prf_set_regular_pin_lock", false));
        assertFalse(Prefs.get(context, "prf_set_shape_pattern_lock", false));

        MainPasscodeActivity unlock = open(MainPasscodeActivity.class);
        assertEquals(Color.BLACK, ((TextView) unlock.findViewById(R.id.one_button)).getCurrentTextColor());
        enterPin(unlock.getWindow().getDecorView(), "1357");
        started(LoadingActivity.class);
    }

    @Test
    public void mismatchedPinConfirmationClearsAndKeepsThePatternLock() {
        // An existing pattern lock and key shape 3 are seeded first, so the test can check they
        // survive a failed PIN change.
        Prefs.put(context, "prf_set_pin", true);
        Prefs.put(context, "prf_set_shape_pattern_lock", true);
        Prefs.put(context, "prf_selected_pinlock_shape_position", 3);
        chooseLockType(1);
        PasscodeSetActivity passcodeSet = follow(PasscodeSetActivity.class);
        // With shape 3 saved, the setup screen's first key shows black text.
        assertEquals(Color.BLACK, passcodeSet.keys[0].getCurrentTextColor());
        passcodeSet.findViewById(R.id.btn_next).performClick();
        enterPin(follow(PasscodeActivity.class).getWindow().getDecorView(), "1357");
        PasscodeConfirmActivity confirm = follow(PasscodeConfirmActivity.class);

        // A different PIN on the confirm screen empties the input and shakes the pad. The screen
        // stays open, and the Prefs still name the pattern lock, not a PIN lock.
        enterPin(confirm.getWindow().getDecorView(), "2468");
        assertEquals("", confirm.passwordInput.getText().toString());
        assertNotNull(confirm.padTableLayout.getAnimation());
        assertFalse(confirm.isFinishing());
        assertTrue(Prefs.get(context, "prf_set_shape_pattern_lock", false));
        assertFalse(Prefs.get(context, "prf_set_regular_pin_lock", false));
    }
}
