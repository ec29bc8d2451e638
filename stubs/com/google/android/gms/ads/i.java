package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads SDK's banner view (an ad service): it keeps what it is given and fetches and shows no ad. */
public class i extends View {
    private g adSize;
    private String adUnitId;

    public i(Context context) {
        super(context);
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public g getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Loads an ad for the request: the stand-in fetches none. */
    public void b(f request) {
    }

    /** Destroys the banner: the stand-in holds nothing to release. */
    public void a() {
    }
}
