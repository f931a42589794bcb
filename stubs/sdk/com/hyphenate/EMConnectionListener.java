// Stand-in for the Hyphenate (Easemob) chat SDK, a chat service that tests must not reach: hears when the chat connection comes up or goes down.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
