// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app run, shows no
// ad and sends nothing over a network. Only the members that the app calls are here.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
