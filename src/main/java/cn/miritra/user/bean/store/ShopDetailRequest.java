/*
 * Request body that asks for one business's details by id.
 */
package cn.miritra.user.bean.store;

/**
 * {
 * "businessId": 0
 * }
 */
public class ShopDetailRequest {
    public String businessId;
}
