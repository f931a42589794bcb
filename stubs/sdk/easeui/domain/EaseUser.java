// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: a chat user's display data.
package easeui.domain;

public class EaseUser {
    private final String username;
    private String nick, avatar, initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() { return username; }

    /** The user name when no nick is set. */
    public String getNick() { return nick == null ? username : nick; }

    public void setNick(String nick) { this.nick = nick; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public String getInitialLetter() { return initialLetter; }

    public void setInitialLetter(String initialLetter) { this.initialLetter = initialLetter; }
}
