/*
 * Lists the five page states that LoadingView switches its child pages between.
 */
package cn.miritra.user.view.loading;

public enum PagerState {
    LOADING,
    EMPTY,
    ERROR,
    SUCCEED,
    REQEUSTING;

    private PagerState() {
    }

}
