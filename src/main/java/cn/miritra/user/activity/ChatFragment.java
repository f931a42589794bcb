/*
 * A chat screen built on the EaseUI chat fragment. It reads a prepared message, a target id and a
 * message type from its arguments, and stamps each outgoing message with the stored nickname and
 * avatar. In "feedback" chats, outgoing messages also carry the type and the target id, and a
 * customer-service order call goes through Ajson. A nested provider draws text messages whose
 * msgtype JSON attribute has an order or track key as picture-and-text rows, whose send button
 * sends the prepared message. On destroy, the prepared message is removed from the conversation if
 * it was never sent.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.UserIMRelation;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.utils.SPUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import easeui.ui.EaseChatFragment;
import easeui.widget.chatrow.ChatRowPictureText;
import easeui.widget.chatrow.EaseChatRow;
import easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.json.JSONObject;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper
{

  //intent传递的数据
  private EMMessage mMessage;
  private String    targetId;
  private String    msgtype;
  //传给php的数据
  private Ajson     ajson;

  @Override
  protected void setUpView()
  {
    setChatFragmentListener(this);
    super.setUpView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    //接受intent传递的数据
    mMessage = getArguments().getParcelable("mMessage");
    // Arguments are required here, since getArguments() returns null without them; mMessage itself
    // may be null, which onDestroy checks.
    targetId = getArguments().getString("targetId");
    msgtype = getArguments().getString("msgtype");
  }

  @Override
  public void onSetMessageAttributes(EMMessage message)
  {
    UserIMRelation userIMRelation = SPUtils.getUserIMRelation();

    if (userIMRelation != null)
    {
      message.setAttribute(Keys.nickName, userIMRelation.IMNickName);
    }
    Users userInfo = SPUtils.getUserInfo();
    if (userInfo != null)
    {
      message.setAttribute(Keys.avatar, userInfo.avatar);
    }
    String adminUserName = null;
    // Any exception is caught here and printed, including a null admin record or a non-numeric
    // targetId, so the nickname and avatar already set stay on the message.
    try
    {
      adminUserName = SPUtils.getAdminIMInfo().adminUserName;
      setSendMessagePHP(message, adminUserName);
    } catch (Exception e)
    {
      e.printStackTrace();
      return;
    }

  }

  /**
   * 发送消息
   */
  private void setSendMessagePHP(EMMessage message, String adminUserName)
  {
    // Both values must be non-empty, and only the "feedback" type changes the message.
    if (!TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(msgtype))
    {
      if ("feedback".equals(msgtype))
      {
        message.setAttribute(MESSAGE_ATTR_MSGTYPE, msgtype);
        message.setAttribute("objectId", targetId);
        // One Ajson is created on the first feedback message and reused after that.
        if (ajson == null)
        {
          ajson = new Ajson(null);
        }
        // For example, targetId "42" is sent as order id 42 with type 1, while "abc" throws
        // NumberFormatException, which the caller catches.
        ajson.customerServiceOrder(1, Integer.parseInt(targetId), adminUserName);
      }
    }
  }

  @Override
  public void onEnterToChatDetails()
  {
  }

  @Override
  public void onAvatarClick(String username)
  {
  }

  @Override
  public void onAvatarLongClick(String username)
  {
  }

  @Override
  public boolean onMessageBubbleClick(EMMessage message)
  {
    return false;
  }

  @Override
  public void onMessageBubbleLongClick(EMMessage message)
  {
  }

  @Override
  public boolean onExtendMenuItemClick(int itemId, View view)
  {
    return false;
  }

  @Override
  public EaseCustomChatRowProvider onSetCustomChatRowProvider()
  {
    return new EaseChatProvider();
  }

  /**
   * These are the custom row type ids; getCustomChatRowType returns 0 for messages that get no
   * custom row.
   */
  private static final int    MESSAGE_TYPE_SENT_PICTURE_TXT   = 1;
  private static final int    MESSAGE_TYPE_RECV_PICTURE_TXT   = 2;
  public static final  String MESSAGE_ATTR_MSGTYPE            = "msgtype";

  private final class EaseChatProvider implements EaseCustomChatRowProvider
  {
    @Override
    public int getCustomChatRowTypeCount()
    {
      // The count matches the two custom ids, one for sent and one for received picture-text rows.
      return 2;
    }

    @Override
    public int getCustomChatRowType(EMMessage message)
    {
      if (message.getType() == EMMessage.Type.TXT) // 文本消息
      {
        if (isPictureTxtMessage(message))
        { // 图片&文字消息
          // A received message maps to 2 and a sent one to 1.
          return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_PICTURE_TXT : MESSAGE_TYPE_SENT_PICTURE_TXT;
        }
      }
      return 0;
    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter)
    {
      EaseChatRow chatRow = null;
      // For any message that is not picture-text, this returns null.
      if (isPictureTxtMessage(message))
      { // 图片&文字消息
        chatRow = new ChatRowPictureText(getActivity(), message, position, adapter);
        ((ChatRowPictureText) chatRow).setOnSendLinstener(new ChatRowPictureText.OnBtnSendLinstener()
        {
          @Override
          public void onSend(View view)
          {
            // The button sends the fragment's prepared mMessage, not the message shown in this
            // row.
            sendMessage(mMessage);
          }
        });
      }
      return chatRow;
    }

    public boolean isPictureTxtMessage(EMMessage message)
    {
      JSONObject msgtype = null;
      // A missing or non-JSON attribute throws; the empty catch leaves msgtype null, so the check
      // below returns false.
      try
      {
        msgtype = message.getJSONObjectAttribute(MESSAGE_ATTR_MSGTYPE);
      } catch (Exception e)
      {

      }

      return msgtype != null && (msgtype.has(Keys.order) || msgtype.has(Keys.track));
    }
  }

  @Override
  public void onDestroy()
  {
    if (mMessage != null && toChatUsername != null)
    {
      // Status CREATE means the prepared message was never sent, so it is deleted from the local
      // conversation with toChatUsername.
      if (mMessage.status() == EMMessage.Status.CREATE)
      { // 未发送，删除
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        conversation.removeMessage(mMessage.getMsgId());
      }
      // The field is cleared on each destroy, whether or not the message was deleted.
      mMessage = null;
    }
    super.onDestroy();
  }
}
