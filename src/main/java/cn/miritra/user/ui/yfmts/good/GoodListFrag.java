/*
 * Lists goods for a target described by GoodPushData. doOnLoadData picks an endpoint and request
 * fields by targetType, loads synchronously and maps the result to a PagerState. initSucceedView
 * gives the request, the push data and the response to a GoodListHolder. While registered on the
 * default EventBus, Message events switch between list and other display (what 1) or replace the
 * push data and reload (what 2). Registration happens in onCreate and ends in onDestroy.
 */
package cn.miritra.user.ui.yfmts.good;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.miritra.user.bean.GoodListRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.holder.good.GoodListHolder;
import cn.miritra.user.protocol.GoodListPro;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

public class GoodListFrag extends NoTitleFragment {

    public GoodListHolder goodListHolder;
    private GoodListResponse bean;
    GoodPushData data;
    private GoodListRequest request;
    /**
     * Overwritten in onCreate; getBoolean gives false when the "isList" argument is missing.
     */
    private Boolean isList=true;

    @Override
    public PagerState doOnLoadData() {
        PagerState state = null;
        try {
            String url = "";
            request = new GoodListRequest();
            // For type 3 the brand comes from brandId first, then targetId, and otherwise from
            // brandIdList with brandId null.
            if (data.targetType == 3) {
                if (!TextUtils.isEmpty(data.brandId)) {
                    request.brandId = data.brandId;
                } else if (!TextUtils.isEmpty(data.targetId)) {
                    request.brandId = data.targetId;
                } else {
                    request.brandIdList = data.brandIdList;
                    request.brandId = null;
                }

                // Example: catId "12" gives "/capi/goods/cat/list/goods/12.json"; an empty catId
                // uses the brand goods endpoint.
                if (TextUtils.isEmpty(data.catId)) {
                    url = "/capi/brand/goods.json";
                } else {
                    url = "/capi/goods/cat/list/goods/" + data.catId + ".json";
                }

            } else if (data.targetType == 2) {
                // For type 2, catId is used if present, otherwise targetId.
                if (!TextUtils.isEmpty(data.catId)) {
                    url = "/capi/goods/cat/list/goods/" + data.catId + ".json";
                } else {
                    url = "/capi/goods/cat/list/goods/" + data.targetId + ".json";
                }
            } else if (data.targetType == 10) {
                request.keyword = data.keyWord;
                request.brandId = data.targetId;
                request.brandIdList = data.brandIdList;
                url = "/capi/goods/search/list.json";
            } else if (data.targetType == 7) {
                request.supplierId = data.supplierId;
                request.brandId = data.targetId;
                url = "/capi/supplier/goodslist.json";
            } else if (data.targetType == 5) {
                url = "/capi/goods/group/list.json";
                request.goodsGroupId = data.targetId;
            }
            // Any other targetType leaves url empty and the request holding only sortType. The
            // chosen url is written back into data so the holder receives it through putData.
            data.url = url;
            request.sortType = data.sortType;

            GoodListPro pro = new GoodListPro(request, url);
            bean = pro.loadData();
            // Success with null or empty items gives EMPTY, success with items gives SUCCEED, and
            // anything else is decided by HUtils.isOk. A null data throws inside the try and gives
            // ERROR.
            state = HUtils.isSucceed(bean) ? bean.data.items == null
                    || bean.data.items.size() == 0 ? PagerState.EMPTY
                    : PagerState.SUCCEED : HUtils.isOk(bean);
        } catch (Exception e) {
            e.printStackTrace();
            state = PagerState.ERROR;
        }
        return state;
    }

    @Override
    protected View initSucceedView() {
        // A new holder is built each time, using the current isList.
        goodListHolder = new GoodListHolder(getActivity(),isList);
        goodListHolder.putData(request,data);
        goodListHolder.setData(bean);
        return goodListHolder.getRootView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        data = (GoodPushData) bundle.getSerializable("data");
        isList = bundle.getBoolean("isList");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * For what 1, obj must be a Boolean, and the holder is updated only if it already exists. For
     * what 2, obj must be a GoodPushData; removeSucceed and loadData are then called so the next
     * doOnLoadData uses the new data.
     */
    public void onEvent(Message event) {
        if (event.what==1){
            isList=(Boolean) event.obj;
            if (goodListHolder != null) {
                goodListHolder.setListShow(isList);
            }
        }else if (event.what==2){
            data = (GoodPushData) event.obj;
            removeSucceed();
            loadData();
            LG.print("isList=="+isList);
        }
    }
}
