/*
 * Request body carrying the push id to register.
 */
package cn.miritra.user.bean;

public class JPshRequest {

    public JPshRequest(String pushId) {
        this.pushId = pushId;
    }

    public String pushId;
}
