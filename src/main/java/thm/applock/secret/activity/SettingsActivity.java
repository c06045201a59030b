/*
 * Shows a grid of featured promoted apps with close and share buttons. The grid has no adapter
 * until the AdsLoader created in onCreate calls back through onAdsLoaded; only then is the adapter
 * built from the loader's featuredAds list. Clicks on grid items, close and share are handled by
 * separate listener classes that get this activity.
 */
package thm.applock.secret.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import thm.applock.secret.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import thm.applock.secret.MitUtils.AdsGridServiceUtils.AdsLoadListener;
import thm.applock.secret.MitUtils.AdsGridServiceUtils.AdsLoader;
import thm.applock.secret.R;

/**
 * "More": the featured promoted apps, with close and share.
 */
public class SettingsActivity extends AppCompatActivity implements AdsLoadListener {

    Context context;
    AdsGridAdapter adapter;
    AdsLoader adsLoader;
    GridView featuredGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        context = this;
        featuredGrid = findViewById(R.id.grid_featured_ads);
        featuredGrid.setOnItemClickListener(new SettingsItemClickListener(this));
        findViewById(R.id.txt_close).setOnClickListener(new SettingsCloseListener(this));
        findViewById(R.id.txt_share).setOnClickListener(new SettingsShareClickListener(this));
        // Created last, after every view and listener is in place, so onAdsLoaded finds
        // featuredGrid set whenever the loader calls back.
        adsLoader = new AdsLoader(this);
    }

    @Override
    public void onAdsLoaded() {
        // Reads featuredAds only here, once the loader has reported it loaded.
        adapter = new AdsGridAdapter(this, R.layout.ads_griditem, adsLoader.featuredAds);
        featuredGrid.setAdapter(adapter);
    }
}
