/*
 * Request body that carries only the sex value, as an int.
 */
package cn.miritra.user.bean;

public class SexRequest {
    public int sex;
}
