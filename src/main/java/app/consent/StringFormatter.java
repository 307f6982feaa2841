/*
 * Formats a string in a lenient way: each "%s" takes the next argument in turn, and a failing
 * toString never stops the output.
 */
package app.consent;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormatter {
    /**
     * The arguments are replaced in place by their strings, so the caller's array is modified. A
     * null array or null template throws NullPointerException.
     */
    public static String lenientFormat(String str, Object... objArr) {
        Object obj;
        for (int i = 0; i < objArr.length; i++) {
            Object obj2 = objArr[i];
            if (obj2 == null) {
                obj = "null";
            } else {
                try {
                    obj = obj2.toString();
                } catch (Exception e) {
                    // When toString throws, the class name and identity hash are logged at WARNING
                    // and the output shows a placeholder instead.
                    String str2 = obj2.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj2));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    StringBuilder sb = new StringBuilder("Exception during lenientFormat for ");
                    sb.append(str2);
                    logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", sb.toString(), e);
                    obj = "<" + str2 + " threw " + e.getClass().getName() + ">";
                }
            }
            objArr[i] = obj;
        }
        // The capacity allows about 16 characters per argument as a starting estimate.
        StringBuilder sb2 = new StringBuilder(objArr.length * 16 + str.length());
        int i2 = 0;
        int i3 = 0;
        // Stops when arguments or placeholders run out. With ("%s %s", "x"), the second "%s" stays
        // literal and the result is "x %s".
        while (i2 < objArr.length) {
            int indexOf = str.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb2.append(str, i3, indexOf);
            sb2.append(objArr[i2]);
            i3 = indexOf + 2;
            i2++;
        }
        sb2.append(str, i3, str.length());
        // Leftover arguments are listed in brackets. For example, ("a %s b", 1, 2) gives "a 1 b
        // [2]".
        if (i2 < objArr.length) {
            sb2.append(" [");
            sb2.append(objArr[i2]);
            for (int i4 = i2 + 1; i4 < objArr.length; i4++) {
                sb2.append(", ");
                sb2.append(objArr[i4]);
            }
            sb2.append(']');
        }
        return sb2.toString();
    }
}
