package customtabs;

import android.os.Bundle;

public final class RelationshipTask implements Runnable {
    public final String key;
    public final SessionStub session;
    public final Bundle extras;

    public RelationshipTask(SessionStub sessionStub, String str, Bundle bundle) {
        this.session = sessionStub;
        this.key = str;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        LayoutCard layoutCard = this.session.host;
        String str = this.key;
        // The host receives the extras before the key, the reverse of the constructor's argument
        // order.
        layoutCard.onRelationship(this.extras, str);
    }
}
