// Stand-in for Huawei ML Kit's ID-card capture result (com.huawei.hms:ml-computer-card-icr-cn),
// because no registry we can reach serves ML Kit.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {

    /**
     * Fewer fields than ML Kit's result, which also has address and birthday.
     */
    public String name;
    public String sex;
    public String idNum;
    public Bitmap cardBitmap;
}
