/*
 * Builds a new RuntimeService on each get from the current config, clock and timer, plus a
 * TimeSource built with 0.
 */
package app.consent;

import com.google.android.gms.internal.play_billing.i2_2;

public final class ConsentFormFactory implements inject.InstanceProvider {

  /**
   * All three references must be set before get, since get casts and dereferences each of them.
   */
  public Object configProviderRef;
  public Object clockProviderRef;
  public Object timerProviderRef;

  @Override
  public Object get() {
    return new runtime.RuntimeService(new time.TimeSource(0), new i2_2(1), (config.Config) ((config.ConfigProvider) configProviderRef).get(),
            (timing.Clock) ((timing.ClockProvider) clockProviderRef).get(), (timing.Timer) ((timing.TimerProvider) timerProviderRef).get());
  }
}
