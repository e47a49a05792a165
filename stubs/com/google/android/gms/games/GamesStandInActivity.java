// Stand-in for com.google.android.gms:play-services-games-v2 (Play Games), which no registry here
// serves and which is not rebuilt: the screen that answers the
// leaderboard and achievement intents: a leaderboard's best score on this device, or the note
// that no achievement is unlocked.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class GamesStandInActivity extends Activity {
    static final String LEADERBOARD = "leaderboard_";

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("play_games_standin", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String leaderboardId = getIntent().getStringExtra(LEADERBOARD);
        TextView text = new TextView(this);
        text.setTextSize(20);
        text.setPadding(32, 32, 32, 32);
        if (leaderboardId == null) {
            text.setText("Achievements\n\nNo achievement unlocked yet.");
        } else {
            long best = store(this).getLong(LEADERBOARD + leaderboardId, -1);
            text.setText("Leaderboard " + leaderboardId + "\n\n"
                    + (best < 0 ? "No score yet." : "Your best score: " + best));
        }
        setContentView(text);
    }
}
