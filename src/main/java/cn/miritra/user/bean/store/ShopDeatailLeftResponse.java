/*
 * Wraps a list of ShopDeatailData service categories in the shared BaseData envelope, matching the
 * sample response shown below.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

import java.util.List;

/**
 * {"msg":"ok","success":true,"data":
 * [{
 * "serviceId":"104ef8420f504975a94b6d9d8d539565i",
 * "serviceName":"整车清洗",
 * "parentId":"",
 * "items":[{
 * "serviceId":"a320715196684154a6b5af9c2f84ff9c",
 * "serviceName":"轮胎清洗",
 * "parentId":"104ef8420f504975a94b6d9d8d539565",
 * "price":"",
 * "bsid":"74c5fdd2e6ff4081b7ce5dabce78a6e5"
 * }]
 * }]}
 */
public class ShopDeatailLeftResponse extends BaseData {
    public List<ShopDeatailData> data;
}
