package cn.miritra.user.bean;

/**服务进度返回
 */

public class servicescheduleRefundDetail {

}
