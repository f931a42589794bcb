package cn.miritra.user.view.loading;

/**
 * 页面显示状态的监听器
 *
 */
public interface PagerStateListener {
    /**
     * 加载中
     */
    void onLoading();

    /**
     * 成功
     */
    void onSucceed();

    /**
     * 失败
     */
    void onError();

    /**
     * 空
     */
    void onEmpty();

    /**
     * 请求中
     */
    void onRequesting();

}
