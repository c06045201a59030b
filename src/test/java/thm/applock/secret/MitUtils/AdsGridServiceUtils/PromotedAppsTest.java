/*
 * Checks the promoted-app screens against a local AdService that serves the PLACES document,
 * pointed to through a system property set before each test and cleared after. Each test opens a
 * screen and waits with await for the background load to show. It then taps grid items and buttons
 * and checks the intent the screen started: ad taps open the Play Store page of the ad's package,
 * and share and rate open the app's own page. The last test takes the network away and checks the
 * offline notice.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adservice.AdService;
import thm.applock.secret.R;
import thm.applock.secret.activity.MainActivity;
import thm.applock.secret.activity.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thm.applock.secret.Screens.await;
import static thm.applock.secret.Screens.open;
import static thm.applock.secret.Screens.started;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

    /**
     * Five places are served. Ids 1, 2, 4 and 7 are the ones the screens use, and 3 is expected to
     * be dropped. Place 7 carries two ads, so the trending grid has two items.
     */
    private static final String PLACES = "{\"places\":["
            + "{\"id\":\"1\",\"ads\":[{\"name\":\"Top\",\"package_name\":\"com.example.top\",\"icon\":\"\"}]},"
            + "{\"id\":\"2\",\"ads\":[{\"name\":\"Second\",\"package_name\":\"com.example.second\",\"icon\":\"\"}]},"
            + "{\"id\":\"3\",\"ads\":[{\"name\":\"Other\",\"package_name\":\"com.example.other\",\"icon\":\"\"}]},"
            + "{\"id\":\"4\",\"ads\":[{\"name\":\"Featured\",\"package_name\":\"com.example.featured\",\"icon\":\"\"}]},"
            + "{\"id\":\"7\",\"ads\":[{\"name\":\"Trend A\",\"package_name\":\"com.example.trenda\",\"icon\":\"\"},"
            + "{\"name\":\"Trend B\",\"package_name\":\"com.example.trendb\",\"icon\":\"\"}]}]}";

    private AdService adService;

    @Before
    public void startAdService() throws Exception {
        Path ads = Files.createTempFile("ads", ".json");
        Files.write(ads, PLACES.getBytes("UTF-8"));
        adService = new AdService(ads, 0);
        // The property is set before any screen opens, so the loader in each test reads this local
        // server's address.
        System.setProperty("maksekure.ads.url", adService.baseUrl());
    }

    @After
    public void stopAdService() {
        // The property is cleared and the server stopped after every test, so the next test starts
        // its own server.
        System.clearProperty("maksekure.ads.url");
        adService.stop();
    }

    private static String storePage(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    @Test
    public void trendingShowsTheTrendingPlaceAndATapOpensItsStorePage() throws Exception {
        final TrendingAppActivity trending = open(TrendingAppActivity.class);
        // The load runs off the main thread; await idles the main looper until both place-7 ads
        // arrive.
        await(() -> trending.adsLoader.trendingAds.size() == 2);
        GridView grid = (GridView) trending.findViewById(R.id.ads_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is the second trending ad, Trend B.
        grid.performItemClick(null, 1, 1);
        assertEquals(storePage("com.example.trendb"), started(null).getDataString());
        trending.findViewById(R.id.privacy).performClick();
        // Only the action of the privacy link is checked, not its address.
        assertEquals(Intent.ACTION_VIEW, started(null).getAction());
        trending.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(trending.isFinishing());
    }

    @Test
    public void placesOneTwoFourAndSevenFillTheirListsAndOthersAreSkipped() throws Exception {
        final MainActivity main = open(MainActivity.class);
        final GridView top = (GridView) main.findViewById(R.id.grid_top_ads);
        await(() -> top.getAdapter() != null && top.getAdapter().getCount() == 1);
        // A separate loader gives direct access to the four parsed lists.
        AdsLoader loader = new AdsLoader(main);
        await(() -> loader.trendingAds.size() == 2);
        List<String> sorted = new ArrayList<>();
        for (List<AdsItem> place : Arrays.asList(loader.topAds, loader.secondAds, loader.featuredAds, loader.trendingAds)) {
            for (AdsItem item : place) {
                sorted.add(item.getPackageName());
            }
        }
        // The places come in the order top, second, featured, trending; Other from place 3 is
        // absent.
        assertEquals("[com.example.top, com.example.second, com.example.featured, com.example.trenda, com.example.trendb]",
                sorted.toString());

        GridView second = (GridView) main.findViewById(R.id.grid_second_ads);
        second.performItemClick(null, 0, 0);
        assertEquals(storePage("com.example.second"), started(null).getDataString());
        main.findViewById(R.id.btn_rate).performClick();
        // Rate opens the store page of the app's own package.
        assertEquals(storePage("thm.applock.secret"), started(null).getDataString());
    }

    @Test
    public void moreShowsTheFeaturedPlaceWithCloseAndShare() throws Exception {
        SettingsActivity more = open(SettingsActivity.class);
        final GridView featured = (GridView) more.findViewById(R.id.grid_featured_ads);
        await(() -> featured.getAdapter() != null && featured.getAdapter().getCount() == 1);
        featured.performItemClick(null, 0, 0);
        assertEquals(storePage("com.example.featured"), started(null).getDataString());
        more.findViewById(R.id.txt_share).performClick();
        // Share is expected to start the same own-store page as the rate button on the main
        // screen.
        assertEquals(storePage("thm.applock.secret"), started(null).getDataString());
        more.findViewById(R.id.txt_close).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void offlineTrendingShowsTheNoInternetNotice() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the screen shows the notice, which is checked right after open
        // with no await.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TrendingAppActivity trending = open(TrendingAppActivity.class);
        assertEquals(View.VISIBLE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.GONE, trending.findViewById(R.id.ads_gridview).getVisibility());
    }
}
