// Stand-in for Play Games leaderboards: it keeps each board's best score, and its screen shows it.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> sBestScores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        sBestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("score", sBestScores.get(leaderboardId)));
    }
}
