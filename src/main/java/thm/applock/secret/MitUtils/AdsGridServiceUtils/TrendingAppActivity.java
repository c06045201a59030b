/*
 * Shows trending ads in a grid. It creates an AdsLoader, which registers this activity as its
 * listener, and shows a no-internet layout when offline. Each onAdsLoaded call rebuilds the grid
 * once trendingAds has entries.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import thm.applock.secret.R;
import thm.applock.secret.utils.UnderlineTextView;

public class TrendingAppActivity extends AppCompatActivity implements AdsLoadListener{

    RelativeLayout adsTextLayout;
    UnderlineTextView privacyText;
    private GridView adsGridView;
    Activity activity;
    AdsLoader adsLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);
        activity=this;
        // The loader is created before the views are looked up; Volley delivers replies later on
        // the main thread, so onAdsLoaded runs after onCreate has assigned adsGridView.
        adsLoader=new AdsLoader(activity);

        ImageView backBtn = findViewById(R.id.btn_Adsback);
        RelativeLayout noInternetLayout = findViewById(R.id.no_internet_layout);
        adsTextLayout = findViewById(R.id.layout_adstext);
        adsGridView = findViewById(R.id.ads_gridview);

        // Connectivity is checked only once here; the layout does not change if the state changes
        // while the screen is open.
        if(ConnectivityReceiver.isConnected()){
            noInternetLayout.setVisibility(View.GONE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        backBtn.setOnClickListener(new FinishClickListener(TrendingAppActivity.this));

        privacyText = findViewById(R.id.privacy);
        privacyText.setOnClickListener(new PrivacyClickListener(TrendingAppActivity.this));

    }

    @Override
    public void onAdsLoaded() {
        // Runs once per parsed placement, so the grid stays hidden until trending ads arrive; each
        // later call sets a new adapter.
        if(adsLoader.trendingAds.size()!=0){
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter=new AdsGridAdapter(activity, R.layout.ads_griditem,adsLoader.trendingAds);
            adsGridView.setAdapter(adapter);
            adsGridView.setOnItemClickListener(new AdItemClickListener(TrendingAppActivity.this));
        }

    }



}
