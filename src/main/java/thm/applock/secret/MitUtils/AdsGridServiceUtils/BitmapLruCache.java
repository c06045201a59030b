/*
 * Memory cache for Volley's ImageLoader that keys bitmaps by URL and measures their size in
 * kilobytes.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements
        ImageLoader.ImageCache {

    public BitmapLruCache() {
        this(getDefaultLruCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Integer division: a 100 by 100 ARGB_8888 bitmap has 400 row bytes, so 40000 / 1024
        // counts as 39; bitmaps under 1 KB count as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    public static int getDefaultLruCacheSize() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // One eighth of the heap limit, e.g. a 256 MB limit gives 262144 KB and a 32768 KB cache.
        final int cacheSize = maxMemory / 8;

        return cacheSize;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

}
