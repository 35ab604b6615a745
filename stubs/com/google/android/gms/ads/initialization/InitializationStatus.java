// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app run, shows no
// ad and sends nothing over a network. Only the members that the app calls are here.
package com.google.android.gms.ads.initialization;

/** The state of initialization; the stand-in has no adapters to report on. */
public interface InitializationStatus {
}
