// Stand-in for com.google.android.gms:play-services-games-v2 (Play Games), which no registry here
// serves and which is not rebuilt: the answer of a sign-in.
package com.google.android.gms.games;

public final class AuthenticationResult {
    private final boolean authenticated;

    AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
