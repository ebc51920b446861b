/*
 * Wraps one public, mutable string value that is set at construction.
 */
package app.api.model;

public class Payload {
    public String value;

    public Payload(String value) {
        this.value = value;
    }
}
