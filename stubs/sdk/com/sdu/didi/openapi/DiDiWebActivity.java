// Stand-in for the DiDi open SDK, which no registry serves: DiDi's ride-hailing web page can't be reached; this screen shows the start point it was opened with.
package com.sdu.didi.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DiDiWebActivity extends Activity {
    public static void showDDPage(Context context, HashMap<String, String> params) {
        Intent intent = new Intent(context, DiDiWebActivity.class);
        intent.putExtra("params", params);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("params");
        StringBuilder text = new StringBuilder("滴滴出行");
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) extra).entrySet()) text.append('\n').append(e.getKey()).append(": ").append(e.getValue());
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
