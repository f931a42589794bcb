package cn.miritra.user.bean.good;

/**
 * One goods image record. The sample paths are relative values made of a dated folder and a file
 * name, not full URLs.
 */
public class CommImageBean {

    /**
     * createTime : null
     * fileType : Z
     * goodsId : 912
     * goodsImgId : 1242605630384701440
     * isDelete : N
     * middlePath : 20180112/b5c6b6cb-6968-4d2e-909a-5532f2c3353713552285263.jpg
     * sourcePath : 20180112/f3ad1af9-ada4-4e09-ad1a-8d20eb1ff5e413044437906.jpg
     * thumbPath : 20180112/a564f1eb-95d9-4975-b869-eab881a6c40e39035679317.jpg
     * thumbPathVo : null
     * updateTime : null
     */

    public Object createTime;
    public String fileType;
    public String goodsId;
    /**
     * goodsImgId is a String because the sample id is past int range.
     */
    public String goodsImgId;
    public String isDelete;
    public String middlePath;
    public String sourcePath;
    public String thumbPath;
    public Object thumbPathVo;
    public Object updateTime;


}
