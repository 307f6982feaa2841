// Stand-in for AdMob's LoadAdError: an error code and message.
package h3;

public final class j_2 {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
