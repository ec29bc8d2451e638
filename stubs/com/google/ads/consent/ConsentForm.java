package com.google.ads.consent;

/** Stand-in for the consent SDK's consent form: only the type of an unused field. */
public class ConsentForm {
}
