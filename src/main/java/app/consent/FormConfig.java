/*
 * An immutable holder for the application that a form is built for.
 */
package app.consent;

import android.app.Application;

/**
 * Per-form settings: the application the form belongs to.
 */
public final class FormConfig {
    public final Application application;

    public FormConfig(Application application) {
        this.application = application;
    }
}
