package org.cocos2dx.cpp.dialog;

/** Where the consent SDK places the device. */
public enum GDPRLocation {
    IN_EEA_OR_UNKNOWN,
    NOT_IN_EEA
}
