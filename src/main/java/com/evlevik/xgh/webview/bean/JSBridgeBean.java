/*
 * Holds the action type, page and parameter strings of a bridge call. Each getter returns an empty
 * string in place of a null or empty field, so callers can compare or parse the values without
 * null checks.
 */
package com.evlevik.xgh.webview.bean;

import com.dalvetro.common.utils.StringUtil;

public class JSBridgeBean {

    /**
     * Public fields may also be assigned directly; the getters normalize them either way.
     */
    public String actionType;
    public String page;
    public String param;

    public String getActionType() {
        if (StringUtil.isEmpty(actionType)) {
            return "";
        }
        return actionType;
    }

    public String getPage() {
        if (StringUtil.isEmpty(page)) {
            return "";
        }
        return page;
    }

    public String getParam() {
        if (StringUtil.isEmpty(param)) {
            return "";
        }
        return param;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }


    public void setPage(String page) {
        this.page = page;
    }


    public void setParam(String param) {
        this.param = param;
    }

}
