/*
 * Keeps one shared pair of contact badges, keyed by BadgeKeys.FIRST and BadgeKeys.SECOND, and
 * pushes every change to registered listeners. The constructor fills both keys before any update,
 * so every public update call finds its badge. Callers get the manager through getInstance,
 * register with addListener, change counts with addBadge, setBadge or setSecondBadge, and detach
 * with removeListener. Each change runs on the calling thread and notifies listeners in the order
 * they were added.
 */
package app.contacts.func;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 标记manager
 */
public class BadgeManager {
    public interface BadgeListener {
        void onBadgeChanged(ContactBadge badge);
    }
    public SparseArray<ContactBadge> badges = new SparseArray<>();

    public List<BadgeListener> listeners;

    public BadgeManager() {
        listeners = new ArrayList<>();
        initBadges(badges);
    }

    public static BadgeManager instance;

    public static synchronized BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }

        return instance;
    }

    /**
     * 添加标记
     */
    public final void addBadge(int badgeId) {
        // Adds badgeId to the FIRST badge's current count, so a negative value decrements: 3 plus
        // -5 gives -2, which is stored as 0.
        updateBadge(badgeId, true, BadgeKeys.FIRST);
    }

    /**
     * 设置标签
     */
    public final void setBadge(int badgeId) {
        updateBadge(badgeId, false, BadgeKeys.FIRST);
    }

    public void removeListener(BadgeListener listener) {
        // A null or never-added listener returns here without changing the list.
        if (!listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    public final void setSecondBadge(int badgeId) {
        updateBadge(badgeId, false, BadgeKeys.SECOND);
    }

    public void addListener(BadgeListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    private final void initBadges(SparseArray<ContactBadge> initing) {
        initing.put(BadgeKeys.FIRST, new ContactBadge(BadgeKeys.FIRST));
        initing.put(BadgeKeys.SECOND, new ContactBadge(BadgeKeys.SECOND));
    }

    /**
     * i is the amount and id is the badge key. Only the additive path clamps at zero; the
     * replacing path stores i as given. Every update clears the indicator dot, and all listeners
     * receive the same ContactBadge instance rather than a copy.
     */
    private final void updateBadge(int i, boolean secondBadge, int id) {
        final ContactBadge badge = badges.get(id);
        if (badge == null) {
            return;
        }

        int offset = i;
        int base = badge.getUnread();
        if (secondBadge) {
            offset = base + offset;
            if (offset < 0) {
                offset = 0;
            }
        }

        badge.setUnread(offset);
        badge.setIndicator(false);

        for (BadgeListener listener : listeners) {
            listener.onBadgeChanged(badge);
        }
    }
}
