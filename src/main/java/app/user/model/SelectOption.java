/*
 * Serializable option with text, title and value strings, each a public field with a plain getter
 * and setter; nothing here checks or links the three.
 */
package app.user.model;

import java.io.Serializable;

/**
 * 功能：组织信息
 */
public class SelectOption implements Serializable {

    public String text;
    public String title;
    public String value;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
