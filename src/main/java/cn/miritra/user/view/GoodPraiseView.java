/*
 * Shows one product's reviews in a LoadingView, as a text list or a picture list depending on the
 * request. setRequest stores the request, sets the requesting state and calls loadData, which runs
 * onLoadData; a commentType of 0 loads pictures through GoodPraisePicPro, and any other value
 * loads the text list through GoodPraiseListPro. Results reach the matching holder inside a
 * runnable posted through AppUtils.post, and getSucceedView applies the same commentType test to
 * pick which holder's root view to show.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.PraiseListRes;
import cn.miritra.user.bean.PraisePicListRes;
import cn.miritra.user.holder.good.GoodPraiseHolder;
import cn.miritra.user.holder.good.GoodPraisePicHolder;
import cn.miritra.user.protocol.GoodPraiseListPro;
import cn.miritra.user.protocol.GoodPraisePicPro;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public class GoodPraiseView extends LoadingView {
    GoodPraiseHolder holder;
    GoodPraisePicHolder picHolder;

    public GoodPraiseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holder = new GoodPraiseHolder(context);
        picHolder = new GoodPraisePicHolder(context);
    }

    public GoodPraiseView(Context context) {
        this(context, null);
    }

    public GoodPraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected View getSucceedView() {
        // Must agree with the branch in onLoadData, or the view shown would not be the holder that
        // received the data.
        return request.commentType != 0 ? holder.getRootView() : picHolder.getRootView();
    }

    @Override
    protected void afterSucceed() {

    }

    @Override
    public PagerState onLoadData() {
        PagerState ok = null;
        try {
            // A request still null here throws inside the try and ends as ERROR.
            if (request.commentType != 0) {
                GoodPraiseListPro listPro = new GoodPraiseListPro(request);
                final PraiseListRes praiseListRes = listPro.loadData();

                if (HUtils.isSucceed(praiseListRes)) {
                    setDatas(praiseListRes);
                    ok = PagerState.SUCCEED;
                } else {
                    // On failure the state comes from HUtils.isOk for this response.
                    ok = HUtils.isOk(praiseListRes);

                }
            } else {
                GoodPraisePicPro pro = new GoodPraisePicPro(request);
                final PraisePicListRes data = pro.loadData();
                if (HUtils.isSucceed(data)) {
                    // Only the picture branch checks for an empty list; an empty or missing
                    // picture list ends as EMPTY before setPics runs.
                    if (data.data.items == null || data.data.items.size() == 0) {
                        return PagerState.EMPTY;
                    }
                    setPics(data);
                    ok = PagerState.SUCCEED;
                } else {
                    ok = HUtils.isOk(data);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ok = PagerState.ERROR;
        }

        return ok;
    }

    private void setPics(final PraisePicListRes data) {
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                removeSecceedView();
                picHolder.putData(request);
                picHolder.setData(data);
            }
        });
    }

    private void setDatas(final PraiseListRes praiseListRes) {
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                removeSecceedView();

                holder.putData(request);
                holder.setData(praiseListRes);
            }
        });
    }
    /**
     * Set only through setRequest; onLoadData and getSucceedView both read it.
     */
    private GoodPraiseNumRequ request;

    public void setRequest(GoodPraiseNumRequ requ) {
        this.request = requ;
        setPagerState(PagerState.REQEUSTING);
        loadData();

    }
}
