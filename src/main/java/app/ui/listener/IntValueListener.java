/*
 * Single-method listener receiving one int, with the same shape as IntValueCallback.
 */
package app.ui.listener;

public interface IntValueListener {
    void onIntValue(int value);
}
