/*
 * Mutable holder for the settings of one consent request; every field is public and starts as
 * null.
 */
package app.consent;

import com.google.android.gms.internal.ads.u80;
import com.google.android.gms.internal.play_billing.a4_2;

import java.util.List;
import java.util.Map;

public final class ConsentConfig {

  public u80 screenInfo;

  public a4_2 metadata;

  public Boolean underAge;

  public String appId;

  public Map storedValues;

  public AppInfo appInfo;

  public DeviceInfo deviceInfo;

  public List debugModes;

  public String languageTag;
}
