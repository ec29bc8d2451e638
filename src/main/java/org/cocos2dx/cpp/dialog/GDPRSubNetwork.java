package org.cocos2dx.cpp.dialog;

/** An ad provider that serves through a network. */
public class GDPRSubNetwork {
    /**
     * These fields are package-private because showDialog reads them directly.
     */
    final String name;
    final String privacyUrl;

    public GDPRSubNetwork(String name, String privacyUrl) {
        this.name = name;
        this.privacyUrl = privacyUrl;
    }
}
