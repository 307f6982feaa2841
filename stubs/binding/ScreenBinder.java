// Stand-in for the transport runtime's work scheduler: the context, the event store and the scheduling mode.
package binding;

import inject.InstanceProvider;
import ui.Screen;

public final class ScreenBinder {
    public final InstanceProvider contextProvider;
    public final InstanceProvider eventStoreProvider;
    public final Screen screen;

    public ScreenBinder(InstanceProvider contextProvider, InstanceProvider eventStoreProvider, Screen screen) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.screen = screen;
    }
}
