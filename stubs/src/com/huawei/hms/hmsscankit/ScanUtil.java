// Stand-in for Huawei Scan Kit's ScanUtil (com.huawei.hms:scan), because no registry we can reach
// serves Scan Kit. Codes are really encoded and decoded, with ZXing (com.google.zxing:core).
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanUtil {

    private static final int[] TYPES = {
            HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.AZTEC_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE,
            HmsScanBase.PDF417_SCAN_TYPE, HmsScanBase.CODE39_SCAN_TYPE, HmsScanBase.CODE93_SCAN_TYPE,
            HmsScanBase.CODE128_SCAN_TYPE, HmsScanBase.EAN13_SCAN_TYPE, HmsScanBase.EAN8_SCAN_TYPE,
            HmsScanBase.ITF14_SCAN_TYPE, HmsScanBase.UPCCODE_A_SCAN_TYPE, HmsScanBase.UPCCODE_E_SCAN_TYPE,
            HmsScanBase.CODABAR_SCAN_TYPE};
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.PDF_417, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODABAR};

    /** Draws content as a code of the given type, black on white, width x height pixels. */
    public static Bitmap buildBitmap(String content, int type, int width, int height,
                                     HmsBuildBitmapOption option) throws WriterException {
        BarcodeFormat format = formatOf(type);
        if (format == null) {
            throw new WriterException("unsupported code type " + type);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Margin and black-on-white colours are fixed in this stub, whereas Scan Kit takes them
        // from the HmsBuildBitmapOption.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap logo = option == null ? null : option.qrLogoBitmap;
        if (logo != null && format == BarcodeFormat.QR_CODE) {
            // The logo covers a fifth of the code's side, which QR error correction tolerates.
            int side = Math.min(w, h) / 5;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    /** Reads the codes of the asked types in a still image; an empty array when there is none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        HmsScan scan = decode(bitmap, options == null ? HmsScanBase.ALL_SCAN_TYPE : options.mode,
                options != null && options.photoMode);
        return scan == null ? new HmsScan[0] : new HmsScan[]{scan};
    }

    static HmsScan decode(Bitmap bitmap, int mode, boolean tryHarder) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            if (mode == HmsScanBase.ALL_SCAN_TYPE || (mode & TYPES[i]) != 0) {
                formats.add(FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        MultiFormatReader reader = new MultiFormatReader();
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException e2) {
                return null;
            }
        }
        return new HmsScan(result.getText(), typeOf(result.getBarcodeFormat()));
    }

    private static BarcodeFormat formatOf(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return FORMATS[i];
            }
        }
        return null;
    }

    private static int typeOf(BarcodeFormat format) {
        for (int i = 0; i < FORMATS.length; i++) {
            if (FORMATS[i] == format) {
                return TYPES[i];
            }
        }
        return HmsScanBase.ALL_SCAN_TYPE;
    }
}
