/*
 * Static holder with no methods for the best-results preferences handle and the record values;
 * store starts null, and nothing here assigns or reads it.
 */
package app.settings;

import com.badlogic.gdx.Preferences;

/**
 * Best results, kept in the "game_statistics_solitaire" preferences (store): highscore
 * highscore_best, moves moves_best, minutes minutes_best, seconds seconds_best, bestTimeMs
 * best_time_score_ms.
 */
public final class BestResults {
    public static Preferences store;
    public static int highscore;
    public static int moves;
    public static int minutes;
    public static int seconds;
    public static int bestTimeMs;
}
