/*
 * Second step of PIN setup: the user re-enters the PIN on a keypad drawn with the saved key shape
 * over the lock background. Key taps append digits to a hidden EditText, capped at
 * PasscodeActivity.PIN_LENGTH, and PasscodeConfirmWatcher, which is given this activity, reacts to
 * each change. showPinDot, clearPin and shakePad are package-visible so that watcher can update
 * the dots, reset the entry or shake the pad.
 */
package thm.applock.secret.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.applock.secret.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;
import thm.applock.secret.utils.BackgroundLoader;
import thm.applock.secret.utils.Prefs;

/**
 * Confirms the PIN entered in PasscodeActivity: the same four digits turn the PIN lock on.
 */
public class PasscodeConfirmActivity extends AppCompatActivity implements View.OnClickListener {

    EditText passwordInput;
    View padTableLayout;
    ImageView[] dots;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        adView = findViewById(R.id.adView);
        if (ConnectivityReceiver.isConnected()) {
            adView.loadAd(new AdRequest.Builder().build());
        }
        adView.setAdListener(new PasscodeConfirmAdListener(this));
        ((ImageView) findViewById(R.id.img_PinLockSet_Background))
                .setImageBitmap(new BackgroundLoader(this).createBackground());

        passwordInput = findViewById(R.id.edt_pass);
        // The EditText is only a hidden buffer for the digits; the four dots show progress
        // instead.
        passwordInput.setVisibility(View.GONE);
        padTableLayout = findViewById(R.id.activity_login_pad_table_layout);
        dots = new ImageView[]{findViewById(R.id.pin_code_round1), findViewById(R.id.pin_code_round2),
                findViewById(R.id.pin_code_round3), findViewById(R.id.pin_code_round4)};

        ShapeProvider shapeProvider = new ShapeProvider(this);
        int position = Prefs.get(getApplicationContext(), "prf_selected_pinlock_shape_position", 0);
        // The key IDs and the black-digit rule come from PasscodeSetActivity, so both screens
        // style the keys alike; a new Drawable is fetched for each key.
        for (int id : PasscodeSetActivity.KEY_IDS) {
            TextView key = findViewById(id);
            key.setBackground(shapeProvider.getShapeDrawable(position));
            if (PasscodeSetActivity.hasBlackDigits(position)) {
                key.setTextColor(Color.BLACK);
            }
            key.setOnClickListener(this);
        }
        findViewById(R.id.txt_Clear).setOnClickListener(this);
        findViewById(R.id.txt_Cancel).setOnClickListener(this);
        passwordInput.addTextChangedListener(new PasscodeConfirmWatcher(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_Clear) {
            clearPin();
        } else if (v.getId() == R.id.txt_Cancel) {
            finish();
        } else if (passwordInput.getText().length() < PasscodeActivity.PIN_LENGTH) {
            passwordInput.append(((TextView) v).getText());
        }
    }

    /**
     * Fills the first count dots and empties the rest.
     */
    void showPinDot(int count) {
        for (int i = 0; i < dots.length; i++) {
            // For example, showPinDot(2) fills dots 0 and 1 and empties 2 and 3; a count of 0
            // empties them all, and any count of 4 or more fills them all.
            dots[i].setBackgroundResource(i < count ? R.drawable.pin_code_round_full : R.drawable.pin_code_round_empty);
        }
    }

    void clearPin() {
        // Setting empty text also notifies the text watcher, which then sees a length of 0.
        passwordInput.setText("");
        showPinDot(0);
    }

    void shakePad() {
        padTableLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }
}
