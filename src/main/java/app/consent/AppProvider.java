/*
 * Marker interface for providers that DoubleCheckProvider.of accepts for wrapping.
 */
package app.consent;

public interface AppProvider extends Provider {}
