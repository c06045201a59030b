/*
 * Lets the user pick a PIN key shape from a row built from every ShapeProvider key shape, previews
 * it on the ten digit keys and saves it at once to prf_selected_pinlock_shape_position. A pick
 * fades each key out and hands it, with the new Drawable and position, to a
 * PasscodeSetAnimationListener. Next moves on to PasscodeActivity and closes this screen. The key
 * ID list and hasBlackDigits are also used by PasscodeConfirmActivity.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.applock.secret.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;
import thm.applock.secret.utils.Prefs;

/**
 * Change lock to a PIN: pick the key shape (previewed on the ten keys), then Next enters the PIN.
 */
public class PasscodeSetActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The ten digit keys of the keypad layout (pin_pad).
     */
    public static final int[] KEY_IDS = {R.id.one_button, R.id.two_button, R.id.three_button, R.id.four_button,
            R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button, R.id.nine_button,
            R.id.zero_button};

    /**
     * Key shapes 3, 5 and 13 are light and get black digits, as in PasscodeActivity.
     */
    static boolean hasBlackDigits(int position) {
        // Example: position 5 gives true and the keys get black digits; position 4 gives false and
        // the layout's own text colour stays.
        return position == 3 || position == 5 || position == 13;
    }

    Animation fadeInAnimation;
    ShapeProvider shapeProvider;
    TextView[] keys = new TextView[KEY_IDS.length];
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_set);
        adView = findViewById(R.id.adView);
        if (ConnectivityReceiver.isConnected()) {
            adView.loadAd(new AdRequest.Builder().build());
        }
        adView.setAdListener(new PasscodeSetAdListener(this));
        // The digit keys here only preview the shape, so the PIN field is hidden and the keys get
        // no click listener.
        findViewById(R.id.edt_pass).setVisibility(View.GONE);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        shapeProvider = new ShapeProvider(this);

        int position = Prefs.get(getApplicationContext(), "prf_selected_pinlock_shape_position", 0);
        for (int i = 0; i < KEY_IDS.length; i++) {
            keys[i] = findViewById(KEY_IDS[i]);
            keys[i].setBackground(shapeProvider.getShapeDrawable(position));
            if (hasBlackDigits(position)) {
                keys[i].setTextColor(Color.BLACK);
            }
        }

        LinearLayout shapeList = findViewById(R.id.key_shape_list);
        // 56dp in pixels, truncated: a density of 2.0 gives 112-pixel tiles and 1.5 gives 84.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < ShapeProvider.KEY_SHAPE_COUNT; i++) {
            ImageView shape = new ImageView(this);
            shape.setImageDrawable(shapeProvider.getShapeDrawable(i));
            // The tag carries the shape position back to onClick; only the picker tiles and Next
            // use this listener.
            shape.setTag(i);
            shape.setOnClickListener(this);
            shapeList.addView(shape, size, size);
        }
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            startActivity(new Intent(this, PasscodeActivity.class));
            finish();
            return;
        }
        // Any click other than Next comes from a picker tile, so the Integer tag is present here.
        int position = (Integer) v.getTag();
        // Saved before the animations start, so the choice is kept even if the screen closes
        // mid-fade.
        Prefs.put(getApplicationContext(), "prf_selected_pinlock_shape_position", position);
        for (TextView key : keys) {
            // A new Animation for each key, since each one carries its own listener naming that
            // key.
            Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            fadeOut.setAnimationListener(new PasscodeSetAnimationListener(this, key,
                    shapeProvider.getShapeDrawable(position), position));
            key.startAnimation(fadeOut);
        }
    }
}
