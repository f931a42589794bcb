/*
 * Serializable bank description; unlike the other bank beans here, bankId is an int.
 */
package cn.miritra.user.bean.money;

import java.io.Serializable;

public class BankBean  implements Serializable {
    public int bankId;
    public String bankName;
    public String cardType;
    public String bankLogo;
    //顶部背景图
    public String bgUrl;
}
