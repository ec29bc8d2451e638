package org.cocos2dx.cpp.dialog;

/** The networks that a setup can name. */
public class GDPRDefinitions {
    /**
     * This one instance is shared, so addSubNetwork on it changes every setup that names it.
     */
    public static final GDPRNetwork ADMOB = new GDPRNetwork("AdMob", "https://policies.google.com/privacy");
}
