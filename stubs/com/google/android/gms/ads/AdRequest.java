/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest; the served SDK reports no ad load under
 * Robolectric (see README). No request is ever sent, so nothing it is given is kept.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
