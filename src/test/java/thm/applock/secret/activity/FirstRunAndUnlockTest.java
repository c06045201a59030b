/*
 * Robolectric tests for first-run setup and for unlocking the app. The first test walks from the
 * start button through drawing and confirming a pattern and saving a recovery answer. Other tests
 * seed Prefs directly to start at the pattern or PIN unlock screen, or at the recovery screen.
 * They check what wrong input does: a timed message, a cleared and shaking pad, or a toast. Right
 * input leads to the loading screen and then to settings, and the back button asks before exiting.
 */
package thm.applock.secret.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import thm.applock.secret.R;
import thm.applock.secret.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thm.applock.secret.Screens.follow;
import static thm.applock.secret.Screens.idleFor;
import static thm.applock.secret.Screens.open;
import static thm.applock.secret.Screens.started;
import static thm.applock.secret.utils.Input.drawPattern;
import static thm.applock.secret.utils.Input.enterPin;

@RunWith(RobolectricTestRunner.class)
public class FirstRunAndUnlockTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the three Prefs that mark a pattern lock as set, with the pattern stored as its
     * dot-digit string, so a test can start at the unlock step.
     */
    private void savePatternLock(String pattern) {
        Prefs.put(context, "prf_set_pin", true);
        Prefs.put(context, "prf_set_shape_pattern_lock", true);
        Prefs.put(context, "prf_shape_pattern_style", pattern);
    }

    @Test
    public void firstRunSetsPatternAndRecoveryAnswer() {
        // With no lock saved, the start button leads to first-time pattern setup.
        open(MainActivity.class).findViewById(R.id.btn_start).performClick();
        FirstPatternActivity first = follow(FirstPatternActivity.class);

        // A three-dot pattern is refused with a toast, and no activity is started.
        drawPattern(first.patternView, "123");
        assertEquals("Please select 4 digit ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Four dots are accepted, and the drawn string is handed to the confirm screen as its
        // pattern field.
        drawPattern(first.patternView, "1235");
        FirstPatternConfirmActivity confirm = follow(FirstPatternConfirmActivity.class);
        assertEquals("1235", confirm.pattern);

        // A mismatched confirmation only shows a toast and leaves the lock-set flag false.
        drawPattern(confirm.patternView, "1236");
        assertEquals("Pattern not matched. Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.get(context, "prf_set_pin", false));

        // A matching confirmation saves both the pattern-lock flag and the pattern string "1235".
        drawPattern(confirm.patternView, "1235");
        assertTrue(Prefs.get(context, "prf_set_shape_pattern_lock", false));
        assertEquals("1235", Prefs.get(context, "prf_shape_pattern_style", ""));

        PatternRecoverSetActivity recoverSet = follow(PatternRecoverSetActivity.class);
        // An empty answer is refused with a toast, and the screen stays open.
        recoverSet.findViewById(R.id.btn_answer).performClick();
        assertEquals("Please enter an answer", ShadowToast.getTextOfLatestToast());
        assertFalse(recoverSet.isFinishing());
        recoverSet.answerInput.setText("Blue");
        recoverSet.findViewById(R.id.btn_answer).performClick();
        // The answer is saved exactly as typed, and the loading screen is started next.
        assertEquals("Blue", Prefs.get(context, "prf_recovery_answer", ""));
        started(LoadingActivity.class);

        // Once a lock is saved, the same start button leads to the pattern unlock screen instead
        // of setup.
        open(MainActivity.class).findViewById(R.id.btn_start).performClick();
        started(MainPatternActivity.class);
    }

    @Test
    public void patternUnlocksAndWrongPatternShowsForOneSecond() {
        savePatternLock("1478");
        open(MainActivity.class).findViewById(R.id.btn_start).performClick();
        MainPatternActivity unlock = follow(MainPatternActivity.class);

        // A wrong pattern sets the hint text, and after 1000 ms of looper time the hint is empty
        // again.
        drawPattern(unlock.patternView, "1479");
        assertEquals("Wrong Pattern", unlock.wrongPatternView.getText().toString());
        idleFor(1000);
        assertEquals("", unlock.wrongPatternView.getText().toString());

        drawPattern(unlock.patternView, "1478");
        LoadingActivity loading = follow(LoadingActivity.class);
        // The loading screen finishes and starts settings only after its DELAY_MILLIS has passed.
        idleFor(LoadingActivity.DELAY_MILLIS);
        assertTrue(loading.isFinishing());
        started(SettingActivity.class);
    }

    @Test
    public void pinUnlocksAndWrongPinClearsAndShakes() {
        Prefs.put(context, "prf_set_pin", true);
        Prefs.put(context, "prf_set_regular_pin_lock", true);
        Prefs.put(context, "prf_set_pin_code", "2580");
        open(MainActivity.class).findViewById(R.id.btn_start).performClick();
        MainPasscodeActivity unlock = follow(MainPasscodeActivity.class);

        // Keys are found from the pad's root view. A wrong PIN empties the input, returns the
        // fourth dot to its empty drawable and starts a shake animation on the pad.
        enterPin(unlock.padTableLayout.getRootView(), "1111");
        assertEquals("", unlock.pinInput.getText().toString());
        assertEquals(R.drawable.pin_code_round_empty, shadowOf(unlock.dot4.getBackground()).getCreatedFromResId());
        assertNotNull(unlock.padTableLayout.getAnimation());

        enterPin(unlock.padTableLayout.getRootView(), "2580");
        started(LoadingActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void forgetOpensRecoveryWhereOnlyTheSavedAnswerResetsThePattern() {
        savePatternLock("1478");
        Prefs.put(context, "prf_recovery_answer", "Blue");
        open(MainPatternActivity.class).forgetPatternView.performClick();
        PatternRecoveryActivity recovery = follow(PatternRecoveryActivity.class);

        EditText answer = recovery.answerInput;
        // "green" is rejected, but "BLUE" is accepted against the saved "Blue", so the answer
        // check ignores case.
        answer.setText("green");
        recovery.findViewById(R.id.btn_answer).performClick();
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        assertFalse(recovery.isFinishing());

        answer.setText("BLUE");
        recovery.findViewById(R.id.btn_answer).performClick();
        started(FirstPatternActivity.class);

        // The PIN unlock screen's forget link also opens the pattern recovery screen.
        open(MainPasscodeActivity.class).forgetPasswordView.performClick();
        started(PatternRecoveryActivity.class);
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = open(MainActivity.class);
        // Back first shows a dialog. Cancel dismisses it and keeps the activity, and only exit
        // finishes it.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }
}
