/*
 * Shows a full-screen pattern grid over a generated background, with an optional banner ad and a
 * link to pattern recovery. onCreate requests the ad when online and reads the two lock-type
 * preferences. It then calls initViews before setupPattern, because setupPattern uses the views
 * that initViews finds. setupPattern creates a Handler and a MainPatternClearRunnable bound to
 * this activity, and hands pattern input to a MainPatternInputListener, which also receives this
 * activity.
 */
package thm.applock.secret.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.applock.secret.R;
import thm.applock.secret.utils.BackgroundLoader;
import thm.applock.secret.utils.Lock9View;
import thm.applock.secret.utils.Prefs;

/**
 * Activity class for validating the User Pattern.
 */

public class MainPatternActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG_PREFIX = "ConfirmPatternActivity_";


    boolean shapePatternEnabled;
    boolean regularPinEnabled;

    TextView wrongPatternView;
    TextView forgetPatternView;
    Lock9View patternView;
    ImageView backgroundImage;

    BackgroundLoader backgroundLoader;
    Handler handler;
    Runnable resetTask;
    Activity activity;
    String patternStyle;

    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //make fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_pattern_lock);
        adView = findViewById(R.id.adView);
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new MainPatternAdListener(this));
        activity = this;
        // Both lock-type preferences default to false when unset and are read only once here, so
        // later changes are not seen until the activity is created again.
        shapePatternEnabled = Prefs.get(getApplicationContext(), "prf_set_shape_pattern_lock", false);
        regularPinEnabled = Prefs.get(getApplicationContext(), "prf_set_regular_pin_lock", false);
        backgroundLoader = new BackgroundLoader(this);

        initViews();
        setupPattern();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void initViews() {
        forgetPatternView = findViewById(R.id.txt_ForgetPattern);
        wrongPatternView = findViewById(R.id.txtViewWrongPattern);
        patternView = findViewById(R.id.lock_9_view);
        backgroundImage = findViewById(R.id.img_Pattern_Background);

        forgetPatternView.setOnClickListener(this);
    }

    private void setupPattern() {
        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so work posted to it runs on the UI thread.
        handler = new Handler();
        resetTask = new MainPatternClearRunnable(this);

        backgroundImage.setImageBitmap(backgroundLoader.createBackground());
        // Any exception in this block is printed and swallowed, so the activity stays open; a
        // failure before setCallBack leaves the grid without an input listener.
        try {
            // Sets a static flag shared through Prefs each time the screen is set up, before the
            // style preference is read.
            Prefs.patternLockFlag = true;
            // Empty string when no style has been saved.
            patternStyle = Prefs.get(getApplicationContext(), "prf_shape_pattern_style", "");
            patternView.setCallBack(new MainPatternInputListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.txt_ForgetPattern:
                // Opens recovery as a new task and finishes this screen, so it is removed from the
                // back stack.
                Intent passwordRecoveryIntent = new Intent(getApplicationContext(),
                        PatternRecoveryActivity.class);
                passwordRecoveryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(passwordRecoveryIntent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
