/*
 * Request naming the single car to delete by its userCarInfoId.
 */
package cn.miritra.user.bean.mycar;

public class DeleteCarRequest {
    public String userCarInfoId;
}
