/*
 * Loads the MakSekure native library and declares native methods; AdsLoader takes its base URL
 * from MitAdsService.
 */
package thm.applock.secret.MitUtils;

import android.content.Context;

public class LoadMakSekure {

    Context context;

    static {
        System.loadLibrary("MakSekure");
    }

    public LoadMakSekure(Context c){
        this.context=c;
    }

    public native String xsdjzfrop();
    public native String MitAdsService();
}
