/*
 * Request body carrying only a supplier id.
 */
package cn.miritra.user.bean;

public class InvoData {
    public String supplierId;

    public InvoData(String supplierId) {
        this.supplierId = supplierId;
    }
}
