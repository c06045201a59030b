/*
 * Routes Start to the right lock screen from saved Prefs flags, opens the trending apps and
 * settings screens, and hands Rate, Share and grid taps to separate listener classes. Promoted
 * apps come from an AdsLoader created with this activity; when it reports back through
 * onAdsLoaded, its topAds and secondAds lists are bound to the two grids. Back shows an exit
 * dialog whose button listeners are given the dialog.
 */
package thm.applock.secret.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import thm.applock.secret.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import thm.applock.secret.MitUtils.AdsGridServiceUtils.AdsLoadListener;
import thm.applock.secret.MitUtils.AdsGridServiceUtils.AdsLoader;
import thm.applock.secret.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import thm.applock.secret.R;
import thm.applock.secret.utils.Prefs;

/**
 * The launcher screen: Start opens pattern setup on first run, else the saved lock. It also shows
 * the top and second promoted apps, and Back asks before exiting.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdsLoadListener {

    Activity activity;
    AdsLoader adsHelper;
    GridView topAdsGrid;
    GridView secondAdsGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        topAdsGrid = findViewById(R.id.grid_top_ads);
        secondAdsGrid = findViewById(R.id.grid_second_ads);
        topAdsGrid.setOnItemClickListener(new MainPrimaryItemClickListener(this));
        secondAdsGrid.setOnItemClickListener(new MainSecondaryItemClickListener(this));

        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_trending).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(new MainRateClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new MainShareClickListener(this));

        // Created after both grids are found, since onAdsLoaded sets an adapter on each of them.
        adsHelper = new AdsLoader(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                startActivity(new Intent(this, lockScreenClass()));
                break;
            case R.id.btn_trending:
                startActivity(new Intent(this, TrendingAppActivity.class));
                break;
            case R.id.btn_more:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    /**
     * Pattern setup when no lock is saved yet, else the unlock screen of the saved lock.
     */
    private Class<?> lockScreenClass() {
        // While prf_set_pin is false, Start always goes to pattern setup, whatever the pattern
        // flag says.
        if (!Prefs.get(getApplicationContext(), "prf_set_pin", false)) {
            return FirstPatternActivity.class;
        }
        // With a lock saved, the pattern flag picks the pattern unlock screen; anything else falls
        // back to the passcode screen.
        if (Prefs.get(getApplicationContext(), "prf_set_shape_pattern_lock", false)) {
            return MainPatternActivity.class;
        }
        return MainPasscodeActivity.class;
    }

    @Override
    public void onAdsLoaded() {
        // Each call builds fresh adapters from the loader's current lists, replacing any earlier
        // ones.
        topAdsGrid.setAdapter(new AdsGridAdapter(this, R.layout.ads_griditem, adsHelper.topAds));
        secondAdsGrid.setAdapter(new AdsGridAdapter(this, R.layout.ads_griditem, adsHelper.secondAds));
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on every Back press, and super.onBackPressed is never called, so
        // Back by itself never closes this screen.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_exit);
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new ExitClickListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }
}
