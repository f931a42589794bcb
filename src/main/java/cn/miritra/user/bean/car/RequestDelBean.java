/*
 * Delete request carrying cart ids together with the current cart selection.
 */
package cn.miritra.user.bean.car;

public class RequestDelBean {
    //需要删除的购物车id
    public Integer[] shoppingCartIds;

    public RequestCar shoppingCartParamBo;

    public RequestDelBean(Integer[] shoppingCartIds, RequestCar shoppingCartParamBo) {
        this.shoppingCartIds = shoppingCartIds;
        // Clears supplierId on the passed RequestCar's own entries, so the caller's objects change
        // too. Gift entries keep their supplierId.
        for (RequestGoodsAttrSelected sele : shoppingCartParamBo.goodsAttrSelected) {
            sele.supplierId = null;
        }
        this.shoppingCartParamBo = shoppingCartParamBo;
    }
}
