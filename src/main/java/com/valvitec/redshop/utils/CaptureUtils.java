/*
 * Builds scan-code strings and renders QR codes as bitmaps. generateQRCode and generateQRCodeGray
 * encode the content into a 500 by 500 bit matrix and pass it to a converter. That converter
 * paints set modules black, or in the app's _999999 colour, on a white background.
 */
package com.valvitec.redshop.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvitec.redshop.R;
import com.valvitec.integration.MyApplication;

/**
 * 二维码 扫码工具类
 */
public class CaptureUtils {

    /**
     * 获取扫码字符
     */
    public static String getScanCode(String doc) {
        // The trailing current time in milliseconds makes calls for the same doc give different
        // strings once the clock has advanced.
        return ArguConstant.BASE_FLAG + doc + "@" + System.currentTimeMillis();
    }


    /**
     * 生成黑色得二维码
     */
    public static Bitmap generateQRCode(String content) {
        BitMatrix matrix = null;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // If encoding throws, the error is printed and matrix stays null, so the conversion
            // below throws NullPointerException instead of returning a bitmap.
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        Bitmap mBitmap = bitMatrix2Bitmap(matrix);
        return mBitmap;
    }


    /**
     * 生成灰色的二维码
     *
     */
    public static Bitmap generateQRCodeGray(String content) {
        BitMatrix matrix = null;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // Same failure path as generateQRCode: a failed encode leaves matrix null for the
            // conversion.
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        Bitmap mBitmap = bitMatrix2BitmapGray(matrix);
        return mBitmap;
    }


    /**
     * 获取黑色的二维码bitmap
     *
     */
    public static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                // Pixels are stored row by row: module (i, j), at column i and row j, lands at
                // index i + j*w, which matches the stride w given to setPixels. With w 500, module
                // (3, 2) goes to index 1003.
                rawData[i + (j * w)] = color;
            }
        }

        // RGB_565 has no alpha channel, so the bitmap is fully opaque.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }


    /**
     * 获取灰色的二维码bitmap
     *
     */
    public static Bitmap bitMatrix2BitmapGray(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)) {
                    // The colour is looked up through the application's resources again for every
                    // dark module.
                    color = MyApplication.getInstance().getResources().getColor(R.color._999999);
                }
                rawData[i + (j * w)] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
