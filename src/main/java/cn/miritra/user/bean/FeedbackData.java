/*
 * Holds the contact, text and image list of one feedback request; the constructor stores the three
 * arguments as given, with no checks.
 */
package cn.miritra.user.bean;

import java.util.List;

/**
 * <p>ClassName:FeedbackData</p>
 * <p>Description: 意见反馈请求参数</p>
 */
public class FeedbackData {
    public String contact;// 联系方式
    public String content;// 意见内容：字符串类型
    public List<CommImage> images;// 标准图片参数

    public FeedbackData(String contact, String content, List<CommImage> images) {
        this.contact = contact;
        this.content = content;
        this.images = images;
    }
}
