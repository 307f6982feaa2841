/*
 * Debug options: force the form to show, override the detected geography, or preview messages.
 */
package app.consent;

public enum FormDebugMode {

    DEBUG_PARAM_UNKNOWN,

    ALWAYS_SHOW,

    GEO_OVERRIDE_EEA,

    GEO_OVERRIDE_REGULATED_US_STATE,

    GEO_OVERRIDE_OTHER,

    GEO_OVERRIDE_NON_EEA,

    PREVIEWING_DEBUG_MESSAGES;

    FormDebugMode() {
    }
}
