/*
 * A sticky started service that watches which app is in front and covers locked apps with a
 * full-screen lock dialog. A Timer starts AppCheckTask every CHECK_PERIOD_MILLIS;
 * AppChangeRunnable calls onAppChanged when the static currentPackage changes. onAppChanged reads
 * the locked list fresh each time and either shows a new dialog or dismisses the open one. A saved
 * preference picks whether the dialog shows the pattern view or the PIN pad. PIN key taps go into
 * a hidden EditText watched by AppPinWatcher, and the four circles mirror how many digits have
 * been entered.
 */
package thm.applock.secret.services;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;

import thm.applock.secret.R;
import thm.applock.secret.activity.PasscodeActivity;
import thm.applock.secret.activity.PasscodeSetActivity;
import thm.applock.secret.utils.BackgroundLoader;
import thm.applock.secret.utils.Lock9View;
import thm.applock.secret.utils.LockedAppStore;
import thm.applock.secret.utils.Prefs;

/**
 * Locks the chosen apps: a timer checks the app in front, and when a locked app comes to the
 * front a lock dialog with the PIN pad or the pattern covers it until the right input.
 */
public class AppCheckServices extends Service implements View.OnClickListener {

    /**
     * At 500 ms the front app is checked twice a second.
     */
    static final long CHECK_PERIOD_MILLIS = 500;

    /**
     * Static so AppChangeRunnable can read and update them; both start empty.
     */
    static String currentPackage = "";
    static String previousPackage = "";

    Timer timer;
    Handler mainHandler;
    ForegroundAppDetector appDetector;
    Context detectorContext;

    /**
     * Only one dialog is meant to be up at a time: showLockDialog dismisses the previous one
     * before it makes a new one.
     */
    Dialog lockDialog;
    /**
     * Hidden; its text is the PIN entered so far, and its watcher reacts to each change.
     */
    EditText pinEdit;
    TextView hintText;
    Handler hintHandler;
    Runnable clearHintRunnable;
    ImageView[] pinCircles;
    View padTable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Timer tasks run on the Timer's own thread, so work that touches views has to be posted
        // to these main-looper handlers.
        mainHandler = new Handler(Looper.getMainLooper());
        hintHandler = new Handler(Looper.getMainLooper());
        clearHintRunnable = new ClearTextRunnable(this);
        appDetector = new ForegroundAppDetector();
        detectorContext = this;
        timer = new Timer();
        // A delay of 0 makes the first check run right away.
        timer.schedule(new AppCheckTask(this), 0, CHECK_PERIOD_MILLIS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // the timer in onCreate.
        return START_STICKY;
    }

    /**
     * Apps are checked only while the screen is on.
     */
    boolean isCheckEnabled() {
        // isInteractive is true while the screen is on and the device can take input.
        return ((PowerManager) getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    /**
     * With the screen off the previous app is forgotten, so a locked app asks again when the
     * screen comes back on.
     */
    void onCheckInactive() {
        previousPackage = "";
    }

    void onAppChanged() {
        // Reading the stored list on every change means edits to the locked set take effect
        // without restarting the service. A null list counts as no locked apps.
        List<String> lockedApps = new LockedAppStore().getLockedApps(this);
        if (lockedApps != null && lockedApps.contains(currentPackage)) {
            showLockDialog();
        } else if (lockDialog != null) {
            lockDialog.dismiss();
        }
    }

    private void showLockDialog() {
        if (lockDialog != null) {
            lockDialog.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_passcodescreen, null);
        // The background is rebuilt by BackgroundLoader each time the dialog is shown.
        view.setBackground(new BitmapDrawable(getResources(), new BackgroundLoader(this).createBackground()));
        boolean patternLock = Prefs.getBoolean(this, "prf_set_shape_pattern_lock", false);
        // With the preference unset (false), the pattern layout is hidden and the PIN pad shows;
        // with it true, the PIN layout is hidden.
        view.findViewById(patternLock ? R.id.rel_main_layout : R.id.rel_PatternLock).setVisibility(View.GONE);

        hintText = view.findViewById(R.id.txtViewShapeWPattern);
        ((Lock9View) view.findViewById(R.id.lock_9_view)).setCallBack(new PatternReplyListener(this));

        pinEdit = view.findViewById(R.id.edt_pass);
        pinEdit.setVisibility(View.GONE);
        pinEdit.addTextChangedListener(new AppPinWatcher(this));
        padTable = view.findViewById(R.id.activity_login_pad_table_layout);
        pinCircles = new ImageView[]{view.findViewById(R.id.pin_code_round1),
                view.findViewById(R.id.pin_code_round2), view.findViewById(R.id.pin_code_round3),
                view.findViewById(R.id.pin_code_round4)};
        // Every digit key shares this service's onClick, which reads the digit from the key's
        // label.
        for (int id : PasscodeSetActivity.KEY_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.login_access_code_delete).setOnClickListener(this);

        lockDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        lockDialog.setContentView(view);
        // Not cancelable, so Back can't close the dialog; it goes only by a dismiss call.
        lockDialog.setCancelable(false);
        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY to draw over other apps; older
        // versions use TYPE_PHONE.
        lockDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        lockDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_access_code_delete) {
            // Delete clears the whole entry and empties every circle, not just the last digit.
            clearPin();
        } else if (pinEdit.getText().length() < PasscodeActivity.PIN_LENGTH) {
            pinEdit.append(((TextView) v).getText());
        }
    }

    /**
     * Fills the first count circles and empties the rest.
     */
    void fillPinCircle(int count) {
        for (int i = 0; i < pinCircles.length; i++) {
            // With count 2, circles 0 and 1 are full and 2 and 3 are empty.
            pinCircles[i].setBackgroundResource(i < count ? R.drawable.pin_code_round_full : R.drawable.pin_code_round_empty);
        }
    }

    void clearPin() {
        pinEdit.setText("");
        fillPinCircle(0);
    }

    void shakePinPad() {
        padTable.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer ends its thread, so no check runs after the service is gone.
        timer.cancel();
        if (lockDialog != null) {
            lockDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't offered; the service is only started.
        return null;
    }
}
