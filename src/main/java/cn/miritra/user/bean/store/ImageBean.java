package cn.miritra.user.bean.store;

/**
 * 评论的时候图片参数
 */
public class ImageBean {

    //businessCommentId ": "14", //商家评论Id
    //businessId ": "7", //商家Id
    //businessImageId ": "44", //商家图片Id
    //isDelete ": "0", //是否删除 缺省0：否有效 1：否删除
    //middlePath ": "/path/ss.jpg", //中图地址
    //sourcePath ": "/path/ss.jpg", //源文件地址
    //thumbPath ": "/path/ss.jpg" // 略图地址"

    public String businessCommentId;
    /**
     * Ids and the delete flag are strings. isDelete "0" marks a valid image.
     */
    public String businessId;
    public String businessImageId;
    public String isDelete;
    public String middlePath;
    public String sourcePath;
    public String thumbPath;
    public String MiddlePath;
}
