/*
 * Renders text as a QR code bitmap with zxing. createQRImage encodes the text and paints each
 * module black or white, and createQRCode builds on it by drawing a scaled logo over the centre of
 * the same bitmap.
 */
package com.app.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code bitmaps (zxing core), plain or with a logo in the middle. Null when the text is empty or
 * cannot be encoded.
 */
public class CreateBitMap {

    public static Bitmap createQRImage(String content, int width, int height) {
        // A non-positive width or height also returns null, before any encoding.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H keeps the code readable with part of it covered, which leaves room for the
            // logo that createQRCode draws on top.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            // Fills the pixels row by row: set modules become opaque black and the rest opaque
            // white, so the bitmap has no transparency.
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++)
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The QR code with logo scaled to a fifth of its width in the centre. */
    public static Bitmap createQRCode(String content, Bitmap logo, int width, int height) {
        Bitmap qr = createQRImage(content, width, height);
        // With no code, no logo or a zero-width logo, the plain result is returned. The width
        // check also keeps the division below from dividing by zero.
        if (qr == null || logo == null || logo.getWidth() == 0) return qr;
        int size = width / 5;
        // Keeps the logo's aspect ratio. For example, a 200x100 logo on a 500x500 code becomes
        // 100x50 and is drawn at (200, 225).
        Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size * logo.getHeight() / logo.getWidth(), true);
        new Canvas(qr).drawBitmap(scaled, (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        return qr;
    }
}
