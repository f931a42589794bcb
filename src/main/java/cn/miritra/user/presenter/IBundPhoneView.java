package cn.miritra.user.presenter;

/**
 * Adds bind results to INet; onBundSucceed carries an int type code along with the message.
 */
public interface IBundPhoneView extends INet {
    void onCommitBundSucceed(String desc);

    void onBundSucceed(int type, String desc);

    void onBundFailed(String desc);
}
