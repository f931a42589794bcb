package com.app.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

/**
 * Stand-in for the camera QR scanner (the camera is a device): decodes a code from an image it is
 * handed as the intent's data Uri, or takes the code typed into its field. The code goes back as
 * RESULT_OK with the extra "result", as the callers read it.
 */
public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String decoded = decode(getIntent().getData());
        if (decoded != null) {
            finishWith(decoded);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("输入二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(input.getText().toString());
            }
        });
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }

    private void finishWith(String code) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", code);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    private String decode(Uri uri) {
        if (uri == null) return null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
