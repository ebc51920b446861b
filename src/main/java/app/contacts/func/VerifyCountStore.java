/*
 * Eagerly created singleton holding the verification-reminder count; writes are synchronized,
 * reads are not.
 */
package app.contacts.func;

public class VerifyCountStore {
    public static VerifyCountStore instance = new VerifyCountStore();
    public static VerifyCountStore getInstance() {
        return instance;
    }

    public int count = 0;
    public int getCount() {
        return count;
    }
    public synchronized void setCount(int count) {
        this.count = count;
    }
}
