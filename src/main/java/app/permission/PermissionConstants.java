/*
 * Constants only: Group reuses AndPermission's group arrays, and StoragePermissions builds small
 * arrays from Manifest permission names.
 */
package app.permission;

import android.Manifest;

import com.yanzhenjie.permission.runtime.Permission;

/**
 * Permission lists to request together, passed to PermissionRequestBuild.createPermissionRequestDialog.
 */
public final class PermissionConstants {

    /**
     * Private so that the class cannot be instantiated.
     */
    private PermissionConstants() {
    }

    /**
     * Permission groups, as AndPermission groups them.
     */
    public static final class Group {
        public static final String[] CAMERA = Permission.Group.CAMERA;
        public static final String[] STORAGE = Permission.Group.STORAGE;
    }

    /**
     * Single-purpose lists for taking photos and reading or saving files.
     */
    public static final class StoragePermissions {
        public static final String[] CAMERA = {Manifest.permission.CAMERA};
        public static final String[] READ_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
        /**
         * Holds both read and write, for screens that save files as well as read them.
         */
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
