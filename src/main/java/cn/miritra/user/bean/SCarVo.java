/*
 * Nests empty containers: a supplier holds brands, each brand holds goods attributes, and the
 * innermost class has no fields. Each is a non-static inner class, so creating one needs an
 * instance of its enclosing class.
 */
package cn.miritra.user.bean;

import java.util.List;

/**
 * Description 购物车数据对象转化
 */
public class SCarVo {

    //商家
    public class SCarSupplierVo{
        //品牌List
        public List<SCarBrandVo> mBrandList;


        public class SCarBrandVo{
            //商品属性List;
            public List<SCarGoodAttrVo> mGoodAttrList;

            public class SCarGoodAttrVo{
            }
        }
    }

}
