// Stand-in for com.google.android.gms:play-services-games-v2 (Play Games), which no registry here
// serves and which is not rebuilt: achievements, of which the stand-in
// knows none.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AchievementsClient {
    private final Context context;

    AchievementsClient(Context context) {
        this.context = context;
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(context, GamesStandInActivity.class));
    }
}
