// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: a goods/order card row: the card under the message's "msgtype" attribute ("order" or "track", see OrderMessageEntity) with a send button.
package easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatRowPictureText extends EaseChatRow {
    public interface OnBtnSendLinstener {
        void onSend(View view);
    }

    private OnBtnSendLinstener sendListener;

    public ChatRowPictureText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public void setOnSendLinstener(OnBtnSendLinstener listener) {
        sendListener = listener;
    }

    @Override
    protected void onSetUpView() {
        JSONObject card = null;
        try {
            JSONObject msgtype = message.getJSONObjectAttribute("msgtype");
            card = msgtype.optJSONObject("order") != null ? msgtype.optJSONObject("order") : msgtype.optJSONObject("track");
        } catch (Exception e) {
            // not a card message: the row shows only the send button
        }
        if (card != null) {
            for (String key : new String[]{"title", "desc", "price"}) {
                TextView tv = new TextView(context);
                tv.setText(card.optString(key));
                addView(tv);
            }
        }
        Button send = new Button(context);
        send.setText("发送链接");
        send.setVisibility(message.direct() == EMMessage.Direct.SEND ? VISIBLE : GONE);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) sendListener.onSend(v);
            }
        });
        addView(send);
    }
}
