/*
 * Mutable unread count and red-dot flag for one badge with a fixed id; BadgeManager changes it in
 * place and hands it to listeners.
 */
package app.contacts.func;

import java.io.Serializable;

/**
 * contact badge 数字
 */
public class ContactBadge implements Serializable {
    public static final long serialVersionUID = -2101649256143239157L;
    public final int id;
    public int unread; // 未读数
    public boolean indicator; // 小红点

    public ContactBadge(int id) {
        this.id = id;
        this.unread = 0;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * The dot shows only when there is no count: unread 2 with indicator true gives false, while
     * unread 0 returns the flag.
     */
    public boolean isIndicatorVisible() {
        return !(unread > 0) && indicator;
    }

    public int getUnreadCount() {
        return unread;
    }

    public int getId() {
        return id;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public ContactBadge copy() {
        ContactBadge copy = new ContactBadge(id);
        copyTo(copy);
        return copy;
    }

    /**
     * id is final and is not transferred; copy builds its target with the same id first.
     */
    public void copyTo(ContactBadge target) {
        target.unread = unread;
        target.indicator = indicator;
    }
}
