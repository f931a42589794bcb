/*
 * Customizes the EaseUI chat screen. It registers itself as the chat helper and stamps outgoing
 * messages with the user's IM nickname and avatar. It also supplies a row provider that draws text
 * messages carrying an order or track payload with ChatRowPictureText. A message passed in the
 * arguments as "mMessage" is kept and sent when such a row's send button is pressed. If the
 * fragment is destroyed while that message is still in the CREATE state, it is removed from the
 * conversation.
 */
package cn.miritra.user.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import cn.miritra.user.bean.UserIMRelation;
import cn.miritra.user.cons.Users;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import easeui.ui.EaseChatFragment;
import easeui.widget.chatrow.ChatRowPictureText;
import easeui.widget.chatrow.EaseChatRow;
import easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.json.JSONObject;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    // 发送一下消息的类型
    public static final String MESSAGE_ATTR_MSGTYPE = "msgtype";
    /**
     * Kept apart from 0, which getCustomChatRowType returns for every message the provider does
     * not take.
     */
    private static final int MESSAGE_TYPE_SENT_PICTURE_TXT = 1;
    private static final int MESSAGE_TYPE_RECV_PICTURE_TXT = 2;
    private EMMessage mMessage;

    @Override
    protected void setUpView() {
        // Registered before super.setUpView so the helper, including its row provider, is in place
        // when the base setup runs.
        setChatFragmentListener(this);
        super.setUpView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取到传过来的消息并且显示
        mMessage = getArguments().getParcelable("mMessage");
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // 存昵称
        UserIMRelation userIMRelation = SPUtils.getUserIMRelation();
        // Each attribute is set only when its stored record exists, so a missing record leaves the
        // message without that attribute.
        if (userIMRelation != null) {
            message.setAttribute("nickname", userIMRelation.IMNickName);
        }
        // 头像
        Users userInfo = SPUtils.getUserInfo();
        if (userInfo != null) {
            message.setAttribute("avatar", userInfo.avatar);
        }
        LG.e(message.toString());
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String username) {
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    private final class EaseChatProvider implements EaseCustomChatRowProvider {
        /**
         * Two custom types: sent and received picture-text rows.
         */
        @Override
        public int getCustomChatRowTypeCount() {
            // 图片文字 混合消息 文本类型
            return 2;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only TXT messages with the picture-text payload get a custom type. For example, a
            // received text whose msgtype holds an "order" key yields 2, the same message sent
            // yields 1, and an image message yields 0.
            if (message.getType() == EMMessage.Type.TXT) {
                if (isPictureTxtMessage(message)) {
                    // 接收和发送的消息使用不同的行类型
                    return message.direct() == EMMessage.Direct.RECEIVE
                            ? MESSAGE_TYPE_RECV_PICTURE_TXT
                            : MESSAGE_TYPE_SENT_PICTURE_TXT;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Returns null for any other message; the row's send button sends the stored mMessage,
            // not the message this row shows.
            if (isPictureTxtMessage(message)) {
                ChatRowPictureText row = new ChatRowPictureText(getActivity(), message, position, adapter);
                // 发送消息
                row.setOnSendLinstener(new ChatRowPictureText.OnBtnSendLinstener() {

                    @Override
                    public void onSend(View view) {
                        // 发送传过来的消息
                        sendMessage(mMessage);
                    }

                });
                return row;
            }
            return null;
        }

        /**
         * Reads the msgtype attribute as a JSON object; a missing or non-JSON attribute throws,
         * the exception is swallowed, and the result is false.
         */
        public boolean isPictureTxtMessage(EMMessage message) {
            JSONObject avatar = null;
            try {
                avatar = message.getJSONObjectAttribute(MESSAGE_ATTR_MSGTYPE);
            } catch (Exception e) {
            }
            // 消息体中附带有 order 或 track 字段才是PictureTxt类型，其余都为普通文本类型消息
            if (avatar != null && (avatar.has("order") || avatar.has("track"))) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Skipped when no message was passed in or no chat user is set; otherwise mMessage is
        // cleared after the status check.
        if (mMessage != null && toChatUsername != null) {
            // 当创建并发送消息的时候活动被杀死时就会异常关闭：而新创建的消息没有被发送成功！并且在Message表中有保存
            // 而此时就需要我们来将其清除！
            if (mMessage.status() == EMMessage.Status.CREATE) { // 该消息仅在本地，因此在发送未成功时需要将其删除
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
                conversation.removeMessage(mMessage.getMsgId());
            }
            mMessage = null;
        }
        super.onDestroy();
    }

    /**
     * 设置自定义chatrow提供者
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new EaseChatProvider();
    }
}
