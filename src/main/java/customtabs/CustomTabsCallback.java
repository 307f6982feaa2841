/*
 * The task classes in this package store a callback's arguments and call the matching method here
 * from run(), so each parameter order below is the order those tasks pass.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * Receives a Custom Tabs session's callbacks; the session tasks call it on the main thread.
 */
public interface CustomTabsCallback {
    void onNavigationEvent(int navigationEvent, Bundle extras);

    void extraCallback(Bundle args, String callbackName);

    void onPostMessage(Bundle extras, String message);

    void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras);

    void onActivityResized(int height, int width, Bundle extras);
}
