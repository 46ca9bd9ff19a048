/*
 * Application subclass that exposes its instance statically once created. It builds a Volley
 * request queue on first use and an image loader on top of that same queue. Requests go through
 * addToRequestQueue, and image loads go through getImageLoader, whose bitmap cache is checked
 * before the queue fetches anything.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.belrozo.videobox.VideoBoxApplication;

/**
 * The app's Application: one Volley request queue and one image loader (with a small in-memory
 * bitmap cache) shared by all screens and list adapters. It is the video part's VideoBoxApplication too.
 */
public class AppController extends VideoBoxApplication {
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Built on first use from the application context, and reused for every request after that.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null)
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // sizeOf is not overridden, so this LruCache counts entries rather than bytes. At
                // most 20 bitmaps stay cached whatever their size, and adding a 21st evicts the
                // least recently used.
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        return mImageLoader;
    }
}
