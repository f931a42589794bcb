/*
 * Request that extends BaseRequest with a single keyword field for searching.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.bean.BaseRequest;

/**
 * 车辆品牌
 */
public class CarBrandRequest extends BaseRequest {
    public String keyword;// 搜索关键字
}
