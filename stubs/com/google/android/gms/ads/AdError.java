// Stand-in for com.google.android.gms:play-services-ads (Google Mobile Ads), which no registry
// here serves and which is not rebuilt: an error with its message.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
