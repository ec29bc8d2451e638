package com.google.android.gms.ads;

/** Stand-in for the ads SDK's entry point: it holds the request configuration in force. */
public class q {
    private static t requestConfiguration = new t.a_2().a();

    /** The request configuration in force. */
    public static t a() {
        return requestConfiguration;
    }

    /** Sets the request configuration. */
    public static void c(t configuration) {
        requestConfiguration = configuration;
    }
}
