// Stand-in for the transport runtime: the two clocks, scheduler, uploader and work initializer it was built from.
package runtime;

import com.google.android.gms.internal.play_billing.i2_2;

import config.Config;
import time.TimeSource;
import timing.Clock;
import timing.Timer;

public final class RuntimeService {
    public final TimeSource eventClock;
    public final i2_2 uptimeClock;
    public final Config scheduler;
    public final Clock uploader;
    public final Timer workInitializer;

    public RuntimeService(TimeSource eventClock, i2_2 uptimeClock, Config scheduler, Clock uploader, Timer workInitializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.workInitializer = workInitializer;
    }
}
