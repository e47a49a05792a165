// Stand-in for com.google.android.gms:play-services-games-v2 (Play Games), which no registry here
// serves and which is not rebuilt: leaderboards, each keeping the best
// score submitted to it on this device.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class LeaderboardsClient {
    private final Context context;
    private final SharedPreferences store;

    LeaderboardsClient(Context context) {
        this.context = context;
        store = GamesStandInActivity.store(context);
    }

    public void submitScore(String leaderboardId, long score) {
        String key = GamesStandInActivity.LEADERBOARD + leaderboardId;
        if (score > store.getLong(key, -1)) {
            store.edit().putLong(key, score).apply();
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(context, GamesStandInActivity.class)
                .putExtra(GamesStandInActivity.LEADERBOARD, leaderboardId));
    }
}
