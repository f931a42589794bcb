/*
 * Serializable pair of a goods id and its quantity, both kept as strings.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class ScoreNumData implements Serializable {
    public String goodsId;
    public String goodsQuantity;
}
