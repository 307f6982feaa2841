/*
 * Holds the component by reference for ConsentFormHost.loadForm; it builds nothing itself.
 */
package app.consent;

/**
 * Gives the form host access to the component it builds form graphs from.
 */
public final class ComponentModule {
    public final ConsentComponent component;

    public ComponentModule(ConsentComponent component) {
        this.component = component;
    }
}
