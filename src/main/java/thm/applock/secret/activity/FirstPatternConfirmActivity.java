/*
 * Confirms a new pattern: the pattern from the first step is read from the starting intent, and
 * the redrawn pattern goes to FirstPatternConfirmInputListener, which is given this activity and
 * can read that field. A banner ad is requested only when the device is online.
 */
package thm.applock.secret.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.applock.secret.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import thm.applock.secret.R;
import thm.applock.secret.utils.Lock9View;

/**
 * Second step of pattern setup: the user draws the pattern from the STR_PATTERN extra again.
 */
public class FirstPatternConfirmActivity extends AppCompatActivity {

    String pattern;
    Lock9View patternView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the first step's layout; only the title text tells the two steps apart.
        setContentView(R.layout.activity_first_pattern);
        // Null if the starting intent carried no STR_PATTERN extra.
        pattern = getIntent().getStringExtra("STR_PATTERN");
        adView = findViewById(R.id.adView);
        if (ConnectivityReceiver.isConnected()) {
            adView.loadAd(new AdRequest.Builder().build());
        }
        adView.setAdListener(new FirstPatternConfirmAdListener(this));
        ((TextView) findViewById(R.id.txt_pattern_title)).setText("Draw the pattern again to confirm");
        patternView = findViewById(R.id.lock_9_view);
        patternView.setCallBack(new FirstPatternConfirmInputListener(this));
    }
}
