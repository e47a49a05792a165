// Stand-in for com.google.android.gms:play-services-ads (Google Mobile Ads), which no registry
// here serves and which is not rebuilt: the class whose name keys the
// AdMob network extras of a request (such as "npa").
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
