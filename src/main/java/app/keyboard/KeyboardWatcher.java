/*
 * Contract for keyboard detectors: set a callback, start watching, then close.
 */
package app.keyboard;

import input.KeyboardCallback;

public interface KeyboardWatcher {
    void setCallback(KeyboardCallback callback);

    void close();

    void start();
}
