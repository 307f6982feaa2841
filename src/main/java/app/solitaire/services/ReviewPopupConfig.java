/*
 * Holds the thresholds that decide when to show the review popup, backed by remote config. The
 * constructor takes the default RemoteConfig from AppRegistry, loads key/value defaults from an
 * XML resource into it, activates fetched values and applies the fetch interval. loadRemoteConfig
 * copies the config values into the fields, and shouldShowReviewPopup decides from those fields.
 * loadRemoteConfig must run first: until then reviewPopupEnabled is false and every check returns
 * false.
 */
package app.solitaire.services;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import appcore.AppRegistry;

import async.TaskResult;
import async.TaskResults;

import com.solririo.androary.solitaire.R;
import com.solririo.androary.solitaire.Solitaire;

import executors.ImmediateExecutor;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.ActivationTask;
import remoteconfig.ApplySettingsTask;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigProvider;
import remoteconfig.RemoteConfigSettings;

public final class ReviewPopupConfig {
    public final RemoteConfig remoteConfig;
    /**
     * The constructor values 8, true and 3600 seconds hold only until loadRemoteConfig overwrites
     * them.
     */
    public long firstPopupMinGamesPlayed;
    public boolean firstPopupAllConditionsMustBeMet;
    public long eternalPopupDeltaTime;

    // from /xml/remote_config_defaults.xml
    public boolean reviewPopupEnabled;
    public boolean showReviewPopupAtAppStart;
    public long firstPopupMinAppStarts;
    /**
     * Held in seconds; shouldShowReviewPopup multiplies it by 1000 to compare with milliseconds.
     */
    public long firstPopupMinActiveTime;

    public final Solitaire activity;

