// Stand-in for Google Play Games' LeaderboardsClient.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/**
 * Keeps the best score submitted to each leaderboard in SharedPreferences; the leaderboards intent
 * carries them all.
 */
public class LeaderboardsClient {
    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("gms_leaderboards", Context.MODE_PRIVATE);
    }

    public void submitScore(String leaderboardId, long score) {
        if (score > scores.getLong(leaderboardId, Long.MIN_VALUE))
            scores.edit().putLong(leaderboardId, score).commit();
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        for (Map.Entry<String, ?> e : scores.getAll().entrySet())
            intent.putExtra(e.getKey(), (Long) e.getValue());
        TaskCompletionSource<Intent> source = new TaskCompletionSource<>();
        source.setResult(intent);
        return source.getTask();
    }
}
