/*
 * Loads a consent form's JSON from the consent server and presents its first two choices as a
 * two-button dialog. load must succeed before show, which reads content unchecked; choose then
 * queues every storage action of the picked choice, followed by a notification that reaches the
 * dismiss listener through handler.
 */
package app.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import consent.ConsentRequester;

import core.PrivacyOptionsDismissListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A consent form. Its content (a title and the choices, each with the storage actions it applies)
 * is fetched from the consent server at the address the last consent-info answer names.
 */
public final class ConsentForm {
    public final Handler handler;
    public final FormStore store;
    public final ConsentStorageHandler storageHandler;
    /**
     * Null until a load succeeds; a failed load leaves any earlier content in place.
     */
    public JSONObject content;

    public ConsentForm(Application application, FormConfig config, Handler handler, SerialExecutor executor,
            FormStore store, ConsentStorageHandler storageHandler, ConsentStatusTracker statusTracker,
            ConsentFormPrefs prefs) {
        this.handler = handler;
        this.store = store;
        this.storageHandler = storageHandler;
    }

    /**
     * False when the last answer names no form or the form can't be fetched.
     */
    public final boolean load() {
        JSONObject answer = (JSONObject) store.privacyForm.get();
        // optString gives an empty string when the answer has no form entry, so both a missing
        // answer and a missing entry end here as false.
        String path = answer == null ? "" : answer.optString("form");
        if (path.isEmpty()) {
            return false;
        }
        try {
            // The path is appended to the server address as it is; a network failure or a reply
            // that isn't a JSON object lands in the catch.
            content = new JSONObject(ConsentRequester.exchange(ConsentRequester.serverUrl() + path, null));
            return true;
        } catch (Exception e) {
            Log.w("UserMessagingPlatform", "Failed to load the consent form.", e);
            return false;
        }
    }

    /**
     * Shows the choices as a dialog. The chosen choice's actions run in order on the storage
     * handler's executor; the dismiss listener is told on the main thread after them.
     */
    public final void show(Activity activity, final PrivacyOptionsDismissListener listener) {
        // Expects at least two choices: a missing array or entry throws NullPointerException when
        // the buttons are built.
        final JSONArray choices = content.optJSONArray("choices");
        DialogInterface.OnClickListener onChoice = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button picks choice 0, any other button choice 1.
                choose(choices.optJSONObject(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1), listener);
            }
        };
        // Not cancelable, so back or an outside tap can't close it without a choice.
        new AlertDialog.Builder(activity)
                .setTitle(content.optString("title"))
                .setCancelable(false)
                .setPositiveButton(choices.optJSONObject(0).optString("label"), onChoice)
                .setNegativeButton(choices.optJSONObject(1).optString("label"), onChoice)
                .show();
    }

    final void choose(JSONObject choice, final PrivacyOptionsDismissListener listener) {
        // A choice without an actions array throws before anything is queued.
        JSONArray actions = choice.optJSONArray("actions");
        for (int i = 0; i < actions.length(); i++) {
            final JSONObject action = actions.optJSONObject(i);
            storageHandler.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    storageHandler.handleAction(action.optString("action"), action.optJSONObject("args"));
                }
            });
        }
        storageHandler.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Posted to handler so the listener runs on its thread, not on the executor's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(null);
                    }
                });
            }
        });
    }
}
