package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.toolbox.al;
import com.android.volley.toolbox.s;
import com.android.volley.u;
import com.android.volley.z;

public class AppController extends Application {

    public static final String logTag = AppController.class
            .getSimpleName();

    private z requestQueue;
    private s imageLoader;

    private static AppController instance;

    /**
     * Returns null until onCreate has stored the application instance.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public z getRequestQueue() {
        if (requestQueue == null) {
            // Created lazily on first use, then reused for the rest of the process.
            requestQueue = al.a(getApplicationContext());
        }

        return requestQueue;
    }

    public s getImageLoader() {
        // Makes sure requestQueue is set before the image loader is built from it.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new s(this.requestQueue, new BitmapLruCache());
        }
        return this.imageLoader;
    }

    public <T> void addToRequestQueue(u<T> req, String tag) {
        // A null or empty tag falls back to logTag.
        req.a(TextUtils.isEmpty(tag) ? logTag : tag);
        getRequestQueue().a(req);
    }

    public <T> void addToRequestQueue(u<T> req) {
        req.a(logTag);
        getRequestQueue().a(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing if the queue was never created.
        if (requestQueue != null) {
            requestQueue.a(tag);
        }
    }
}
