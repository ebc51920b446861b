package app.shared.core.helper;

/**
 * Helper for a screen's network requests. UnionPicShowActivity keeps a field of this type but
 * makes no call on it, so it has no members yet.
 */
public class RequestHelper {
}
