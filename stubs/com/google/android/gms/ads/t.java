package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ads SDK's request configuration: the settings that apply to every ad request. */
public class t {
    private final List<String> testDeviceIds;
    private final int tagForChildDirectedTreatment;
    private final String maxAdContentRating;
    private final int tagForUnderAgeOfConsent;

    private t(a_2 builder) {
        testDeviceIds = new ArrayList<>(builder.testDeviceIds);
        tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
        maxAdContentRating = builder.maxAdContentRating;
        tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    /** A builder that starts from this configuration. */
    public a_2 e() {
        a_2 builder = new a_2();
        builder.e(testDeviceIds).c(tagForChildDirectedTreatment).b(maxAdContentRating);
        return builder.d(tagForUnderAgeOfConsent);
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }

    public int getTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    public static class a_2 {
        private List<String> testDeviceIds = new ArrayList<>();
        private int tagForChildDirectedTreatment = -1;
        private String maxAdContentRating = "";
        private int tagForUnderAgeOfConsent = -1;

        /** Sets the test device ids. */
        public a_2 e(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        /** Sets the child-directed tag. */
        public a_2 c(int tag) {
            // Any int is kept here, unlike the SDK, which ignores values other than -1, 0 and 1.
            tagForChildDirectedTreatment = tag;
            return this;
        }

        /** Sets the maximum ad content rating. */
        public a_2 b(String rating) {
            maxAdContentRating = rating;
            return this;
        }

        /** Sets the under-age-of-consent tag. */
        public a_2 d(int tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        /** Builds the configuration. */
        public t a() {
            return new t(this);
        }
    }
}
