/*
 * Response giving root and sub goods categories plus brands; the sub category reuses the
 * RootGoodsCat type.
 */
package cn.miritra.user.bean;

public class Main02Left extends BaseData {

    public Data data;

    public class Data {
        public RootGoodsCat rootGoodsCat;
        public RootGoodsCat subGoodsCat;
        public Brands brands;
    }

}
