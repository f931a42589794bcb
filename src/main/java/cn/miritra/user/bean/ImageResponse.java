/*
 * Response that adds an image value and its URL to BaseData.
 */
package cn.miritra.user.bean;

public class ImageResponse extends BaseData {

    public Data data;

    public class Data {
        public String image;
        public String imageUrl;
    }
}
