package org.cocos2dx.cpp.dialog.helper;

import org.cocos2dx.cpp.dialog.GDPRLocation;
import org.cocos2dx.cpp.dialog.GDPRSubNetwork;

import java.util.List;

/** What was learnt before the consent dialog is shown: the location and the loaded sub-networks. */
public class GDPRPreperationData {
    /**
     * Empty when the consent SDK update fails. The list is kept as given, not copied.
     */
    private final List<GDPRSubNetwork> subNetworks;
    private final GDPRLocation location;

    public GDPRPreperationData(List<GDPRSubNetwork> subNetworks, GDPRLocation location) {
        this.subNetworks = subNetworks;
        this.location = location;
    }

    public List<GDPRSubNetwork> getSubNetworks() {
        return subNetworks;
    }

    public GDPRLocation getLocation() {
        return location;
    }
}
