package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

import java.util.List;

/**
 * 例子
 * {
 * "serviceId": "104ef8420f504975a94b6d9d8d539565i",
 * "serviceName": "整车清洗",
 * "parentId": "",
 * "items":[{
 * "serviceId": "a320715196684154a6b5af9c2f84ff9c",
 * "serviceName": "轮胎清洗",
 * "parentId": "104ef8420f504975a94b6d9d8d539565",
 * "price": "",
 * "bsid": "74c5fdd2e6ff4081b7ce5dabce78a6e5"
 * }]
 * }
 * <p/>
 * {"operateState":0,"msg":"ok","success":true,"data":
 * [{"serviceId":"7d98c64360be40b9ba606624c933597a",
 * "parentId":"","serviceName":"空调清洗",
 * "items":[{
 * "serviceId":"f55f0b19cb54407bb04db61f0f786609",
 * "parentId":"7d98c64360be40b9ba606624c933597a",
 * "serviceName":"干式",
 * "price":"50","bsid":"74c5fdd2e6ff4081b7ce5dabce78a6e5"}]}]}
 */
public class ShopSecRespons extends BaseData {
    /**
     * data is a list of ShopLeftData; in the second example a child's parentId equals its parent's
     * serviceId, and price arrives as a String.
     */
    public List<ShopLeftData> data;
}
