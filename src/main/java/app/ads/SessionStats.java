package app.ads;

/**
 * Static session statistics shared singleton.
 */
public final class SessionStats {
   public static boolean initialized = false;
   public static int interstitialCount = 0;
   public static int sessionCount = 0;
   public static int gamesPlayed = 0;
   public static long activeTime = 0L;
   public static long startTime = -1L;
   public static long firstLaunchTime = 0L;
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
    * Called once per JVM session; records the session start and accumulates the elapsed time.
    */
   public static void recordSession() {
      // Only the first call in a process counts; later calls do nothing.
      if (!initialized) {
         initialized = true;
         long now = System.currentTimeMillis();
         startTime = now;
         // Post-increment: sc is the count before this session is added.
         int sc = sessionCount++;
         long last = lastSessionTime;
         // With no earlier session time, nothing is added to totalSeconds.
         if (last > 0L) {
            // Integer division drops the remainder; e.g. 90,500 ms adds 90 seconds.
            long elapsed = (now - last) / 1000L;
            long total = (totalSeconds += elapsed);
            long avg = total / (long) sessionCount;
         }
      }
   }
}
