package org.cocos2dx.cpp.dialog;

import java.util.ArrayList;
import java.util.List;

/** An ad network, with its privacy policy address and the providers that serve through it. */
public class GDPRNetwork {
    private final String name;
    final String privacyUrl;
    /**
     * Each instance owns this mutable list, and copy() gives a separate one.
     */
    final List<GDPRSubNetwork> subNetworks = new ArrayList<>();

    public GDPRNetwork(String name, String privacyUrl) {
        this.name = name;
        this.privacyUrl = privacyUrl;
    }

    public String getName() {
        return name;
    }

    /** A copy with a list of sub-networks of its own. */
    public GDPRNetwork copy() {
        GDPRNetwork network = new GDPRNetwork(name, privacyUrl);
        // addAll copies only the references, so the GDPRSubNetwork objects stay shared with the
        // original.
        network.addSubNetworks(subNetworks);
        return network;
    }

    public void addSubNetwork(GDPRSubNetwork subNetwork) {
        subNetworks.add(subNetwork);
    }

    public void addSubNetworks(List<GDPRSubNetwork> subNetworks) {
        this.subNetworks.addAll(subNetworks);
    }
}
