package thm.applock.secret.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import thm.applock.secret.R;

/**
 * A short loading screen shown after unlocking, before the main screen.
 */
public class LoadingActivity extends AppCompatActivity {

    static final long DELAY_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        new Handler().postDelayed(new LoadingStartRunnable(this), DELAY_MILLIS);
    }
}
