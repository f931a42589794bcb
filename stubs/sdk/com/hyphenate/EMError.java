// Stand-in for the Hyphenate (Easemob) chat SDK, a chat service that tests must not reach: error codes.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int ATTRIBUTE_NOT_FOUND = 503;
}
