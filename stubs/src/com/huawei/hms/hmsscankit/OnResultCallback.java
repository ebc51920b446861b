// Stand-in for Huawei Scan Kit's OnResultCallback (com.huawei.hms:scan), because no registry we can
// reach serves Scan Kit.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {

    void onResult(HmsScan[] result);
}
