/*
 * Fetches ad placements from a remote service and sorts them into four lists for the UI. The
 * constructor reads the network country, takes the base URL from the native LoadMakSekure, and
 * starts loading when a connection is present. Loading posts an ads-list request through the
 * shared AppController Volley queue, plus a download request on the app's first run.
 * AdsResponseListener hands the reply to parseAdsJson, which fills the lists and calls the
 * listener once per recognised placement.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import thm.applock.secret.MitUtils.LoadMakSekure;

public class AdsLoader {

    /**
     * The lists are created once in the constructor and only appended to, so calling loadAds again
     * adds the same ads a second time.
     */
    public ArrayList<AdsItem> topAds;
    public ArrayList<AdsItem> featuredAds;
    public ArrayList<AdsItem> secondAds;
    public ArrayList<AdsItem> trendingAds;
    /**
     * Set by DownloadResponseListener to the raw reply of the download request.
     */
    String responseJson = "";
    /**
     * Country code of the current mobile network, sent as the country form field by
     * AdsPostRequest.
     */
    String countryCode;

    private int fetchCount = 0;
    private String placeholder = "";
    private String baseUrl="";

    private LoadMakSekure loadMakSekure;
    private static String INSTALL_PREF_KEY = "install_pref";

    Activity activity;
    public AdsLoadListener listener;

    public AdsLoader(Activity activity) {
        this.activity = activity;

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = tm.getNetworkCountryIso();

        Log.e("TAG", "Country Code: "+countryCode);


        loadMakSekure=new LoadMakSekure(activity);
        // Request URLs are built by appending a path segment, such as display_ads, to this base
        // URL.
        baseUrl=loadMakSekure.MitAdsService();

        topAds = new ArrayList<>();
        featuredAds = new ArrayList<>();
        secondAds = new ArrayList<>();
        trendingAds = new ArrayList<>();

        setListener(listener);

        // An activity that implements AdsLoadListener is wired up here, so TrendingAppActivity
        // receives onAdsLoaded without calling setListener.
        if (activity instanceof AdsLoadListener) {
            listener = (AdsLoadListener) activity;
        }

        // Loading runs only if ConnectivityReceiver reports a connection at construction time;
        // otherwise nothing is requested until loadAds is called.
        if (ConnectivityReceiver.isConnected()) {
            loadAds();
        }
    }

    public void setListener(AdsLoadListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        // checkAndMarkFirstRun returns false only on the first run, so the download request goes
        // out once until the app's preferences are cleared, while the ads list is requested every
        // time.
        if (!checkAndMarkFirstRun()) requestDownloadApp();
        requestAdsList();
    }

    /**
     * Returns the stored flag before setting it: false on the first call, true on each later one.
     * The flag lives in a private preferences file named after the package.
     */
    private boolean checkAndMarkFirstRun() {
        final SharedPreferences prefs = activity.getSharedPreferences(
                activity.getPackageName(),
                Context.MODE_PRIVATE
        );

        boolean ret = prefs.getBoolean(INSTALL_PREF_KEY, false);
        if (!ret) {
            // mark our first run
            prefs.edit().putBoolean(INSTALL_PREF_KEY, true).apply();
        }

        return ret;
    }

    private void notifyTopAds() {
        if (topAds != null) {
            listener.onAdsLoaded();
        }
    }

    private void notifyTrendingAds() {
        if (trendingAds != null) {
            listener.onAdsLoaded();
        }
    }

    private void notifyFeaturedAds() {
        if (featuredAds != null) {
            listener.onAdsLoaded();

        }
    }

    private void notifySecondAds() {
        if (secondAds != null) {
            listener.onAdsLoaded();
        }
    }

    /**
     * Any exception while building or queueing the request, such as a null AppController instance,
     * is printed and the request is skipped without notifying the listener.
     */
    private void requestAdsList() {

        try {
            String url = baseUrl+ AdsKeys.KEY_DISPLAY_ADS;
            AdsPostRequest adsPostRequest = new AdsPostRequest(this, Request.Method.POST, url, new AdsResponseListener(this), new AdsErrorListener(this));
            AppController.getInstance().addToRequestQueue(adsPostRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object whose places array holds entries with an id and an ads array of objects
     * carrying name, package_name and icon. Ids 1, 2, 4 and 7 fill topAds, secondAds, featuredAds
     * and trendingAds; other ids are ignored. For example, places with ids 1 then 7 give two
     * onAdsLoaded calls, the first while trendingAds is still empty.
     */
    void parseAdsJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("places");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject place = jsonArray.getJSONObject(i);
                if (place.getString("id").equalsIgnoreCase("1")) {
                    JSONArray placeAds = place.getJSONArray("ads");
                    for (int j = 0; j < placeAds.length(); j++) {
                        JSONObject ad = placeAds.getJSONObject(j);

                        // A missing key throws JSONException, which ends the whole parse: ads and
                        // notifications from earlier placements stay, later ones are lost.
                        String name = ad.getString("name");
                        String packageName = ad.getString("package_name");
                        String icon = ad.getString("icon");

                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        topAds.add(item);

                    }
                    // Notifies even when the placement's ads array is empty, so listeners must
                    // check list sizes themselves.
                    notifyTopAds();
                }

                if (place.getString("id").equalsIgnoreCase("2")) {
                    JSONArray placeAds = place.getJSONArray("ads");

                    for (int j = 0; j < placeAds.length(); j++) {

                        JSONObject ad = placeAds.getJSONObject(j);

                        String name = ad.getString("name");
                        String packageName = ad.getString("package_name");
                        String icon = ad.getString("icon");

                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        secondAds.add(item);

                    }
                    notifySecondAds();
                }

                if(place.getString("id").equalsIgnoreCase("4")) {
                    JSONArray placeAds = place.getJSONArray("ads");

                    for (int j = 0; j < placeAds.length(); j++) {
                        JSONObject ad = placeAds.getJSONObject(j);

                        String name = ad.getString("name");
                        String packageName = ad.getString("package_name");
                        String icon = ad.getString("icon");

                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        featuredAds.add(item);
                    }

                    notifyFeaturedAds();

                }

                if(place.getString("id").equalsIgnoreCase("7")) {

                    JSONArray placeAds = place.getJSONArray("ads");

                    for (int j = 0; j < placeAds.length(); j++) {

                        JSONObject ad = placeAds.getJSONObject(j);

                        String name = ad.getString("name");
                        String packageName = ad.getString("package_name");
                        String icon = ad.getString("icon");

                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        trendingAds.add(item);

                    }
                    notifyTrendingAds();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestDownloadApp() {
        try {
            // Reports the app's package name to the download_app endpoint; the reply is only
            // stored and logged.
            String url = baseUrl+ "download_app";
            DownloadRequest postRequest = new DownloadRequest(this,
                    Request.Method.POST, url,
                    new DownloadResponseListener(this),
                    new DownloadErrorListener(this));

            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
