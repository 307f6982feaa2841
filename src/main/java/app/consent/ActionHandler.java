/*
 * Callers queue each action on getExecutor and run handleAction there, as ConsentForm.choose does.
 */
package app.consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Handles one kind of action sent by a consent form.
 */
public interface ActionHandler {
    Executor getExecutor();

    boolean handleAction(String action, JSONObject data);
}
