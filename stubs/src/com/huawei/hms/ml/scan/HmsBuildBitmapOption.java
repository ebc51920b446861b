// Stand-in for Huawei Scan Kit's HmsBuildBitmapOption (com.huawei.hms:scan), because no registry we
// can reach serves Scan Kit. Options for ScanUtil.buildBitmap: a logo drawn in the middle of a QR code.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

public class HmsBuildBitmapOption {

    /**
     * Only the logo is held here; Scan Kit's Creator also sets the code colour, background colour
     * and margin.
     */
    public final Bitmap qrLogoBitmap;

    private HmsBuildBitmapOption(Bitmap qrLogoBitmap) {
        this.qrLogoBitmap = qrLogoBitmap;
    }

    public static class Creator {

        private Bitmap qrLogoBitmap;

        public Creator setQRLogoBitmap(Bitmap logo) {
            this.qrLogoBitmap = logo;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(qrLogoBitmap);
        }
    }
}
