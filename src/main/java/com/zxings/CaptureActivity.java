package com.zxings;

import com.app.zxing.MipcaActivityCapture;

/**
 * Stand-in for the camera QR scanner: the same as MipcaActivityCapture (image Uri or typed code,
 * returned in the extra "result").
 */
public class CaptureActivity extends MipcaActivityCapture {
}
