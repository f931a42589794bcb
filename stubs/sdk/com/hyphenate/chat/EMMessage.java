// Stand-in for the Hyphenate (Easemob) chat SDK, a chat service that tests must not reach: one chat message with its extension attributes.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private String msgId = UUID.randomUUID().toString();
    private String from, to;
    private Type type;
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();
    boolean unread;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type);
        m.direct = Direct.RECEIVE;
        m.to = EMClient.getInstance().getCurrentUser();
        m.unread = true;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.body = new EMTextMessageBody(content);
        m.to = to;
        return m;
    }

    public String getMsgId() { return msgId; }

    public String getFrom() { return from; }

    public void setFrom(String from) { this.from = from; }

    public String getTo() { return to; }

    public void setTo(String to) { this.to = to; }

    public Type getType() { return type; }

    public Direct direct() { return direct; }

    public Status status() { return status; }

    public void setStatus(Status status) { this.status = status; }

    public EMMessageBody getBody() { return body; }

    public void addBody(EMMessageBody body) { this.body = body; }

    public long getMsgTime() { return msgTime; }

    public void setAttribute(String name, String value) { attributes.put(name, value); }

    public void setAttribute(String name, int value) { attributes.put(name, value); }

    public void setAttribute(String name, boolean value) { attributes.put(name, value); }

    public void setAttribute(String name, JSONObject value) { attributes.put(name, value); }

    public String getStringAttribute(String name, String defaultValue) {
        Object v = attributes.get(name);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        return String.valueOf(attribute(name));
    }

    public int getIntAttribute(String name, int defaultValue) {
        try {
            Object v = attributes.get(name);
            return v instanceof Integer ? (Integer) v : v == null ? defaultValue : Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        Object v = attribute(name);
        if (v instanceof JSONObject) return (JSONObject) v;
        try {
            return new JSONObject(String.valueOf(v));
        } catch (JSONException e) {
            throw new HyphenateException(EMError.ATTRIBUTE_NOT_FOUND, "attribute " + name + " is not a JSON object");
        }
    }

    private Object attribute(String name) throws HyphenateException {
        Object v = attributes.get(name);
        if (v == null) throw new HyphenateException(EMError.ATTRIBUTE_NOT_FOUND, "attribute " + name + " not found");
        return v;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + " ext:" + attributes + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Attributes travel as text; getJSONObjectAttribute and getIntAttribute read them back. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msgId);
        out.writeString(from);
        out.writeString(to);
        out.writeString(type.name());
        out.writeString(direct.name());
        out.writeString(status.name());
        // Only a text body crosses the parcel in this stub: image, voice, file and other bodies
        // come back as null, whereas the SDK's own message keeps its body.
        out.writeString(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null);
        out.writeLong(msgTime);
        out.writeInt(attributes.size());
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            out.writeString(e.getKey());
            out.writeString(String.valueOf(e.getValue()));
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            String id = in.readString(), from = in.readString(), to = in.readString();
            EMMessage m = new EMMessage(Type.valueOf(in.readString()));
            m.msgId = id;
            m.from = from;
            m.to = to;
            m.direct = Direct.valueOf(in.readString());
            m.status = Status.valueOf(in.readString());
            String text = in.readString();
            if (text != null) m.body = new EMTextMessageBody(text);
            m.msgTime = in.readLong();
            for (int i = in.readInt(); i > 0; i--) m.attributes.put(in.readString(), in.readString());
            return m;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
