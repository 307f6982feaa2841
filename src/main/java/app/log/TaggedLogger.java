/*
 * Debug logger for one Android tag. The constructor builds a bracketed prefix from optional
 * parameters and finds the lowest enabled log level once; debug then formats, prefixes and logs a
 * message only if DEBUG is enabled.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

public final class TaggedLogger {
   public final int level;
   public final String prefix;
   public final String tag;

   public TaggedLogger(String tag, String... parms) {
      String prefix = "";
      int len = parms.length;
      if (len != 0) {
         StringBuilder builder = new StringBuilder();
         builder.append('[');

         for (int i = 0; i < len; i++) {
            String parm = parms[i];
            if (builder.length() > 1) {
               builder.append(",");
            }

            builder.append(parm);
         }

         // For example, parms {"a","b"} give the prefix "[a,b] "; with no parms the prefix stays
         // empty.
         prefix = builder.append("] ").toString();
      }

      this.prefix = prefix;
      this.tag = tag;
      int tagLength = tag.length();

      if (!(tagLength <= 23)) {
         throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23));
      } else {
         // Scans from VERBOSE (2) up to ASSERT (7); if no level is loggable, level ends at 8 and
         // debug never logs.
         int loggableType = 2;
         while(loggableType <= 7 && !Log.isLoggable(tag, loggableType)) {
            ++loggableType;
         }
         this.level = loggableType;
      }
   }

   public final void debug(String format, Object... params) {
      if (this.level <= 3) {
         if (params.length > 0) {
            // Formats with Locale.US only when arguments are given, so a bare message containing %
            // is logged unchanged.
            format = String.format(Locale.US, format, params);
         }

         format = this.prefix.concat(format);
         Log.d(this.tag, format);
      }

   }
}
