/*
 * Contract for reaching the topmost activity and for finishing every activity of a given class.
 */
package app.activity;

import android.app.Activity;

public interface ActivityProvider {
    void finishActivitiesOf(Class<?> cls);
    Activity getTopActivity();
}
