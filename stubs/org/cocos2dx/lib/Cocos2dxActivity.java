package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.d_2;

/**
 * Stand-in for the game engine's activity (the engine is not rebuilt): no GL view and no native
 * library; it only keeps the activity that onCreate set.
 */
public class Cocos2dxActivity extends d_2 {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    /** Without the engine's view there are no virtual buttons to show or hide. */
    public void setEnableVirtualButton(boolean value) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
