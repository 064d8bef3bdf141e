/*
 * The Application subclass stores itself in a static field in onCreate, so code without a Context
 * can reach it through getInstance. It builds one Volley request queue and one image loader on
 * first use and reuses them across the app. It also records the time the process started, which
 * serves as the session start.
 */
package com.brimenix.amarsticker.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: one Volley queue and image loader for the whole app, and the start time of the
 * tab session that StickerTabActivity logs.
 */
public class AppController extends Application {

    /**
     * Set once, in milliseconds since the epoch, when the Application object is created.
     */
    public static long sessionStartTimeTabWise;

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sessionStartTimeTabWise = System.currentTimeMillis();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The queue is built on the application context, so it does not keep any activity
            // alive.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache's default sizeOf counts entries, so this cache holds at most 20 bitmaps
                // whatever their size, and evicts the least recently used one first.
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
        }
        return mImageLoader;
    }

    /**
     * The public Amar_Sticker folder that the DownloadManager requests of the app write into,
     * ending in "/".
     */
    public static String getStickerDownloadDirectory() {
        // The trailing slash lets callers append a file name directly, as ShareSticker does with
        // title + ".png".
        return Environment.getExternalStoragePublicDirectory("Amar_Sticker").getPath() + "/";
    }
}
