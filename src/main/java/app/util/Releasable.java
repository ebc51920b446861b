/*
 * Declares a single release method for objects that free held resources.
 */
package app.util;

public interface Releasable {
    void release();
}
