/*
 * Request body for a complaint: the business id, a string of complaint ids, and a remark.
 */
package cn.miritra.user.bean.store;

/**
 * 例子 {
 * "businessId": 0,
 * "complaintIdList": "",
 * "remark": ""
 * }
 */
public class ComplainRequest {
    public String businessId;
    public String complaintIdList;
    public String remark;
}
