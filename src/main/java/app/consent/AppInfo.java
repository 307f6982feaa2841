/*
 * Mutable holder with public fields and no checks; all start null.
 */
package app.consent;

/**
 * The app's package name, label and version code as sent with a consent request.
 */
public final class AppInfo {
    public String packageName;
    public String appName;
    public String version;
}
