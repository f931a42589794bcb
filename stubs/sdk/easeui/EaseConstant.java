// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: keys the chat screens share.
package easeui;

public class EaseConstant {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final int CHATTYPE_SINGLE = 1;
}
