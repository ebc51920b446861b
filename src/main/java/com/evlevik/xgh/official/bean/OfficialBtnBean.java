/*
 * Holds one menu entry's name, url and nested items in public fields, with getters that return
 * them unchanged. Both this class and the nested item class are Serializable, so a whole entry can
 * be placed in an Intent or Bundle.
 */
package com.evlevik.xgh.official.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a service account's bottom menu. An entry with sub_button items opens a popup
 * listing them; one without opens its own url.
 */
public class OfficialBtnBean implements Serializable {

    public String name;
    public String url;
    public List<OfficialTwoBtnBean> sub_button;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<OfficialTwoBtnBean> getSub_button() {
        return sub_button;
    }

    /**
     * One item of a menu entry's popup; tapping it opens its url.
     */
    public static class OfficialTwoBtnBean implements Serializable {

        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
