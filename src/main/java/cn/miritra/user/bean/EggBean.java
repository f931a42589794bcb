/*
 * Response wrapper adding an EggData payload to the fields inherited from BaseData.
 */
package cn.miritra.user.bean;

public class EggBean extends BaseData {

    public EggData data;
}
