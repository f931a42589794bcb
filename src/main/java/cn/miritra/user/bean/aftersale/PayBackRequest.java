/*
 * Request body that carries only the after-sale service type code, which is set once through the
 * constructor.
 */
package cn.miritra.user.bean.aftersale;

public class PayBackRequest {

    //售后类型编码 207001退货，207002换货，207003 退款,退货：退货售后流程（不用填写退款方式），退款：退款售后流程（退回方式：原路返回）
    public String serviceType;

    public PayBackRequest(String serviceType) {
        this.serviceType = serviceType;
    }
}
