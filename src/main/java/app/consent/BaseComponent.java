/*
 * Lazily built process-wide singleton; the synchronized get makes concurrent first calls share one
 * ConsentComponent.
 */
package app.consent;

import android.app.Application;
import android.content.Context;

/**
 * One consent component per process, built on first use from the application context.
 */
public abstract class BaseComponent {

    public static BaseComponent instance;

    public static synchronized BaseComponent get(Context context) {
        if (instance == null) {
            // Whatever context is passed, the application context is used, so an activity is never
            // held here.
            instance = new ConsentComponent((Application) context.getApplicationContext());
        }
        return instance;
    }

    public abstract ConsentFormLauncher getConsentLauncher();

    public abstract ConsentFormHost getConsentHost();
}
