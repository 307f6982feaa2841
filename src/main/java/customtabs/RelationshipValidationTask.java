/*
 * All five fields are final and set once in the constructor, so run() can execute on any later
 * turn and still pass exactly the constructed values. The Uri and the Bundle are held by
 * reference.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * Captures a relationship validation result's arguments so the host call can run later as a Runnable.
 */
public final class RelationshipValidationTask implements Runnable {
    public final int relation;
    public final boolean result;
    public final SessionStub session;
    public final Uri requestedOrigin;
    public final Bundle extras;

    /**
     * Parameters follow the host method's order, so each maps one to one; relation and result pass
     * through without checks.
     */
    public RelationshipValidationTask(SessionStub sessionStub, int relation, Uri requestedOrigin, boolean result, Bundle bundle) {
        this.session = sessionStub;
        this.relation = relation;
        this.requestedOrigin = requestedOrigin;
        this.result = result;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // Arguments reach the host in constructor order: relation, origin, result, extras.
        this.session.host.onRelationshipValidationResult(this.relation, this.requestedOrigin, this.result, this.extras);
    }
}
