package cn.miritra.user.bean;

/**
 * <p>ClassName:CommImage</p>
 * <p>Description: 公共图片参数</p>
 */
public class CommImage {
    /**
     * Each path is a plain string; none is filled or checked here.
     */
    public String imgPath;
    public String sourcePath;// 原图片目录
    public String thumbPath; // 略图地址
    public String middlePath; // 中图地址
    public String imgPathUrl; // 上传后返回的图片格式，页面回显
}
