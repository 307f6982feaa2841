package customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * Receives a Custom Tabs session's callbacks; the session tasks call it on the main thread.
 */
public interface LayoutCard {
    void onNotify(int code, Bundle extras);

    void onNavigationEvent(Bundle extras, String key);

    void onRelationship(Bundle extras, String key);

    void onNavigation(int code, Uri uri, boolean flag, Bundle extras);

    void onResult(int code, int position, Bundle extras);
}
