/*
 * Renders a string as a black-on-white QR bitmap and can stamp a scaled logo over its centre.
 * generateBitmapWithLogo checks its input, encodes with ZXing, copies the module matrix into an
 * ARGB pixel array and then calls addLogo, which draws onto that same bitmap in place.
 */
package com.alralix.club.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ZxingUtil {

    /**
     * Encodes content as a QR code of the given size, with logo (may be null) scaled to about a
     * fifth of the code and drawn in its centre. Returns null when the content cannot be encoded.
     */
    public static Bitmap generateBitmapWithLogo(String content, int width, int height, Bitmap logo) {
        // Rejecting non-positive sizes up front keeps the pixel array and createBitmap below from
        // getting zero or negative dimensions.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //高容错，中间的logo不影响识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Sets a one-module quiet zone; QRCodeWriter stretches the code to the requested size, so
        // a smaller margin gives larger modules.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix;
        try {
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        // Row-major: index y * width + x, matching setPixels with stride width; a 200×200 code
        // fills 40000 ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap qrBitmap, Bitmap logo) {
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        // Makes the logo's drawn width a fifth of the code's. Example: a 500 px code and a 200 px
        // logo give scale = 500 / 5 / 200 = 0.5, so the logo draws 100 px wide, with its height
        // scaled by the same factor.
        float scale = qrWidth / 5f / logo.getWidth();
        Canvas canvas = new Canvas(qrBitmap);
        canvas.save();
        // Scaling about the bitmap's centre keeps the logo, placed centred in unscaled coordinates
        // on the next line, centred after scaling.
        canvas.scale(scale, scale, qrWidth / 2f, qrHeight / 2f);
        canvas.drawBitmap(logo, (qrWidth - logo.getWidth()) / 2f, (qrHeight - logo.getHeight()) / 2f, null);
        // Undoes the scale; the canvas draws straight into qrBitmap, which is why nothing is
        // returned.
        canvas.restore();
    }
}
