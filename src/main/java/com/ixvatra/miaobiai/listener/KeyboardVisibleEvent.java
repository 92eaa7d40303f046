/*
 * Wraps one public boolean, isVisible, set by the constructor and still writable afterwards.
 */
package com.ixvatra.miaobiai.listener;

public class KeyboardVisibleEvent {
    public boolean isVisible;

    public KeyboardVisibleEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
