/*
 * Serializable wrapper for one image path given to the constructor.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class FeedbackImage implements Serializable {
    public String imgPath;

    public FeedbackImage(String path) {
        super();
        imgPath = path;
    }
}
