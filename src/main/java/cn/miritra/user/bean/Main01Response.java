/*
 * Response that adds Main01Data to BaseData.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.main01.Main01Data;

public class Main01Response extends BaseData {

    public Main01Data data;
}
