// Stand-in for com.google.android.gms:play-services-games-v2 (Play Games), which no registry here
// serves and which is not rebuilt: sign-in, which always succeeds and
// is remembered on this device.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GamesSignInClient {
    private final SharedPreferences store;

    GamesSignInClient(Context context) {
        store = GamesStandInActivity.store(context);
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(store.getBoolean("signed_in", false)));
    }

    public Task<AuthenticationResult> signIn() {
        store.edit().putBoolean("signed_in", true).apply();
        return isAuthenticated();
    }
}
