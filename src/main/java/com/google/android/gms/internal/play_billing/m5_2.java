package com.google.android.gms.internal.play_billing;

import com.badlogic.gdx.Preferences;

/**
 * Best results, kept in the "game_statistics_solitaire" preferences (A): v highscore_best,
 * w moves_best, x minutes_best, y seconds_best, z best_time_score_ms.
 */
public final class m5_2 {
    public static Preferences A;
    public static int v;
    public static int w;
    public static int x;
    public static int y;
    public static int z;
}
