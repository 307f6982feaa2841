package app.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Static session statistics shared singleton.
 */
public final class SessionStats {
   /** Keeps app starts, games played, active time and the last review prompt across starts. */
   public static Preferences store;
   public static boolean initialized = false;
   public static int interstitialCount = 0;
   public static int sessionCount = 0;
   public static int gamesPlayed = 0;
   public static long activeTime = 0L;
   public static long startTime = -1L;
   public static long lastReviewPromptTime = 0L;
   public static long lastSessionTime = 0L;
   public static long totalMillis = 0L;
   public static long totalSeconds = 0L;
   public static long sessionStartMillis = 0L;
   public static int movesMade = 0;
   public static int gamesWon = 0;
   public static int gamesLost = 0;
   public static int hintsUsed = 0;
   public static int undosUsed = 0;
   public static int reviewPromptCount = 0;

   /**
    * Called once per JVM session; reads the counts kept from earlier starts, records the session start and
    * accumulates the elapsed time.
    */
   public static void recordSession() {
      // Only the first call in a process counts; later calls do nothing.
      if (!initialized) {
         initialized = true;
         if (store == null) store = Gdx.app.getPreferences("session_stats");
         sessionCount = store.getInteger("app_starts", 0);
         gamesPlayed = store.getInteger("games_played", 0);
         activeTime = store.getLong("active_time_ms", 0L);
         lastReviewPromptTime = store.getLong("last_review_prompt", 0L);
         long now = System.currentTimeMillis();
         startTime = now;
         sessionCount++;
         long last = lastSessionTime;
         // With no earlier session time, nothing is added to totalSeconds.
         if (last > 0L) {
            // Integer division drops the remainder; e.g. 90,500 ms adds 90 seconds.
            totalSeconds += (now - last) / 1000L;
         }
      }
   }

   /** Adds the time since startTime (set at start) to activeTime and stores the counts for the next start. */
   public static void save() {
      long now = System.currentTimeMillis();
      activeTime += now - startTime;
      store.putInteger("app_starts", sessionCount);
      store.putInteger("games_played", gamesPlayed);
      store.putLong("active_time_ms", activeTime);
      store.putLong("last_review_prompt", lastReviewPromptTime);
      store.flush();
   }
}
