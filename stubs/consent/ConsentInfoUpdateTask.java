// Stand-in for UMP's consent-info update task: runs the request on the requester's executor and reports on the main thread.
package consent;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.solririo.androary.solitaire.Solitaire;

import consentapi.FormError;

public final class ConsentInfoUpdateTask implements Runnable {
    public final ConsentRequester requester;
    public final Solitaire activity;
    public final at parameters;
    public final t5.b_2.a_2 successListener;
    public final t5.b_2.c_2 failureListener;

    public ConsentInfoUpdateTask(ConsentRequester requester, Solitaire activity, at parameters,
            t5.b_2.a_2 successListener, t5.b_2.c_2 failureListener) {
        this.requester = requester;
        this.activity = activity;
        this.parameters = parameters;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public final void run() {
        try {
            requester.request(activity, parameters);
            MainThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    successListener.a();
                }
            });
        } catch (Throwable e) {
            final FormError error = e instanceof zzg
                    ? ((zzg) e).a()
                    : new zzg(1, "Caught exception when trying to request consent info update: " + e).a();
            MainThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    failureListener.b(error);
                }
            });
        }
    }
}
