// Stand-in for the host interface a tracker component exposes.
package tracking;

import android.content.Context;

public interface ServiceHost {
    Presenter getPresenter();

    Storage getStorage();

    logging.Logger getLogger();

    Context getContext();

    settings.HostSettings getConfig();
}
