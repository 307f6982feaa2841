/*
 * Answers consent questions from stored state. canRequestAds and getPrivacyOptionsStatus read the
 * statuses last saved in ConsentFormPrefs, so they answer even before any request has run in this
 * session. The requester and its FormStore are held for the request side. Two flags record whether
 * a consent-info update was called and whether a retry is running, and each is guarded by its own
 * lock so any thread reads the latest value.
 */
package app.consent;

import com.google.android.gms.internal.ads.at;

import consent.ConsentRequester;

/**
 * Consent information: the request state and the statuses from the last valid response, which
 * are kept in the prefs across runs.
 */
public final class ConsentFormLauncher {
    public final ConsentFormPrefs prefs;
    public final ConsentRequester requester;
    public final FormStore formManager;
    public final Object requestLock = new Object();
    public boolean requestCalled;
    public at requestParameters;
    /**
     * A separate lock from requestLock, so checking or setting the retry flag never waits on the
     * request state.
     */
    public final Object retryLock = new Object();
    public boolean retryInProgress;

    public ConsentFormLauncher(ConsentFormPrefs prefs, ConsentRequester requester, FormStore formManager) {
        this.prefs = prefs;
        this.requester = requester;
        this.formManager = formManager;
    }

    /**
     * Ads may be requested once consent is not required or has been obtained.
     */
    public final boolean canRequestAds() {
        int status = prefs.getConsentStatus();
        // A fresh install has no saved status and reads 0, so ads are refused until a status of 1
        // or 3 has been saved.
        return status == 1 || status == 3;
    }

    /**
     * Privacy options requirement: 1 unknown, 2 not required, 3 required.
     */
    public final int getPrivacyOptionsStatus() {
        return prefs.getPrivacyOptionsStatus();
    }

    public final boolean isConsentInfoUpdateCalled() {
        synchronized (requestLock) {
            return requestCalled;
        }
    }

    public final boolean isRetryRequestInProgress() {
        synchronized (retryLock) {
            return retryInProgress;
        }
    }

    public final void setRetryInProgress(boolean inProgress) {
        synchronized (retryLock) {
            retryInProgress = inProgress;
        }
    }
}
