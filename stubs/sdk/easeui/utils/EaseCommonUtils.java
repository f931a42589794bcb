// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: message digests and index letters.
package easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import easeui.domain.EaseUser;

public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    /** The nick's first character, upper-cased, when it is a Latin letter; "#" otherwise. */
    public static void setUserInitialLetter(EaseUser user) {
        String name = user.getNick();
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        user.setInitialLetter(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
    }
}
