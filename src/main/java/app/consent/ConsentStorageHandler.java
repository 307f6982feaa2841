/*
 * Handles two storage actions from the consent form: clear removes listed preference keys, and
 * write stores typed values. Each key is resolved to a preferences file and an entry name. Edits
 * are batched per file in a ConsentStorageWriter and committed together at the end. After a write,
 * collected consent-purpose values are translated into Firebase Analytics consent settings, with
 * the Firebase methods found by reflection and cached in the shared ConsentState. Unknown actions
 * return false; both known actions return true even when some or all keys fail.
 */
package app.consent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.e10;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConsentStorageHandler implements ActionHandler {

  public final Application application;
  public final ConsentFormPrefs prefsSource;
  public final Executor executor;
  public final ConsentAnalyticsBridge analyticsBridge;

  public ConsentStorageHandler(
      Application application,
      ConsentFormPrefs prefsSource,
      ConsentAnalyticsBridge analyticsBridge,
      Executor executor) {
    this.application = application;
    this.prefsSource = prefsSource;
    this.executor = executor;
    this.analyticsBridge = analyticsBridge;
  }

  @Override
  public final Executor getExecutor() {
    return executor;
  }

  @Override
  public final boolean handleAction(String action, JSONObject data) {

    // A null action throws NullPointerException from the string switch.
    switch (action) {
      case "clear":
        {
          JSONArray array = data.optJSONArray("keys");
          // A missing or empty keys array is logged and still reported as handled.
          if (array == null || array.length() == 0) {
            Log.d(
                "UserMessagingPlatform",
                "Action[" + "clear" + "]: wrong args." + data.toString());
            return true;
          }

          // The set drops duplicate keys, so each key is removed once.
          Set keys = new HashSet<>();
          int length = array.length();
          for (int idx = 0; idx < length; ++idx) {
            String key = array.optString(idx);
            // Entries that TextUtils.isEmpty rejects are logged with their index and skipped.
            if (TextUtils.isEmpty(key)) {
              Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: " + idx);
            } else {
              keys.add(key);
            }
          }

          // The writer keeps one editor per preferences file, so all keys in the same file are
          // removed in a single commit.
          ConsentStorageWriter writer = new ConsentStorageWriter(this.application);
          for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
            String key = i.next();
            // The resolved r field is used as the preferences file name and s as the entry name; a
            // null result means the key is skipped.
            e10 storageData = StorageKeyResolver.resolve(this.application, key);
            if (storageData == null) {
              Log.d("UserMessagingPlatform", "clearKeys: unable to process key: " + key);
              continue;
            }

            String file = (String) storageData.r;
            // A file's editor is opened only the first time that file is seen.
            if (!writer.editors.containsKey(file)) {
              writer.editors.put(
                  file, writer.context.getSharedPreferences(file, Context.MODE_PRIVATE).edit());
            }
            ((SharedPreferences.Editor) writer.editors.get(file)).remove((String) storageData.s);
          }

          // commit writes each file synchronously, and its boolean result is ignored.
          for (SharedPreferences.Editor ed : (Collection<SharedPreferences.Editor>) writer.editors.values()) {
            ed.commit();
          }

          return true;
        }
      case "write":
        {
          ConsentStorageWriter writer = new ConsentStorageWriter(this.application);
          // Every top-level key in data is a storage key, and the type of its value picks the
          // typed put.
          for (Iterator<String> keyIterator = data.keys(); keyIterator.hasNext(); ) {
            String key = keyIterator.next();
            Object val = data.opt(key);

            Log.d("UserMessagingPlatform", "Writing to storage: [" + key + "] " + val);

            // Keys the resolver cannot map are logged and skipped without being added to
            // writtenKeys.
            e10 entryOrNull = StorageKeyResolver.resolve(writer.context, key);
            if (entryOrNull == null) {
              Log.d("UserMessagingPlatform", "Failed writing key: " + key);
              continue;
            }

            String entryKey = (String) entryOrNull.s;
            String prefFile = (String) entryOrNull.r;

            if (!writer.editors.containsKey(prefFile)) {
              writer.editors.put(
                  prefFile,
                  writer
                      .context
                      .getSharedPreferences(prefFile, android.content.Context.MODE_PRIVATE)
                      .edit());
            }

            SharedPreferences.Editor prefs = (SharedPreferences.Editor) writer.editors.get(prefFile);

            // Only integer values can feed the analytics map; a key listed in analyticsKeys is
            // copied there under its resolved entry name.
            if (val instanceof Integer) {
              prefs.putInt(entryKey, (Integer) val);
              if (ConsentStorageWriter.analyticsKeys.contains(entryKey)) {
                writer.analyticsValues.put(entryKey, (Integer) val);
              }

              // writtenKeys records the original key, not the resolved entry name, for each value
              // stored.
              this.prefsSource.writtenKeys.add(key);

            } else if (val instanceof Long) {
              prefs.putLong(entryKey, (Long) val);

              this.prefsSource.writtenKeys.add(key);

            } else if (val instanceof Double) {
              // Doubles are narrowed to float, so precision beyond float is lost; for example 0.1
              // is stored as 0.1f.
              prefs.putFloat(entryKey, ((Double) val).floatValue());

              this.prefsSource.writtenKeys.add(key);

            } else if (val instanceof Float) {
              prefs.putFloat(entryKey, (Float) val);

              this.prefsSource.writtenKeys.add(key);

            } else if (val instanceof Boolean) {
              prefs.putBoolean(entryKey, (Boolean) val);

              this.prefsSource.writtenKeys.add(key);

            } else if (val instanceof String) {
              prefs.putString(entryKey, (String) val);

              this.prefsSource.writtenKeys.add(key);

            } else {
              // Any other type, such as a nested object, an array or JSONObject.NULL, is logged
              // and skipped.
              Log.d("UserMessagingPlatform", "Failed writing key: " + key);
              continue;
            }
          }
          // The written-key set is saved on every write, even when no key succeeded.
          this.prefsSource
              .sharedPreferences
              .edit()
              .putStringSet("written_values", this.prefsSource.writtenKeys)
              .commit();

          for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) writer.editors.values()) {
            editor.commit();
          }
          // Firebase is updated only when more than one analytics value was collected; for
          // example, a write that yields only IABTCF_gdprApplies skips this block.
          if (writer.analyticsValues.size() > 1) {
            ConsentAnalyticsBridge bridge = this.analyticsBridge;
            ConsentState state = bridge.state;
            boolean isFirebaseAvailable;
            // The cached flag avoids repeating the reflective lookup on later writes.
            if (state.firebaseAvailable.get() != null) {
              isFirebaseAvailable = (boolean) state.firebaseAvailable.get();
            } else {
              // Without a context, Firebase is marked unavailable for this state and is not looked
              // up again.
              if (state.context == null) {
                state.firebaseAvailable.set(false);
                isFirebaseAvailable = false;
              } else {
                // Firebase is resolved reflectively so it stays optional at runtime.
                try {
                  Method m = FirebaseAnalytics.class.getDeclaredMethod("getInstance", Context.class);
                  Object instance = m.invoke(null, state.context);
                  state.analyticsInstance.set(instance);
                  state.setConsentMethod.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", Map.class));
                  Method statusValueOf = FirebaseAnalytics.ConsentStatus.class.getDeclaredMethod("valueOf", String.class);
                  Method typeValueOf = FirebaseAnalytics.ConsentType.class.getDeclaredMethod("valueOf", String.class);
                  state.consentStatusParser.set(statusValueOf);
                  state.consentTypeParser.set(typeValueOf);
                  state.firebaseAvailable.set(true);
                  isFirebaseAvailable = true;
                } catch (Exception e) {
                  Log.w("UserMessagingPlatform", "No Firebase class found. ", e);
                  state.firebaseAvailable.set(false);
                  isFirebaseAvailable = false;
                }
              }
            }

            if (isFirebaseAvailable) {
              Context context = bridge.context;
              // Manifest metadata is read once and cached; if reading fails it stays null and is
              // tried again on the next write.
              if (bridge.state.metadataBundle.get() == null) {
                try {
                  bridge.state.metadataBundle.set(
                      packages.PackageInfoReader.from(context)
                          .getApplicationInfo(PackageManager.GET_META_DATA, context.getPackageName())
                          .metaData);
                } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                  Log.w("UserMessagingPlatform", "Failed to get metadata. ", e);
                }
              }
              // gdprApplies drives the eu_consent_policy default below and may be null when that
              // key was not collected.
              Integer gdprApplies = (Integer) writer.analyticsValues.get("IABTCF_gdprApplies");
              Map<String, String> map = new HashMap<>();

              // Each purpose key maps to a Firebase consent type and to the manifest key holding
              // its default; keys outside the four purposes are skipped.
              for (String purposeKey : (Set<String>) writer.analyticsValues.keySet()) {
                if (purposeKey.equals("IABTCF_gdprApplies")) continue;

                String fbAnalyticType;
                String defaultsKey;
                switch (purposeKey) {
                    case "UMP_CoMoAdUserDataPurposeConsentStatus":
                      fbAnalyticType = "AD_USER_DATA";
                      defaultsKey = "google_analytics_default_allow_ad_user_data";
                      break;
                      
                  case "UMP_CoMoAdPersonalizationPurposeConsentStatus":
                    fbAnalyticType = "AD_PERSONALIZATION";
                    defaultsKey = "google_analytics_default_allow_ad_personalization_signals";
                    break;
                    
                  case "UMP_CoMoAdStoragePurposeConsentStatus":
                    fbAnalyticType = "AD_STORAGE";
                    defaultsKey = "google_analytics_default_allow_ad_storage";
                    break;
                    
                  case "UMP_CoMoAnalyticsStoragePurposeConsentStatus":
                    fbAnalyticType = "ANALYTICS_STORAGE";
                    defaultsKey = "google_analytics_default_allow_analytics_storage";
                    break;
                  default:
                    continue;
                }

                Integer status = (Integer) writer.analyticsValues.get(purposeKey);
                // A status of -1 leaves that consent type unset.
                if (status == -1) {
                  continue;
                }

                // 1 grants, 2 denies, 4 sets nothing, 5 uses the manifest default, and anything
                // else is logged; for example, UMP_CoMoAdStoragePurposeConsentStatus = 2 gives
                // AD_STORAGE -> DENIED.
                switch (status) {
                  case 1:
                    map.put(fbAnalyticType, "GRANTED");
                    break;
                  case 2:
                    map.put(fbAnalyticType, "DENIED");
                    break;
                  case 4:
                    break;
                  case 5:
                    boolean isGranted;
                    Object defaultValue = null;
                    // Only Boolean or String metadata values count as defaults; any other type is
                    // treated as missing.
                    if (bridge.state.metadataBundle.get() != null) {
                      Object x = ((Bundle) bridge.state.metadataBundle.get()).get(defaultsKey);
                      if (x != null) {
                        if (x instanceof Boolean) defaultValue = x;
                        else if (x instanceof String) defaultValue = x;
                      }
                    }
                    if (defaultValue == null) {
                      Log.w("UserMessagingPlatform", "No default metadata");
                    } else if (defaultValue instanceof Boolean) {
                      // A boolean default maps directly, with true giving GRANTED and false giving
                      // DENIED.
                      isGranted = (boolean) defaultValue;
                      if (isGranted) {
                        isGranted = true;
                      } else {
                        isGranted = false;
                      }
                      if (isGranted) {
                        map.put(fbAnalyticType, "GRANTED");
                      } else {
                        map.put(fbAnalyticType, "DENIED");
                      }
                    } else if (defaultValue instanceof String
                        && defaultValue.equals("eu_consent_policy")
                        && (fbAnalyticType.equals("AD_PERSONALIZATION")
                                || fbAnalyticType.equals("AD_USER_DATA"))
                        && gdprApplies != null) {
                      // With the eu_consent_policy string, only ad personalization and ad user
                      // data follow gdprApplies: 1 denies and any other value grants; for example,
                      // gdprApplies 0 with status 5 for AD_USER_DATA gives GRANTED.
                      if (gdprApplies == 1) {
                        map.put(fbAnalyticType, "DENIED");
                      } else {
                        map.put(fbAnalyticType, "GRANTED");
                      }
                    } else {
                      // Other strings, other consent types or a missing gdprApplies leave the type
                      // unset.
                      Log.w(
                          "UserMessagingPlatform", "Failed to get the default eu_consent_policy value.");
                    }
                    break;
                  default:
                    Log.w("UserMessagingPlatform", "Invalid CoMo consent status: " + status);
                }
              }
              Log.d("UserMessagingPlatform", "Update Firebase: " + map.toString());
              // Names are converted to Firebase enums through the cached valueOf methods; a pair
              // that fails is logged and dropped while the rest continue.
              Map<Enum, Enum> firebaseConsent = new HashMap<>();
              for (String key : map.keySet()) {
                Enum keyEnum;
                Enum value;
                try {
                  keyEnum = (Enum) ((Method) bridge.state.consentTypeParser.get()).invoke(null, key);
                  value = (Enum) ((Method) bridge.state.consentStatusParser.get()).invoke(null, map.get(key));
                  firebaseConsent.put(keyEnum, value);
                } catch (Exception e) {
                  Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", e);
                }
              }

              // setConsent is called only when at least one consent type was converted.
              if (bridge.state.setConsentMethod.get() != null && !firebaseConsent.isEmpty()) {
                try {
                  ((Method) bridge.state.setConsentMethod.get()).invoke(bridge.state.analyticsInstance.get(), firebaseConsent);
                } catch (Exception e) {
                  Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", e);
                }
              }
            }

            // The collected values are cleared after the Firebase step, whether or not Firebase
            // was available.
            writer.analyticsValues.clear();
          }
          return true;
        }
    }
    return false;
  }
}
