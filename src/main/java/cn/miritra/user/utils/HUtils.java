/*
 * Maps a response's head.bcode to a page state: ERROR when the response or its head is missing,
 * EMPTY for any code other than 1, and SUCCEED only for 1. isSucceed is the boolean form of that
 * check.
 */
package cn.miritra.user.utils;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.view.loading.PagerState;

/**
 * head.bcode 为 1 表示成功
 */
public class HUtils {
    public static PagerState isOk(BaseData data) {
        if (data == null || data.head == null) {
            return PagerState.ERROR;
        }
        //错误 或者没有数据
        if (1 != data.head.bcode) {
            return PagerState.EMPTY;
        }
        return PagerState.SUCCEED;
    }

    public static boolean isSucceed(BaseData data) {
        return isOk(data) == PagerState.SUCCEED;
    }
}
