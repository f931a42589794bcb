/*
 * Holds three gift counts and combines them through getSum.
 */
package cn.miritra.user.bean.shopcar;

import java.io.Serializable;

public class GiftboxOrderBean implements Serializable {
    public int unSendGiftCount;
    public int sendGiftCount;
    public int receivedGiftCount;

    /**
     * Adds all three counts; for example, 1, 2 and 3 give 6.
     */
    public int getSum() {
        return unSendGiftCount + sendGiftCount + receivedGiftCount;
    }
}
