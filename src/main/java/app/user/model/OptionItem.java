/*
 * Serializable text and value string pair, exposed both as public fields and through getters and
 * setters, with no checks.
 */
package app.user.model;

import java.io.Serializable;

/**
 * 功能：组织信息
 */
public class OptionItem implements Serializable {

    public String text;
    public String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
