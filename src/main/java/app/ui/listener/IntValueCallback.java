/*
 * Single-method callback that hands one int to its implementer.
 */
package app.ui.listener;

public interface IntValueCallback {
    void onIntValue(int i);
}
