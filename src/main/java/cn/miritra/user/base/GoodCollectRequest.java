/*
 * Request object holding one goods id, given to the constructor or left null otherwise.
 */
package cn.miritra.user.base;

public class GoodCollectRequest {
    public String goodsId;

    /*
       * 	商品收藏/取消收藏
       * {
              "goodsId":"1111"
               }
       * */
    public GoodCollectRequest(String goodsId) {
        this.goodsId = goodsId;
    }

    public GoodCollectRequest() {

    }
}
