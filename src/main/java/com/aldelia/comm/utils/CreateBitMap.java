package com.aldelia.comm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** QR code bitmaps (zxing core), optionally with a logo in the middle. */
public final class CreateBitMap {
  private CreateBitMap() {
  }

  /** Black on white QR code of the text; null when the text is empty or cannot be encoded. */
  public static Bitmap createQRImage(String text, int width, int height) {
    if (text == null || text.isEmpty() || width <= 0 || height <= 0) return null;
    try {
      Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
      hints.put(EncodeHintType.MARGIN, 1);
      BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
      }
      return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    } catch (WriterException e) {
      return null;
    }
  }

  /** QR code with the logo drawn over its centre at a fifth of its width; no logo, no overlay. */
  public static Bitmap createQRCode(String text, Bitmap logo, int width, int height) {
    Bitmap qr = createQRImage(text, width, height);
    if (qr == null || logo == null) return qr;
    Bitmap out = qr.copy(Bitmap.Config.ARGB_8888, true);
    int side = width / 5;
    int left = (width - side) / 2, top = (height - side) / 2;
    new Canvas(out).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
    return out;
  }
}
