/*
 * Banner block that both getHeadData methods tag with type 1 and place as the first row.
 */
package cn.miritra.user.bean.main01;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * banner
 */
public class BannerData extends BaseBean implements Serializable {
    public List<BannerItemData> items;
}
