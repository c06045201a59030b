/*
 * Shows the built-in backgrounds in a grid filled by LoadBackgroundTask, which is given this
 * activity, and requests a banner ad only when the device is online. The grid, the ShapeProvider
 * and the tile height sit in package-visible fields that the task and
 * SelectBackgroundItemClickListener, both given this activity, can read.
 */
package thm.applock.secret.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.applock.secret.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;

/**
 * A grid of the 20 built-in backgrounds; a tap picks one and opens its blur setting.
 */
public class SelectBackgroundActivity extends AppCompatActivity {

    GridView gridView;
    int imageHeight;
    ShapeProvider wallpaperLoader;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_background);
        adView = findViewById(R.id.adView);
        if (ConnectivityReceiver.isConnected()) {
            adView.loadAd(new AdRequest.Builder().build());
        }
        adView.setAdListener(new SelectBackgroundAdListener(this));
        // Half the screen height in pixels; for example, 960 on a 1920-pixel-tall display, with
        // integer division dropping any odd pixel.
        imageHeight = getResources().getDisplayMetrics().heightPixels / 2;
        wallpaperLoader = new ShapeProvider(this);
        gridView = findViewById(R.id.grid_backgrounds);
        gridView.setOnItemClickListener(new SelectBackgroundItemClickListener(this));
        // Started last, after the grid, its click listener, the ShapeProvider and the tile height
        // are all in place.
        new LoadBackgroundTask(this).execute();
    }
}
