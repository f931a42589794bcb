/*
 * Binds the home feed: each BaseBean carries an integer type that picks both its row layout and
 * the helper in convert that fills the row. The type values must stay in step between getLayoutId
 * and convert. A type with no case in either gets the ll_empty layout and no binding. Most helpers
 * cast the bean to TopicItem and wire banners, grids or horizontal lists. Many of their clicks are
 * rebuilt as IndexTopicItems and passed to HeadLisenter, while the type 100 goods cell opens
 * GoodDetailActivity directly. The context sits in a public field until onDestroy clears it, and
 * one grid divider decoration is shared by every type 3 bind.
 */
package cn.miritra.user.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.home.BrandActivity;
import cn.miritra.user.activity.main.FindActivity;
import cn.miritra.user.adapter.rcy.DividerGridItemDecoration;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.Main01Response;
import cn.miritra.user.bean.main01.Advertisements;
import cn.miritra.user.bean.main01.BannerData;
import cn.miritra.user.bean.main01.BannerItemData;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.bean.main01.TopicItem;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.BannerView;
import cn.miritra.user.view.countdown.CountdownView;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class Main01Adapter extends RcyQuickAdapter<BaseBean> {
    /**
     * Click handlers and inner adapters read this field when they run, not when they are created,
     * so they see whatever it holds at that moment, including null after onDestroy.
     */
    public Context mContext;
    public Main01Response mainRespBean;
    /**
     * Created on the first type 3 bind and then reused; each later grid bind removes it before
     * adding it back, so rebinding a row does not stack another divider.
     */
    public DividerGridItemDecoration mDiliverItemDecoration;
    /**
     * Holds the ll_head view of the most recently bound type 1 row and stays null until such a row
     * has been bound.
     */
    public View headView;

    public Main01Adapter(List<BaseBean> list, Context context) {
        // The view type is the bean's own type field, so getLayoutId receives the same number that
        // convert later switches on to pick a binder.
        super(list, new RcyMultiItemTypeSupport<BaseBean>() {

            @Override
            public int getItemViewType(int position, BaseBean bean) {
                return bean.type;
            }

            @Override
            public int getLayoutId(int itemType) {
                // Starts at ll_empty so that any type without a case, for example 12, falls
                // through to the empty layout rather than to a section layout.
                int layout = R.layout.ll_empty;
                switch (itemType) {
                case 1:// 头部广告
                    layout = R.layout.main_item_01;
                    break;
                case 2:// 广告下边的
                    layout = R.layout.main_item_02;
                    break;
                case 3:// 礼物
                    layout = R.layout.main_item_03;
                    break;
                case 4: // 一元购
                    layout = R.layout.main_head_one_yuan;
                    break;
                case 5: // 限购
                    layout = R.layout.main_item_04;
                    break;
                case 6:// 品牌
                    layout = R.layout.main_head_groom;
                    break;
                case 7:// 新品推荐
                    layout = R.layout.main_head_sale_first;
                    break;
                case 8:// 新品推荐改
                    layout = R.layout.main_good_item_full_span;
                    break;
                // Types 9 and 10 share one layout here and one binder, activityItem, in convert.
                case 9:
                case 10:// 活动广告
                    layout = R.layout.main_item_09;
                    break;
                case 100:
                    layout = R.layout.main_good_item_normal;
                    break;
                case 11:
                    // 热点头条
                    layout = R.layout.main_good_head_top;
                    break;

                default:
                    break;
                }
                return layout;

            }
        });
        // Assigned after super returns; that is enough because the type support above never uses
        // the context.
        this.mContext = context;
    }

    @Override
    public void convert(RcyBaseHolder holder, final BaseBean bean, int position) {

        // Each branch must match a case in getLayoutId, because the helper looks up view ids by
        // the layout chosen there. The try around the whole dispatch means a wrong cast, a null
        // list or a list that is too short only prints a stack trace. The row is then left partly
        // bound, and the rest of the list still binds.
        try {
            if (bean.type == 1) {
                headBanner(bean, holder);
            } else if (bean.type == 2) {//广告下边的
                belowBanner(bean, holder);
            } else if (bean.type == 3) {//礼物
                // 礼物
                tableHandle(bean, holder);
            } else if (bean.type == 4) {
                bindOneBuy(bean, holder);
            } else if (bean.type == 5) {
                //限购
                buyLimit(bean, holder);
            } else if (bean.type == 6) {
                brandHandle(bean, holder);
            } else if (bean.type == 7) {
                // 新品推荐
                newGoodsSugg(bean, holder);
            } else if (bean.type == 8) {
                //改造瀑布流
                bindfullSpanItem(bean, holder);
            } else if (bean.type == 9 || bean.type == 10) {
                activityItem(bean, holder);
            } else if (bean.type == 100) {//瀑布流下面推荐
                bindGroupItem(bean, holder);
            }
            else if(bean.type==11){
                showTopList(bean,holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the headline ticker: a header image, then one flipper page per IndexTopicItems entry.
     * Each page is inflated from item_main_flipper, shows tip_pic and title, and is wired to
     * HeadLisenter with its own entry.
     */
    private void showTopList(BaseBean bean, RcyBaseHolder holder) {
        final TopicItem topicItem = (TopicItem) bean;

        //图片
        ImageView iv_head= (ImageView) holder.getView(R.id.iv_head);
        BitmapManager.displayImage(iv_head,topicItem.pic_path);


        final ViewFlipper viewFlipper = (ViewFlipper) holder.getView(R.id.viewFlipper);
        // A recycled holder keeps its flipper pages, so a later bind returns here and no duplicate
        // pages are added. Only the header image above is refreshed then, and the flipper setup
        // and the tv_more listener below are applied only while the flipper is still empty.
        if(viewFlipper.getChildCount()>0)return;
        final ArrayList<IndexTopicItems> list = topicItem.indexTopicItems;
        // With a null or empty list the flipper stays empty and autostart is not set, but the
        // tv_more click to FindActivity is still wired.
        if(list!=null&&list.size()>0) {
            for (int i = 0; i < topicItem.indexTopicItems.size(); i++) {
                IndexTopicItems item = list.get(i);
                View view = UIUtils.inflate(R.layout.item_main_flipper);
                ImageView iv_hot = (ImageView) view.findViewById(R.id.iv_hot);
                BitmapManager.displayImage(iv_hot, topicItem.indexTopicItems.get(i).tip_pic, R.drawable.transparent);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_title.setText(topicItem.indexTopicItems.get(i).title);
                view.setOnClickListener(new HeadLisenter(mContext, item));
                //添加
                viewFlipper.addView(view);
            }



            //支持自动播放
            viewFlipper.setAutoStart(true);
            // Pages advance every 1000 × 5 = 5000 ms.
            viewFlipper.setFlipInterval(1000 * 5);
        }

        holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, FindActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    private void activityItem(final BaseBean bean, RcyBaseHolder holder) {
        try {
            final TopicItem topicItem = (TopicItem) bean;

            // 精品活动
            final List<Advertisements> ads = topicItem.advertisements;
            // With exactly one ad, the whole row view shows its adFile and takes the click. Zero
            // or several ads go to the carousel branch. A null list throws into the silent catch
            // at the end of this method.
            if (ads.size() == 1) {
                // 单个图片
                BitmapManager.displayView(holder.getView(), "" + ads.get(0).adFile, R.drawable.trans);
                holder.getView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            Advertisements advertisements = ads.get(0);

                            IndexTopicItems item = new IndexTopicItems();
                            item.target_type = "" + advertisements.targetType;
                            item.targetId = advertisements.targetId;
                            item.title = advertisements.adName;

                            // The ad is adapted into an IndexTopicItems, with targetType turned
                            // into a string, so the same HeadLisenter used for topic items can
                            // take it; onClick is called with a null view.
                            new HeadLisenter(mContext, item).onClick(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // 轮播图多个图片
                BannerView carouseView = (BannerView) holder.getView(R.id.m_banner_view);
                // vg holds the image URLs in ads order, so the index the banner reports in
                // onItemClick selects the matching advertisement.
                ArrayList<String> vg = new ArrayList<String>();
                for (int i = 0; i < ads.size(); i++) {
                    vg.add(ads.get(i).adFile);
                }
                carouseView.setIsShowPoint(true);

                carouseView.refreshUI(vg);
                carouseView.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {

                    @Override
                    public void onItemClick(int index) {
                        try {
                            Advertisements advertisements = ads.get(index);

                            IndexTopicItems items = new IndexTopicItems();
                            items.target_type = "" + advertisements.targetType;
                            items.targetId = advertisements.targetId;
                            items.title = advertisements.adName;

                            new HeadLisenter(mContext, items).onClick(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                carouseView.start();
            }
        } catch (Exception e) {
            // 数据异常时不显示
        }

    }

    private void headBanner(BaseBean bean, RcyBaseHolder holder) {
        // Recorded for every type 1 row, even one whose bean is not BannerData.
        headView = holder.getView(R.id.ll_head);

        // Only BannerData beans fill the carousel; any other bean of type 1 leaves the banner as
        // it was.
        if (bean instanceof BannerData) {

            BannerData data = (BannerData) bean;
            final List<BannerItemData> items = data.items;

            BannerView bv_head = (BannerView) holder.getView(R.id.bv_head);

            List<String> vg = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                vg.add(items.get(i).adFile);
            }
            bv_head.refreshUI(vg);
            bv_head.setIsShowPoint(true);
            bv_head.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {

                @Override
                public void onItemClick(int index) {
                    try {
                        BannerItemData data = items.get(index);

                        IndexTopicItems item = new IndexTopicItems();

                        item.target_type = "" + data.targetType;
                        item.targetId = data.targetId;
                        item.title = data.adName;
                        new HeadLisenter(mContext, item).onClick(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bv_head.start();
        }
    }

    /**
     * Copies targetId into the single id field that matches targetType: 5 sets goodsGroupId, 7
     * supplierId, 2 catId and 3 brandId. Any other type leaves every id field unchanged.
     */
    private void selecetId(GoodPushData data) {

        switch (data.targetType) {
        case 5://商品组
            data.goodsGroupId = data.targetId;
            break;
        case 7: // 店铺
            data.supplierId = data.targetId;
            break;
        case 2: // 分类
            data.catId = data.targetId;
            break;
        case 3: // 品牌
            data.brandId = data.targetId;
            break;
        }

    }

    private void belowBanner(BaseBean bean, RcyBaseHolder holder) {
        if (bean instanceof TopicItem) {

            final TopicItem topicItem = (TopicItem) bean;
            // The row background comes from bg_url; the "" + concatenation turns a null URL into
            // the text null rather than passing null.
            BitmapManager.displayView(holder.getView(), "" + topicItem.bg_url, R.drawable.trans);

            final List<IndexTopicItems> indexTopicItems = topicItem.indexTopicItems;
            // The loop reads exactly four entries and four children of ll_head_grid_gift. With
            // fewer entries the get throws IndexOutOfBoundsException after the earlier children
            // are already wired, and convert catches it.
            int size = 4;
            LinearLayout ll_head_grid_gift = (LinearLayout) holder.getView(R.id.ll_head_grid_gift);
            for (int i = 0; i < size; i++) {
                IndexTopicItems data = indexTopicItems.get(i);
                ll_head_grid_gift.getChildAt(i).setOnClickListener(new HeadLisenter(mContext, data));
            }

        }
    }

    private void tableHandle(BaseBean bean, RcyBaseHolder holder) {
        final TopicItem itemBean = (TopicItem) bean;
        RecyclerView lv = (RecyclerView) holder.getView(R.id.recy_view);

        // Items whose type is 3 take two of the four spans and the rest take one. For types 3, 3,
        // 1, 1, 1, 1 the first row holds two wide cells and the second four narrow ones. A
        // position the list cannot supply falls back to one span.
        GridLayoutManager manager=new GridLayoutManager(mContext,4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    BaseBean bean = itemBean.indexTopicItems.get(position);
                    if (bean.type == 3) {
                        LG.e("POSITION==" + position);
                        return 2;
                    }
                    LG.e("POSITION==sdagasgasgdasdg");
                    return 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        });
        lv.setLayoutManager(manager);

        // Removing before adding keeps exactly one divider on this RecyclerView when the same row
        // is bound again.
        if (mDiliverItemDecoration == null) {
            mDiliverItemDecoration = new DividerGridItemDecoration(mContext);
        } else {
            lv.removeItemDecoration(mDiliverItemDecoration);
        }
        lv.addItemDecoration(mDiliverItemDecoration);
        // A new inner adapter is built on every bind; each cell loads pic_path and hands its own
        // IndexTopicItems to HeadLisenter.
        lv.setAdapter(new RcyQuickAdapter<IndexTopicItems>(itemBean.indexTopicItems, R.layout.item_fmt_nine) {

            @Override
            public void convert(RcyBaseHolder holder, final IndexTopicItems data, int position) {

                holder.setImageUrl(R.id.iv, data.pic_path, R.drawable.trans);
                holder.setOnClickListener(R.id.iv, new HeadLisenter(Main01Adapter.this.mContext, data));
            }
        });

    }

    /**
     * 一元购
     * 
     * @param bean
     * @param holder
     */
    private void bindOneBuy(BaseBean bean, RcyBaseHolder holder) {
        // Fills the section with a carousel of advertisements on top and four fixed image slots
        // taken from indexTopicItems positions 0 to 3.
        final TopicItem bena = (TopicItem) bean;

        BannerView one_buy_banner = (BannerView) holder.getView(R.id.one_buy_banner);

        List<String> vg = new ArrayList<>();
        final List<Advertisements> ads = bena.advertisements;

        for (int i = 0; i < ads.size(); i++) {
            vg.add(ads.get(i).adFile);
        }
        one_buy_banner.refreshUI(vg);
        one_buy_banner.setIsShowPoint(true);
        one_buy_banner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {

            @Override
            public void onItemClick(int index) {
                Advertisements item = ads.get(index);

                // An ad whose adURL starts with http opens WebActivity with the url extra and
                // stops there. An empty adURL, or one with any other start, falls through to
                // HeadLisenter. NEW_TASK lets the start work when the context is not an Activity.
                if (!StringUtils.isEmpty(item.adURL)) {
                    if (item.adURL.startsWith("http")) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", item.adURL);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        return;
                    }
                }
                IndexTopicItems i = new IndexTopicItems();
                i.target_type = "" + item.targetType;
                i.targetId = item.targetId;
                i.title = item.adName;
                // 接口的对象（IndexTopicItems）
                new HeadLisenter(mContext, i).onClick(null);
            }
        });
        one_buy_banner.start();

        List<IndexTopicItems> indexTopicItems = bena.indexTopicItems;

        ImageView m_ll_onebuy = (ImageView) holder.getView(R.id.m_ll_onebuy);
        ImageView iv_egg = (ImageView) holder.getView(R.id.iv_egg);
        ImageView m_ll_specail = (ImageView) holder.getView(R.id.m_ll_specail);
        ImageView ll_dis = (ImageView) holder.getView(R.id.ll_dis);

        // Slots are filled by fixed index, so indexTopicItems needs at least four entries. With
        // fewer, the get throws, convert catches it, and the remaining images and all four
        // listeners below are skipped.
        BitmapManager.displayImage(m_ll_onebuy, indexTopicItems.get(0).pic_path, R.drawable.trans);
        BitmapManager.displayImage(iv_egg, indexTopicItems.get(1).pic_path, R.drawable.trans);
        BitmapManager.displayImage(m_ll_specail, indexTopicItems.get(2).pic_path, R.drawable.trans);
        BitmapManager.displayImage(ll_dis, indexTopicItems.get(3).pic_path, R.drawable.trans);

        holder.getView(R.id.m_ll_onebuy).setOnClickListener(new HeadLisenter(mContext, indexTopicItems.get(0)));
        holder.getView(R.id.iv_egg).setOnClickListener(new HeadLisenter(mContext, indexTopicItems.get(1)));
        holder.getView(R.id.m_ll_specail).setOnClickListener(new HeadLisenter(mContext, indexTopicItems.get(2)));
        holder.getView(R.id.ll_dis).setOnClickListener(new HeadLisenter(mContext, indexTopicItems.get(3)));

    }

    /**
     * 限购
     * 
     * @param bean
     * @param holder
     */
    private void buyLimit(BaseBean bean, RcyBaseHolder holder) {
        // Builds the flash-sale section in order: countdown, tip badge, theme link, a horizontal
        // list of sale items and an ad carousel.
        final TopicItem bena = (TopicItem) bean;

        // 倒计时
        CountdownView rush_time = (CountdownView) holder.getView(R.id.rush_time);
        rush_time.customTimeShow(false, true, true, true, false);
        // Hidden first so a recycled row never keeps a countdown from an earlier bind; it is shown
        // again only when time remains.
        rush_time.setVisibility(View.GONE);

        if (bena.targetDetail != null) {
            long time;
            try {
                long currentTimeMillis = System.currentTimeMillis();
                // Remaining time is endTime minus now in milliseconds. An endTime 30000 ms ahead
                // starts a 30 s countdown, while a past endTime gives a negative value and the
                // view stays hidden.
                time = bena.targetDetail.endTime - currentTimeMillis;
            } catch (Exception e) {
                e.printStackTrace();
                time = 0;
            }
            if (time > 0) {
                rush_time.setVisibility(View.VISIBLE);
                rush_time.start(time);
            }
        }

        ImageView btn_sale = (ImageView) holder.getView(R.id.btn_sale);
        BitmapManager.displayImage(btn_sale, bena.tip_pic, R.color.cf5);

        // The image request above runs either way; an empty tip_pic then hides the view, and a
        // non-empty one makes it visible again after a recycled hide.
        if (StringUtils.isEmpty(bena.tip_pic)) {
            btn_sale.setVisibility(View.GONE);
        } else {
            btn_sale.setVisibility(View.VISIBLE);
        }

        try {
            // 专场游览
            IndexTopicItems item = new IndexTopicItems();
            // The theme link uses the topic's own target_id and target_type, not those of its list
            // entries.
            item.targetId = bena.target_id;
            item.target_type = bena.target_type;

            holder.getView(R.id.ll_theme).setOnClickListener(new HeadLisenter(mContext, item));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 秒杀
        RecyclerView rv_sec_kill = (RecyclerView) holder.getView(R.id.rv_sec_kill);

        rv_sec_kill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        rv_sec_kill.setAdapter(new RcyQuickAdapter<IndexTopicItems>(bena.indexTopicItems,
                R.layout.main_sec_kill_item) {

            @Override
            public void convert(RcyBaseHolder holder, final IndexTopicItems data, int position) {

                try {

                    ImageView ivHot = (ImageView) holder.getView(R.id.iv_hot);
                    BitmapManager.displayImage(ivHot, data.activityIcon, R.drawable.trans);

                    ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                    BitmapManager.displayImage(ivIcon, data.targetDetail != null ? data.targetDetail.goodsThumb : null);

                    ImageView ivType = (ImageView) holder.getView(R.id.iv_type);
                    BitmapManager.displayImage(ivType, data.tip_pic, R.color.cf5);

                    // The price is first set to ¥0.00, so a missing targetDetail or an empty
                    // retailPrice still shows a value. A non-numeric retailPrice throws
                    // NumberFormatException, which the catch below swallows. That leaves ¥0.00 and
                    // skips the rest of the cell, including its click.
                    holder.setText(R.id.tv_price, "\u00a50.00");
                    if (data.targetDetail != null) {
                        if (!TextUtils.isEmpty(data.targetDetail.retailPrice)) {
                            double retailPrice = Double.valueOf(data.targetDetail.retailPrice);
                            holder.setText(R.id.tv_price, "\u00a5" + StringUtils.format(retailPrice));
                        }
                    }

                    TextView tvDes = (TextView) holder.getView(R.id.tv_des);
                    tvDes.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.setVisible(R.id.tv_des, false);

                    holder.setText(R.id.tv_des, "\u00a50.00");
                    if (data.targetDetail != null) {
                        if (!TextUtils.isEmpty(data.targetDetail.retailPrice)) {
                            double linePrice = Double.valueOf(data.targetDetail.retailPrice);
                            holder.setText(R.id.tv_des, "\u00a5" + StringUtils.format(linePrice));
                        }
                    }

                    // 点击进入专场
                    IndexTopicItems item = new IndexTopicItems();
                    // Every cell opens the topic's target rather than a target of its own, so all
                    // items in this list lead to the same place.
                    item.targetId = bena.target_id;
                    item.target_type = bena.target_type;
                    holder.getView().setOnClickListener(new HeadLisenter(Main01Adapter.this.mContext, item));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

        });

        // Same carousel wiring as the other sections: vg follows ads order, so the reported index
        // selects the matching ad.
        BannerView bv_limit = (BannerView) holder.getView(R.id.bv_limit);
        final List<Advertisements> ads = bena.advertisements;
        ArrayList<String> vg = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            vg.add(ads.get(i).adFile);
        }

        bv_limit.refreshUI(vg);

        bv_limit.setIsShowPoint(true);

        bv_limit.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {

            @Override
            public void onItemClick(int index) {
                try {
                    Advertisements advertisements = ads.get(index);
                    IndexTopicItems items = new IndexTopicItems();
                    items.target_type = "" + advertisements.targetType;
                    items.targetId = advertisements.targetId;
                    items.title = advertisements.adName;

                    new HeadLisenter(mContext, items).onClick(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        bv_limit.start();
    }

    /**
     * 品牌馆
     * 
     * @param bean
     * @param holder
     */
    private void brandHandle(BaseBean bean, RcyBaseHolder holder) {
        final TopicItem bena = (TopicItem) bean;
        final List<IndexTopicItems> indexTopicItems = bena.indexTopicItems;

        final ImageView iv_brand = (ImageView) holder.getView(R.id.iv_brand);
        // Loads the brand header from the topic's pic_path before filling the slots.
        BitmapManager.displayImage(iv_brand, bena.pic_path, R.drawable.trans);

        // There are seven fixed brand slots. Items past the seventh are not shown.
        Integer[] ids = new Integer[] { R.id.iv_b1, R.id.iv_b2, R.id.iv_b3, R.id.iv_b4, R.id.iv_b5, R.id.iv_b6,
                R.id.iv_b7 };
        // With fewer than seven entries the loop stops early, and the later slots are not bound on
        // this pass.
        for (int i = 0; i < indexTopicItems.size() && i < ids.length; i++) {
            final IndexTopicItems data = indexTopicItems.get(i);

            ImageView imageView = (ImageView) holder.getView(ids[i]);

            BitmapManager.displayImage(imageView, data.pic_path);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    IndexTopicItems items = new IndexTopicItems();

                    items.target_type = "" + data.target_type;
                    // target_global_id, not targetId, becomes the click target, and target_type is
                    // turned into a string again.
                    items.targetId = data.target_global_id;
                    items.title = data.title;

                    // 接口的对象（IndexTopicItems）
                    new HeadLisenter(mContext, items).onClick(null);
                }
            });
        }

        holder.setOnClickListener(R.id.tv_all, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrandActivity.class);
                // NEW_TASK lets the start work when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 新品推荐
     * 
     * @param bean
     * @param holder
     */
    private void newGoodsSugg(BaseBean bean, RcyBaseHolder holder) {
        // Same list-plus-carousel structure as buyLimit but with no countdown or theme link, and
        // each cell hands its own IndexTopicItems to HeadLisenter instead of the topic's target.
        final TopicItem topicItem = (TopicItem) bean;
        ImageView iv_new = (ImageView) holder.getView(R.id.iv_new);
        BitmapManager.displayImage(iv_new, topicItem.pic_path);

        // 秒杀
        RecyclerView rv_sec_kill = (RecyclerView) holder.getView(R.id.rv_sec_kill);

        rv_sec_kill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        rv_sec_kill.setAdapter(new RcyQuickAdapter<IndexTopicItems>(topicItem.indexTopicItems,
                R.layout.main_sec_kill_item) {

            @Override
            public void convert(RcyBaseHolder holder, final IndexTopicItems bena, int position) {

                ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                BitmapManager.displayImage(ivIcon, bena.targetDetail != null ? bena.targetDetail.goodsThumb : null);
                holder.setVisible(R.id.tv_des, false);

                holder.setText(R.id.tv_price, "\u00a50.00");
                if (bena.targetDetail != null) {
                    if (!TextUtils.isEmpty(bena.targetDetail.retailPrice)) {
                        // retailPrice goes to StringUtils.format as text, whereas buyLimit parses
                        // it to a double first.
                        holder.setText(R.id.tv_price, "\u00a5" + StringUtils.format(bena.targetDetail.retailPrice));
                    }
                }
                // 点击进入
                holder.getView().setOnClickListener(new HeadLisenter(Main01Adapter.this.mContext, bena));
            }
        });

        BannerView bv_limit = (BannerView) holder.getView(R.id.bv_limit);
        final List<Advertisements> ads = topicItem.advertisements;
        List<String> vg = new ArrayList<>();

        for (int i = 0; i < ads.size(); i++) {
            vg.add(ads.get(i).adFile);
        }

        bv_limit.refreshUI(vg);

        bv_limit.setIsShowPoint(true);

        bv_limit.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {

            @Override
            public void onItemClick(int index) {
                try {
                    Advertisements advertisements = ads.get(index);
                    IndexTopicItems items = new IndexTopicItems();
                    items.target_type = "" + advertisements.targetType;
                    items.targetId = advertisements.targetId;
                    items.title = advertisements.adName;

                    new HeadLisenter(mContext, items).onClick(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bv_limit.start();
    }

    private void bindfullSpanItem(BaseBean bean, RcyBaseHolder holder) {
        // Here the row bean is itself an IndexTopicItems, not a TopicItem holding a list.
        final IndexTopicItems data = (IndexTopicItems) bean;

        holder.setText(R.id.tv_discount, data.title_ext);
        // des is used as an image URL for iv_new and also decides whether the title block and its
        // divider show. Visibility is set in both branches so a recycled row never keeps an old
        // state.
        if (!TextUtils.isEmpty(data.des)) {
            holder.setVisible(R.id.rl_title, true);
            holder.setVisible(R.id.line, true);
            final ImageView ivNew = (ImageView) holder.getView(R.id.iv_new);
            BitmapManager.displayImage(ivNew, data.des, R.drawable.trans);
        } else {
            holder.setVisible(R.id.rl_title, false);
            holder.setVisible(R.id.line, false);
        }

        // Only the presence of weather matters here; its value is not displayed, it only toggles
        // ll_like.
        if (!TextUtils.isEmpty(data.weather)) {
            holder.setVisible(R.id.ll_like, true);
        } else {
            holder.setVisible(R.id.ll_like, false);
        }

        final ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        BitmapManager.displayImage(ivIcon, data.pic_path, R.drawable.trans);

        // 点击进入
        holder.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IndexTopicItems item = new IndexTopicItems();
                item.target_type = "" + data.target_type;
                // target_global_id, not targetId, becomes the click target.
                item.targetId = data.target_global_id;
                item.title = data.title;

                // 接口的对象（IndexTopicItems）
                new HeadLisenter(mContext, item).onClick(null);
            }
        });
    }

    /**
     * 热门分组
     * 
     * @param bean
     * @param holder
     */
    private void bindGroupItem(BaseBean bean, RcyBaseHolder holder) {

        // Binds one goods cell from a GoodsBean: weather row, activity badge, image, name, price
        // and a click to the detail page.
        final GoodsBean item = (GoodsBean) bean;

        // The test is for null only, so an empty des still shows the weather row with blank time
        // text; weather is loaded as an image URL.
        if (item.des != null) {
            holder.setVisible(R.id.ll_weather, true);
            ImageView ivWeather = (ImageView) holder.getView(R.id.iv_weather);
            BitmapManager.displayImage(ivWeather, item.weather, R.drawable.trans);
            holder.setText(R.id.tv_time, item.des);
        } else {
            holder.setVisible(R.id.ll_weather, false);
        }
        ImageView ivAct = (ImageView) holder.getView(R.id.iv_act);

        // 有活动图标且是活动商品时才显示
        if (!StringUtils.isEmpty(item.activityIcon)) {
            if (item.isActivity) {
                ivAct.setVisibility(View.VISIBLE);
                BitmapManager.displayImage(ivAct, item.activityIcon, R.drawable.trans);
            } else {
                ivAct.setVisibility(View.GONE);
            }
        } else {
            ivAct.setVisibility(View.GONE);
        }

        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        BitmapManager.displayImage(ivIcon, item.goodsImg);

        holder.setText(R.id.tv_name, item.goodsName);
        // Double.valueOf throws on a null or non-numeric retailPrice. convert catches it, and the
        // click listener below is then not set for this cell.
        holder.setText(R.id.tv_price, "\u00a5" + StringUtils.format(Double.valueOf(item.retailPrice)));
        // 点击进入
        holder.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail page receives the goods id under the goodsId extra.
                mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("goodsId",
                        item.goodsId));
            }
        });
    }

    public void onDestroy() {
        // Dropping the reference keeps the adapter from holding the context after the screen ends;
        // any bind or click that runs afterwards sees a null mContext.
        if (mContext != null) {
            mContext = null;
        }
        if (ll_head3 != null) {
            ll_head3 = null;
        }

    }

    /**
     * 设置值
     * 
     * @param mainRespBean
     */
    public void setRespBean(Main01Response mainRespBean) {
        // Only stores the response.
        this.mainRespBean = mainRespBean;

    }

    public LinearLayout ll_head3;
}
