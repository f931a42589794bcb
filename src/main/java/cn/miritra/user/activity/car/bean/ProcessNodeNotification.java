/*
 * Serializable title and content pair that NotificationHelper shows in a dialog.
 */
package cn.miritra.user.activity.car.bean;

import java.io.Serializable;

public class ProcessNodeNotification implements Serializable {
    public String title;
    public String content;
}
