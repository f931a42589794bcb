/*
 * Request body that carries only the id of the address to edit.
 */
package cn.miritra.user.bean;

public class EditAddressRequest {

    public String addressId;
}
