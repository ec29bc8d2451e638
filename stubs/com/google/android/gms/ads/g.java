package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's ad size: an adaptive banner size that keeps its width in dp. */
public class g {
    private final int width;

    private g(int width) {
        this.width = width;
    }

    /** The adaptive banner size for the given width in dp. */
    public static g a(Context context, int width) {
        return new g(width);
    }

    public int getWidth() {
        return width;
    }
}
