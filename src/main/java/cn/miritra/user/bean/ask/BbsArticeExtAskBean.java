/*
 * Ask extension of an article: type id, adopt and tip flags as ints, and a double reward amount.
 */
package cn.miritra.user.bean.ask;

public class BbsArticeExtAskBean {

    public int id;
    public int articleId;
    public int askTypeId;
    public int isAdopt;
    public int isTip;
    public double rewardAmount;
}
