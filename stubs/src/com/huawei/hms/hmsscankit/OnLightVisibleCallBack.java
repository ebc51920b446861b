// Stand-in for Huawei Scan Kit's OnLightVisibleCallBack (com.huawei.hms:scan), because no registry
// we can reach serves Scan Kit.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {

    void onVisibleChanged(boolean visible);
}
