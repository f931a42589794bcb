// Stand-in for the Hyphenate (Easemob) chat SDK, a chat service that tests must not reach: client options.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
