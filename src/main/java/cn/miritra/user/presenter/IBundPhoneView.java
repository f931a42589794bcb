package cn.miritra.user.presenter;

/**
 * Adds bind results to INet; onBundSucceed carries an int type code along with the phone number.
 */
public interface IBundPhoneView extends INet {
    void onCommitBundSucceed(String phone);

    void onBundSucceed(int type, String phone);

    void onBundFailed(String desc);
}
