/*
 * Serializable order result with id and number; the boxed totalFee may be null.
 */
package cn.miritra.user.bean.score;

import java.io.Serializable;

/**
 * 主要做bean
 */
public class ScoreCommitBack implements Serializable{
    public String orderId;
    public String orderNumber;
    public Double totalFee;
}
