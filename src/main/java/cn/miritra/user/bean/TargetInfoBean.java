/*
 * Target id, info and type, all held as strings.
 */
package cn.miritra.user.bean;

public class TargetInfoBean {
    /**
     * targetId : 0
     * targetInfo :
     * targetType : 0
     */

    public String targetId;
    public String targetInfo;
    public String targetType;

}
