// Stand-in for HMS Core's ActivityMgr (com.huawei.hms:base), because no registry we can reach
// serves HMS Core. Keeps the application HMS kits were initialised with.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        // Only stores the application; HMS Core's ActivityMgr also tracks the current activity.
        this.application = application;
    }
}
