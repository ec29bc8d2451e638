package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad listener: empty callbacks for the app to override. */
public abstract class c_2 {
    /** The ad was closed. */
    public void A() {
    }

    /** The ad finished loading. */
    public void M() {
    }
}
