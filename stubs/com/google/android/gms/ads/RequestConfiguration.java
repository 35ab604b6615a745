// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app run, shows no
// ad and sends nothing over a network. Only the members that the app calls are here.
package com.google.android.gms.ads;

import java.util.List;

/** No request is ever sent, so the configuration keeps nothing. */
public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
