/*
 * Shows a full-screen four-digit PIN pad with a generated background, shaped keys and an optional
 * banner ad. onCreate sets up the window, the ad and the helper objects, then runs initViews and
 * setupViews in that order, because setupViews reads the views and helpers they create. Each key
 * tap is routed through onClick, which appends the key's label to a hidden EditText until it holds
 * four characters. A MainPasscodeTextWatcher attached to that field is handed this activity, so it
 * can reach the public setDotFilled, clearPin and shakeError. Clear empties the entry, and Forget
 * Password hands over to PatternRecoveryActivity and closes this screen.
 */
package thm.applock.secret.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.applock.secret.R;
import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.utils.BackgroundLoader;
import thm.applock.secret.utils.Prefs;

public class MainPasscodeActivity extends AppCompatActivity implements
        View.OnClickListener {


    /**
     * Maximum number of digits accepted; onClick stops appending once the hidden field reaches
     * this length, and there are exactly four dots to match.
     */
    public static final int PIN_LENGTH = 4;
    private static final String FRAGMENT_TAG_PREFIX = "PinLockFragment_";


    /**
     * Hidden field that holds the typed digits; the entered PIN lives only in its text, which the
     * keys append to and clearPin resets.
     */
    EditText pinInput;
    TableLayout padTableLayout;
    TextView clearView;
    TextView forgetPasswordView;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageView dot4;
    ImageView backgroundImage;
    Activity activity;
    BackgroundLoader backgroundLoader;
    ShapeProvider shapeProvider;
    AdView adView;
    private TextView oneButton;
    private TextView twoButton;
    private TextView threeButton;
    private TextView fourButton;
    private TextView fiveButton;
    private TextView sixButton;
    private TextView sevenButton;
    private TextView eightButton;
    private TextView nineButton;
    private TextView zeroButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_passcode);
        adView = findViewById(R.id.adView);
        // The ad is requested only when isOnline reports a network; offline the AdView stays
        // empty, but the listener below is still attached.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new MainPasscodeAdListener(this));
        activity = this;
        // Both helpers must exist before setupViews, which builds the background image and the key
        // shapes from them.
        backgroundLoader = new BackgroundLoader(this);
        shapeProvider = new ShapeProvider(this);
        // initViews has to run first, because setupViews uses the fields it fills and would
        // otherwise hit null references.
        initViews();
        setupViews();
    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null) and true
     * while it is connected or still connecting, so a connection that is still coming up already
     * counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void initViews() {
        pinInput = findViewById(R.id.edt_pass);
        // The field is never shown; the keypad is the only way its text changes.
        pinInput.setVisibility(View.GONE);
        padTableLayout = findViewById(R.id.activity_login_pad_table_layout);
        clearView = findViewById(R.id.txt_Clear);
        forgetPasswordView = findViewById(R.id.txt_ForgetPassword);
        oneButton = findViewById(R.id.one_button);
        twoButton = findViewById(R.id.two_button);
        threeButton = findViewById(R.id.three_button);
        fourButton = findViewById(R.id.four_button);
        fiveButton = findViewById(R.id.five_button);
        sixButton = findViewById(R.id.six_button);
        sevenButton = findViewById(R.id.seven_button);
        eightButton = findViewById(R.id.eight_button);
        nineButton = findViewById(R.id.nine_button);
        zeroButton = findViewById(R.id.zero_button);
        dot1 = findViewById(R.id.pin_code_round1);
        dot2 = findViewById(R.id.pin_code_round2);
        dot3 = findViewById(R.id.pin_code_round3);
        dot4 = findViewById(R.id.pin_code_round4);
        backgroundImage = findViewById(R.id.img_PinLockConfirm_Background);

        // Every key, Clear and Forget Password share this activity as their listener, and onClick
        // tells them apart by view id.
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        clearView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
    }

    private void setupViews() {
        backgroundImage.setImageBitmap(backgroundLoader.createBackground());

        // Shape index saved in preferences, 0 when unset; the same index picks each key's
        // background and, in applyPinTextColor, the text color.
        int position = Prefs.get(getApplicationContext(), "prf_selected_pinlock_shape_position", 0);
        oneButton.setBackground(shapeProvider.getShapeDrawable(position));
        twoButton.setBackground(shapeProvider.getShapeDrawable(position));
        threeButton.setBackground(shapeProvider.getShapeDrawable(position));
        fourButton.setBackground(shapeProvider.getShapeDrawable(position));
        fiveButton.setBackground(shapeProvider.getShapeDrawable(position));
        sixButton.setBackground(shapeProvider.getShapeDrawable(position));
        sevenButton.setBackground(shapeProvider.getShapeDrawable(position));
        eightButton.setBackground(shapeProvider.getShapeDrawable(position));
        nineButton.setBackground(shapeProvider.getShapeDrawable(position));
        zeroButton.setBackground(shapeProvider.getShapeDrawable(position));

        applyPinTextColor(position);

        // Clearing before the watcher is attached means that resetting the field to empty here
        // does not reach the watcher.
        clearPin();
        addPinWatcher();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.one_button:
                // Digits are appended only while fewer than four are held: with "123" a tap on 1
                // gives "1231", and any tap after that is ignored. The appended character is the
                // button's label text, so the label decides what is entered.
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(oneButton.getText());
                }
                break;

            case R.id.two_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(twoButton.getText());
                }
                break;

            case R.id.three_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(threeButton.getText());
                }
                break;

            case R.id.four_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(fourButton.getText());
                }
                break;

            case R.id.five_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(fiveButton.getText());
                }
                break;

            case R.id.six_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(sixButton.getText());
                }
                break;

            case R.id.seven_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(sevenButton.getText());
                }
                break;

            case R.id.eight_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(eightButton.getText());
                }
                break;

            case R.id.nine_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(nineButton.getText());
                }
                break;

            case R.id.zero_button:
                if (pinInput.getText().length() < PIN_LENGTH) {
                    pinInput.append(zeroButton.getText());
                }
                break;

            case R.id.txt_Clear:
                clearPin();
                break;
            case R.id.txt_ForgetPassword:
                // Recovery is started as a new task and this screen is finished, so it is not left
                // on the back stack behind the recovery screen.
                Intent passwordRecoveryIntent = new Intent(getApplicationContext(),
                        PatternRecoveryActivity.class);
                passwordRecoveryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(passwordRecoveryIntent);
                finish();
                break;
        }
    }


    private void addPinWatcher() {
        // The watcher is handed this activity and sees every later change to pinInput, including
        // those made by onClick and clearPin.
        pinInput.addTextChangedListener(new MainPasscodeTextWatcher(this));
    }

    /**
     * Fills only the dot for the given position, 1 to 4; any other number changes nothing. Dots
     * that are already filled stay filled, so only clearPin empties them again.
     */
    public void setDotFilled(int number) {
        if (number == 1) {
            dot1.setBackgroundResource(R.drawable.pin_code_round_full);
        } else if (number == 2) {
            dot2.setBackgroundResource(R.drawable.pin_code_round_full);
        } else if (number == 3) {
            dot3.setBackgroundResource(R.drawable.pin_code_round_full);
        } else if (number == 4) {
            dot4.setBackgroundResource(R.drawable.pin_code_round_full);
        }
    }

    /**
     * Empties all four dots first and then the hidden text; once the watcher is attached, it sees
     * this as a change to an empty field.
     */
    public void clearPin() {
        dot1.setBackgroundResource(R.drawable.pin_code_round_empty);
        dot2.setBackgroundResource(R.drawable.pin_code_round_empty);
        dot3.setBackgroundResource(R.drawable.pin_code_round_empty);
        dot4.setBackgroundResource(R.drawable.pin_code_round_empty);
        pinInput.setText("");
    }

    /**
     * Runs the shake animation on the whole keypad table, not on the dots.
     */
    public void shakeError() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        padTableLayout.startAnimation(shakeAnimation);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling the activity is finished, so pressing back closes this
        // screen.
        super.onBackPressed();
        finish();
    }

    private void applyPinTextColor(int position) {
        // Shape indexes 3, 5 and 13 get black key text, and every other index gets white. For
        // example, the unset default 0 gives white and 5 gives black.
        if (position == 3) {
            setDarkText();
        } else if (position == 5) {
            setDarkText();
        } else if (position == 13) {
            setDarkText();
        } else {
            setLightText();
        }
    }

    private void setDarkText() {
        oneButton.setTextColor(Color.BLACK);
        twoButton.setTextColor(Color.BLACK);
        threeButton.setTextColor(Color.BLACK);
        fourButton.setTextColor(Color.BLACK);
        fiveButton.setTextColor(Color.BLACK);
        sixButton.setTextColor(Color.BLACK);
        sevenButton.setTextColor(Color.BLACK);
        eightButton.setTextColor(Color.BLACK);
        nineButton.setTextColor(Color.BLACK);
        zeroButton.setTextColor(Color.BLACK);
    }

    private void setLightText() {
        oneButton.setTextColor(Color.WHITE);
        twoButton.setTextColor(Color.WHITE);
        threeButton.setTextColor(Color.WHITE);
        fourButton.setTextColor(Color.WHITE);
        fiveButton.setTextColor(Color.WHITE);
        sixButton.setTextColor(Color.WHITE);
        sevenButton.setTextColor(Color.WHITE);
        eightButton.setTextColor(Color.WHITE);
        nineButton.setTextColor(Color.WHITE);
        zeroButton.setTextColor(Color.WHITE);
    }
}
