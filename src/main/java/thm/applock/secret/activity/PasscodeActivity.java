/*
 * Shows a full-screen four-digit PIN pad with a generated background, shaped keys and an optional
 * banner ad. onCreate prepares the window and the ad, creates the background and shape helpers,
 * then runs initViews and setupViews, which depends on both. Key taps reach onClick, which appends
 * each key's label to a hidden EditText up to four characters. A PasscodeTextWatcher, given this
 * activity, follows those changes and can use the public setDotFilled and clearPin. Clear resets
 * the entry and Cancel simply closes the screen.
 */
package thm.applock.secret.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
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

public class PasscodeActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Upper bound on the hidden field's length, matched by the four dots.
     */
    public static final int PIN_LENGTH = 4;
    private static final String FRAGMENT_TAG_PREFIX = "PinLockFragment_";


    /**
     * Hidden field holding the typed digits; all entry and every reset go through its text.
     */
    EditText pinInput;
    TableLayout padTableLayout;
    TextView clearView;
    TextView cancelView;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageView dot4;
    ImageView backgroundImage;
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_passcode);
        adView = findViewById(R.id.adView);
        // No ad request is made offline, yet the listener is attached either way.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new PasscodeAdListener(this));
        backgroundLoader = new BackgroundLoader(this);
        shapeProvider = new ShapeProvider(this);
        // initViews must come before setupViews, which styles the views it looks up.
        initViews();
        setupViews();
    }

    /**
     * False when no network is active, since getActiveNetworkInfo then returns null; true when the
     * network is connected or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void initViews() {
        pinInput = findViewById(R.id.edt_pass);
        pinInput.setVisibility(View.GONE);
        padTableLayout = findViewById(R.id.activity_login_pad_table_layout);
        clearView = findViewById(R.id.txt_Clear);
        cancelView = findViewById(R.id.txt_Cancel);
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
        backgroundImage = findViewById(R.id.img_PinLockSet_Background);

        // All ten keys plus Clear and Cancel share one listener, and onClick branches on the view
        // id.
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
        cancelView.setOnClickListener(this);
    }

    private void setupViews() {
        backgroundImage.setImageBitmap(backgroundLoader.createBackground());

        // Saved shape index, defaulting to 0; it selects each key's background and decides the
        // text color.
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

        // Resetting the field before the watcher is added keeps this first clear from reaching the
        // watcher.
        clearPin();
        addPinWatcher();
    }

    /**
     * Only indexes 3, 5 and 13 switch the keys to black; every other index, including the default
     * 0, keeps the text color the layout gives. The three checks are independent, and at most one
     * can match a given index.
     */
    private void applyPinTextColor(int position) {
        if (position == 3) {
            setDarkText();
        }
        if (position == 5) {
            setDarkText();
        }
        if (position == 13) {
            setDarkText();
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

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.one_button:
                // A key adds its label only while fewer than four digits are held: after "98" a
                // tap on 7 gives "987", and once "9870" is reached further taps are dropped.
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
            case R.id.txt_Cancel:
                // Cancel closes the screen without touching the entered digits or any preference.
                finish();
                break;
        }
    }

    private void addPinWatcher() {
        // From here on the watcher sees every edit made by the keys and by clearPin.
        pinInput.addTextChangedListener(new PasscodeTextWatcher(this));
    }

    /**
     * Marks one dot as full, chosen by the number 1 to 4; other values do nothing. Earlier dots
     * are not changed, so only clearPin empties them.
     */
    public void setDotFilled(int numbers) {
        if (numbers == 1) {
            dot1.setBackgroundResource(R.drawable.pin_code_round_full);
        } else if (numbers == 2) {
            dot2.setBackgroundResource(R.drawable.pin_code_round_full);
        } else if (numbers == 3) {
            dot3.setBackgroundResource(R.drawable.pin_code_round_full);
        } else if (numbers == 4) {
            dot4.setBackgroundResource(R.drawable.pin_code_round_full);
        }
    }

    /**
     * Empties the four dots and then clears the hidden text; once the watcher is attached, it sees
     * this as a change to empty.
     */
    public void clearPin() {
        dot1.setBackgroundResource(R.drawable.pin_code_round_empty);
        dot2.setBackgroundResource(R.drawable.pin_code_round_empty);
        dot3.setBackgroundResource(R.drawable.pin_code_round_empty);
        dot4.setBackgroundResource(R.drawable.pin_code_round_empty);
        pinInput.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back runs the default handling and then finishes the activity, ending this screen.
        super.onBackPressed();
        finish();
    }
}
