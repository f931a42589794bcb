/*
 * Response wrapper whose data field carries one Main02Right payload.
 */
package cn.miritra.user.bean;

public class Main02RightData extends BaseData {
    public Main02Right data;
}
