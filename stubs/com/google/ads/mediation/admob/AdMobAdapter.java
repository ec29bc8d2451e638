package com.google.ads.mediation.admob;

/** Stand-in for the ads SDK's AdMob adapter: only its class is named, as the key of network extras. */
public class AdMobAdapter {
}