    public ReviewPopupConfig(final Solitaire activity) {
        firstPopupMinGamesPlayed = 8;
        firstPopupAllConditionsMustBeMet = true;
        eternalPopupDeltaTime = 3600; // seconds
        
        this.activity = activity;

        AppRegistry app = AppRegistry.getInstance();
        // The registry is checked as not deleted before its components are read.
        app.checkNotDeleted();
        this.remoteConfig = ((RemoteConfigProvider) app.components.get(RemoteConfigProvider.class)).getDefault();

        HashMap defaults = new HashMap();
        Context context = this.remoteConfig.context;
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // A small state machine reads the XML: START_TAG records the tag name, TEXT fills
                // key or value by that name, and the END_TAG of an entry commits the pair. For
                // example <entry><key>a</key><value>b</value></entry> stores a→b.
                XmlResourceParser xmlParser = resources.getXml(R.xml.remote_config_defaults);
                String key = null;
                String textTag = null;
                String value = null;
                
                for(int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
                    if(eventType == XmlPullParser.START_TAG) {
                        textTag = xmlParser.getName();
                    } else {
                        if(eventType != XmlPullParser.END_TAG) {
                            if(eventType == XmlPullParser.TEXT && textTag != null) {
                                // Sentinel meaning the tag is neither key nor value.
                                int tagIndex = 65535;

                                // The case constants match the tag's hash, and equals then
                                // confirms the name, so a hash collision cannot pick the wrong
                                // tag.
                                switch(textTag.hashCode()) {
                                    case 106079:
                                        if(textTag.equals("key")) {
                                            tagIndex = 0;
                                        }
                                        break;
                                    case 111972721:
                                        if(textTag.equals("value")) {
                                            tagIndex = 1;
                                        }
                                }

                                if(tagIndex != 0) {
                                    if(tagIndex != 1) {
                                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                    } else {
                                        value = xmlParser.getText();
                                    }
                                } else {
                                    key = xmlParser.getText();
                                }
                            }
                        } else {
                            if(xmlParser.getName().equals("entry")) {
                                // An entry missing its key or value is dropped with a warning; a
                                // repeated key overwrites the earlier value. Both fields are reset
                                // so that nothing carries into the next entry.
                                if(key != null && value != null) {
                                    defaults.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }

                                key = null;
                                value = null;
                            }
                            // Every closing tag clears textTag, so text between tags is not taken
                            // as a key or value.
                            textTag = null;
                        }
                    }
                }
                xmlParser.close();
            }
        } catch (XmlPullParserException | IOException ex) {
            // Entries parsed before the error stay in the map and are still stored as defaults
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
        }

        try {
            com.google.firebase.remoteconfig.internal.b_2.a_2 containerBuilder = com.google.firebase.remoteconfig.internal.b_2.c();
            containerBuilder.a = new JSONObject(defaults);
            com.google.firebase.remoteconfig.internal.b_2 configContainer = containerBuilder.a();
            // The parsed defaults are written to the defaults store as one container.
            TaskResult applyDefaultsTask = this.remoteConfig.defaultsStore.put(configContainer);
            applyDefaultsTask.addSuccessListener(ImmediateExecutor.INSTANCE, new com.badlogic.gdx.graphics.g2d.b_2());
        } catch (JSONException ex) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
            TaskResults.forResult(null);
        }

        RemoteConfig config = this.remoteConfig;
        TaskResult<com.google.firebase.remoteconfig.internal.b_2> fetchedTask = config.fetchedStore.get();
        TaskResult<com.google.firebase.remoteconfig.internal.b_2> activatedTask = config.activatedStore.get();
        // Activation waits until both the fetched and the activated stores have loaded.
        TaskResults.whenAll(fetchedTask, activatedTask).continueWith(config.executor, new ActivationTask(config, fetchedTask, activatedTask));

        long minimumFetchIntervalInSeconds = this.remoteConfig.getLong("minimum_fetch_interval_in_seconds");
        RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
        settingsBuilder.minimumFetchInterval = com.google.firebase.remoteconfig.internal.c_2.i;
        // A negative interval read from config makes this constructor throw.
        if (minimumFetchIntervalInSeconds < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumFetchIntervalInSeconds
                    + " is an invalid argument");
        }
        settingsBuilder.minimumFetchInterval = minimumFetchIntervalInSeconds;
        RemoteConfigSettings settings = new RemoteConfigSettings(settingsBuilder);
        TaskResults.call(new ApplySettingsTask(config, settings), config.executor);
    }

    /**
     * appStarts of 0 always returns false, as does a disabled popup. With a timestamp of 0, the
     * first-popup thresholds apply: with min starts 3, min active time 600 s (600000 ms) and min
     * games 8, the inputs 5 starts, 300000 ms and 10 games fail in all-conditions mode but pass in
     * any-condition mode.
     */
    public final boolean shouldShowReviewPopup(int appStarts, int gamesPlayed, long firstInstallOrLastPopupTime, long activeTimeMS) {
        if (appStarts == 0) {
            return false;
        }

        if (!reviewPopupEnabled) {
            return false;
        }

        long minAppStarts = firstPopupMinAppStarts;
        long minActiveTime = firstPopupMinActiveTime * 1000;
        long minGames = firstPopupMinGamesPlayed;

        boolean conditionsMet;
        if (firstInstallOrLastPopupTime == 0) {
            if (firstPopupAllConditionsMustBeMet) {
                conditionsMet = (appStarts >= minAppStarts)
                    && (activeTimeMS >= minActiveTime)
                    && (gamesPlayed >= minGames);
            } else {
                conditionsMet = (appStarts >= minAppStarts)
                    || (activeTimeMS >= minActiveTime)
                    || (gamesPlayed >= minGames);
            }
            return conditionsMet;
        }

        // A positive timestamp is a milliseconds epoch time. The popup repeats once the elapsed
        // whole seconds reach eternalPopupDeltaTime; a negative timestamp returns false.
        if (firstInstallOrLastPopupTime > 0) {
            return ((System.currentTimeMillis() - firstInstallOrLastPopupTime) / 1000) >= eternalPopupDeltaTime;
        }

        return false;
    }

    /**
     * Reads the current config values, from the activated config or the XML defaults, into the
     * fields used by shouldShowReviewPopup.
     */
    public final void loadRemoteConfig() {
        RemoteConfig instance = remoteConfig;
        instance.getLong("minimum_fetch_interval_in_seconds");

        //Prepare remoteConfig
        reviewPopupEnabled = instance.getBoolean("review_popup_enabled");
        showReviewPopupAtAppStart = instance.getBoolean("show_review_popup_at_app_start");
        firstPopupAllConditionsMustBeMet = instance.getBoolean("first_popup_all_conditions_must_be_met");
        eternalPopupDeltaTime = instance.getLong("eternal_popup_delta_time_in_seconds");
        firstPopupMinActiveTime = instance.getLong("first_popup_min_active_time_in_seconds");
        firstPopupMinAppStarts = instance.getLong("first_popup_min_app_starts");
        firstPopupMinGamesPlayed = instance.getLong("first_popup_min_games_played");
    }
}
