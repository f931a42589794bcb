// Stand-in for the Hyphenate (Easemob) chat SDK, a chat service that tests must not reach: the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
