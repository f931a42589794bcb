/*
 * Response wrapper adding a ConfirnDataBean payload to the BaseData fields.
 */
package cn.miritra.user.bean;

public class ConfirnVo extends BaseData{
    public ConfirnDataBean data;
}
