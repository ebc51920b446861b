/*
 * Immutable record of one runtime permission result: its name, whether it was granted, and whether
 * a rationale should be shown. The two-argument constructor sets the rationale flag to false, and
 * equality and hashing use all three fields.
 */
package com.dalvetro.permissions;

public class Permission {
    /** 请求权限名称 */
    public final String name;

    /** 是否被允许 */
    public final boolean granted;

    /** 显示向用户解释，为什么需要该权限 */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a subclass instance never equals a Permission; name
        // must be non-null because it is dereferenced here and in hashCode.
        if (o == null || Permission.class != o.getClass()) return false;

        Permission other = (Permission) o;
        return granted == other.granted
                && shouldShowRequestPermissionRationale == other.shouldShowRequestPermissionRationale
                && name.equals(other.name);
    }

    @Override public int hashCode() {
        int result = name.hashCode();
        // Example: name hash h, granted true, rationale false gives 31*(31*h+1)+0 = 961h+31.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        return "Permission{"
                + "name='" + name + '\''
                + ", granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale
                + '}';
    }
}
