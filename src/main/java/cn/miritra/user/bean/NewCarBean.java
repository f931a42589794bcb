/*
 * New-car response pairing a header with a paged goods list.
 */
package cn.miritra.user.bean;

//新车实体类
public class NewCarBean {
    public RHead head;
    public NewCarData data;
}
