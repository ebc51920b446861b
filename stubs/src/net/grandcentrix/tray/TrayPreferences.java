// Stand-in for the Tray library's net.grandcentrix.tray.TrayPreferences, because no registry
// serves Tray (it was only published to JCenter). See core/Preferences for how values are kept.
package net.grandcentrix.tray;

import android.content.Context;

import net.grandcentrix.tray.core.Preferences;

/**
 * Preferences of one module; version is the module's data version.
 */
public class TrayPreferences extends Preferences {

    public TrayPreferences(Context context, String module, int version) {
        super(context, module, version);
    }
}
