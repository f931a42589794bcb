/*
 * Response whose data is an ArrayList of CarInfoBean car model entries.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.bean.BaseData;

import java.util.ArrayList;

/**
 * 车型数据base
 */

public class CarBaseResponse extends BaseData {

    public ArrayList<CarInfoBean> data;


}
