package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's interstitial (an ad service): no ad is fetched or shown; a load
 * completes on the main looper's next turn, and then the ad is loaded and the listener told.
 */
public class n {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private c_2 listener;
    private f request;
    private boolean loaded;

    public n(Context context) {
    }

    /** Sets the ad unit id: the stand-in requests nothing with it. */
    public void f(String adUnitId) {
    }

    /** Loads an ad for the request. */
    public void c(f request) {
        this.request = request;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.M();
                }
            }
        });
    }

    public f getRequest() {
        return request;
    }

    /** Sets the ad listener. */
    public void d(c_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }
}
