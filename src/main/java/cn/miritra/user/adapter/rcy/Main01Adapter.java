/*
 * Binds a home-screen list in which each BaseBean's type field chooses both the row layout,
 * through the static support, and the binding method that convert calls. Types 1 to 7 are one-off
 * section rows, 8 is a full-width topic item and 100 is an ordinary goods item. Several sections
 * fill a BannerView from ad image URLs and map the clicked position back into the same list to
 * build a GoodPushData for OPUtil.startGoodsListActivity. Two sections also nest a horizontal
 * RecyclerView with its own RcyQuickAdapter. Binding runs inside one try/catch in convert, and the
 * headView and ll_head3 fields are overwritten by every bind of their row.
 */
package cn.miritra.user.adapter.rcy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.main01.Advertisements;
import cn.miritra.user.bean.main01.BannerData;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.bean.main01.TopicItem;
import cn.miritra.user.holder.main.HeadLisenter;
import cn.miritra.user.ui.activity.BrandActivity;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.ui.yacts.base.FlashLimitAct;
import cn.miritra.user.ui.yacts.daysuggest.EverydaySuggest;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class Main01Adapter extends RcyQuickAdapter<BaseBean> {

	// 头部
	private LinearLayout ll_head3;
	/**
	 * Reassigned each time a type 1 row binds, so it refers to the most recently bound banner
	 * header.
	 */
	private View headView;

	/**
	 * Context used for HeadLisenter and for startActivity calls; only the brand list Intent adds
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context mContext;

	/**
	 * Static, so every instance shares one type-to-layout mapping that depends only on the bean,
	 * not on adapter state.
	 */
	private static RcyMultiItemTypeSupport<BaseBean> support = new RcyMultiItemTypeSupport<BaseBean>() {

		@Override
		public int getLayoutId(int viewType) {
			// Example: type 5 gives main_item_04 and type 100 gives main_good_item_normal; any
			// other value, such as 9, gives ll_empty, and convert binds nothing for it.
			return viewType == 1 ? R.layout.main_item_01
					: viewType == 2 ? R.layout.main_item_02
							: viewType == 3 ? R.layout.main_item_03
									: viewType == 4 ? R.layout.main_head_one_yuan
											: viewType == 5 ? R.layout.main_item_04
													: viewType == 6 ? R.layout.main_head_groom
															: viewType == 7 ? R.layout.main_head_sale_first
																	: viewType == 8 ? R.layout.main_good_item_full_span
								: viewType == 100 ? R.layout.main_good_item_normal : R.layout.ll_empty;
		}

		@Override
		public int getItemViewType(int postion, BaseBean baseBean) {
			// Position is ignored; the view type is the bean's own type, so getLayoutId and
			// convert switch on the same number.
			return baseBean.type;
		}
	};

	public Main01Adapter(List<BaseBean> data, RcyMultiItemTypeSupport<BaseBean> multiItemSupport, Context context) {
		super(data, support);
		mContext = context;
	}

	@Override
	public void convert(RcyBaseHolder holder, BaseBean item, int position) {
		// A single catch covers every binder, so a bad cast, a short list or an unparsable price
		// is only printed. The rest of that row keeps whatever it showed before, including values
		// left in a recycled holder.
		try {
			// 轮播图
			if (item.type == 1) {
				headBanner(item, holder);
			} else if (item.type == 2) {
				belowBanner(item, holder);
			} else if (item.type == 3) {
				tableHandle(item, holder);
			} else if (item.type == 4) {
				bindOneBuy(item, holder);
			} else if (item.type == 5) {
				buyLimit(item, holder);
			} else if (item.type == 6) {
				brandHandle(item, holder);
			} else if (item.type == 7) {
				newGoodsSugg(item, holder);
			} else if (item.type == 8) {
				bindfullSpanItem(item, holder);
			} else if (item.type == 100) {
				bindGroupItem(item, holder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 轮播图
	 */
	private void headBanner(BaseBean item, RcyBaseHolder holder) {
		headView = holder.getView(R.id.ll_head);
		// A type 1 bean that is not BannerData only sets headView and binds no banner.
		if (item instanceof BannerData) {
			BannerView mBanner = (BannerView) holder.getView(R.id.bv_head);
			BannerData bannerData = (BannerData) item;
			// Final so the click listener can read it; banner URLs are built from this list in
			// order, so banner position i maps back to items.get(i).
			final List<BannerData.BannerItemData> items = bannerData.items;
			List<String> banners = new ArrayList<>();
			for (int i = 0; i < items.size(); i++) {
				banners.add(items.get(i).adFile);
			}
			mBanner.refreshUI(banners);
			mBanner.setIsShowPoint(true);
			mBanner.setFLBannerVisible(false);
			mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {

				@Override
				public void onItemClick(int pos) {
					try {
						BannerData.BannerItemData ad = items.get(pos);
						GoodPushData data = new GoodPushData();
						data.url = ad.adURL;
						data.targetId = ad.targetId;
						data.brandId = ad.adId;
						data.adId = ad.adId;
						data.targetType = ad.targetType;
						OPUtil.startGoodsListActivity(data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Playback is started only after the URL list and the click listener are in place.
			mBanner.start();
		}
	}

	/**
	 * 轮播图下面的四个小图标
	 */
	private void belowBanner(BaseBean item, RcyBaseHolder holder) {
		// A type 2 bean of another class leaves the row unbound.
		if (item instanceof TopicItem) {
			TopicItem bena = (TopicItem) item;
			List<IndexTopicItems> indDatas = bena.indexTopicItems;
			LinearLayout ll_head1 = (LinearLayout) holder.getView(R.id.ll_head_grid_gift);
			Integer[] imgs = new Integer[] { R.id.iv01, R.id.iv02, R.id.iv03, R.id.iv04 };
			Integer[] names = new Integer[] { R.id.tv_name01, R.id.tv_name02, R.id.tv_name03, R.id.tv_name04 };
			Integer[] dess = new Integer[] { R.id.tv_des01, R.id.tv_des02, R.id.tv_des03, R.id.tv_des04 };
			// The loop runs over the four id slots, not the list size, so indexTopicItems needs at
			// least four entries. With fewer, get(i) throws after the earlier slots are filled;
			// entries past the fourth are ignored.
			for (int i = 0; i < imgs.length; i++) {
				IndexTopicItems tData = indDatas.get(i);
				holder.setText(names[i], tData.title);
				holder.setText(dess[i], tData.title_ext);
				ImageView iv = (ImageView) holder.getView(imgs[i]);
				BmUtils.displayImage(iv, tData.pic_path, R.color.cf5);
				// Child i of ll_head_grid_gift must be the cell for slot i, so the layout's child
				// order has to match the id arrays.
				ll_head1.getChildAt(i).setOnClickListener(new HeadLisenter(mContext, tData));
			}
		}
	}

	/**
	 * 图标宫格
	 */
	private void tableHandle(BaseBean item, RcyBaseHolder holder) {
		// Eleven image slots; more than eleven items would index past imgs inside the loop.
		Integer[] imgs = new Integer[] { R.id.iv001, R.id.iv002, R.id.iv003, R.id.iv004, R.id.iv05, R.id.iv06, R.id.iv07, R.id.iv08, R.id.iv09,
				R.id.iv10, R.id.iv11 };
		Integer[] integers = new Integer[] { R.id.tv_001, R.id.tv_002, R.id.tv_003, R.id.tv_004, R.id.tv_05, R.id.tv_05, R.id.tv_07, R.id.tv_08,
				R.id.tv_09, R.id.tv_10, R.id.tv_11 };
		TopicItem bena = (TopicItem) item;
		List<IndexTopicItems> items = bena.indexTopicItems;
		// The loop is bounded by the list size, but the click bindings below read indexes 0
		// through 10, so a full bind needs exactly eleven items.
		for (int i = 0; i < items.size(); i++) {
			IndexTopicItems tData = items.get(i);
			ImageView iv = (ImageView) holder.getView(imgs[i]);
			BmUtils.displayImage(iv, tData.pic_path, R.drawable.trans);
		}
		// Click targets are spread over three rows of 4, 3 and 4 cells: items 0 to 3, 4 to 6 and 7
		// to 10, matching the eleven images.
		LinearLayout ll_head2 = (LinearLayout) holder.getView(R.id.ll_head_grid_newCar);
		ll_head2.getChildAt(0).setOnClickListener(new HeadLisenter(mContext, items.get(0)));
		ll_head2.getChildAt(1).setOnClickListener(new HeadLisenter(mContext, items.get(1)));
		ll_head2.getChildAt(2).setOnClickListener(new HeadLisenter(mContext, items.get(2)));
		ll_head2.getChildAt(3).setOnClickListener(new HeadLisenter(mContext, items.get(3)));

		ll_head3 = (LinearLayout) holder.getView(R.id.ll_head_grid_carForum);
		ll_head3.getChildAt(0).setOnClickListener(new HeadLisenter(mContext, items.get(4)));
		ll_head3.getChildAt(1).setOnClickListener(new HeadLisenter(mContext, items.get(5)));
		ll_head3.getChildAt(2).setOnClickListener(new HeadLisenter(mContext, items.get(6)));

		LinearLayout ll_head4 = (LinearLayout) holder.getView(R.id.ll_head_grid_more);
		ll_head4.getChildAt(0).setOnClickListener(new HeadLisenter(mContext, items.get(7)));
		ll_head4.getChildAt(1).setOnClickListener(new HeadLisenter(mContext, items.get(8)));
		ll_head4.getChildAt(2).setOnClickListener(new HeadLisenter(mContext, items.get(9)));
		ll_head4.getChildAt(3).setOnClickListener(new HeadLisenter(mContext, items.get(10)));
	}

	/**
	 * 每日一元
	 */
	private void bindOneBuy(BaseBean item, RcyBaseHolder holder) {
		// Reads both advertisements, for the banner, and indexTopicItems, for four fixed tiles.
		final TopicItem data = (TopicItem) item;
		BannerView mBanner = (BannerView) holder.getView(R.id.one_buy_banner);
		List<String> banners = new ArrayList<>();
		final List<Advertisements> ads = data.advertisements;
		for (int i = 0; i < ads.size(); i++) {
			banners.add(ads.get(i).adFile);
		}
		mBanner.refreshUI(banners);
		mBanner.setIsShowPoint(true);
		mBanner.setFLBannerVisible(false);
		mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {

			@Override
			public void onItemClick(int pos) {
				// The position indexes ads, the same list the banner URLs were taken from.
				Advertisements ad = ads.get(pos);
				GoodPushData data = new GoodPushData();
				data.url = ad.adURL;
				data.targetId = ad.targetId;
				data.brandId = ad.adId;
				data.adId = ad.adId;
				data.targetType = ad.targetType;
				OPUtil.startGoodsListActivity(data);
			}
		});
		mBanner.start();

		// Only the first four topic items are used, for image and click alike; fewer than four
		// makes get throw partway through.
		List<IndexTopicItems> topicItems = data.indexTopicItems;
		ImageView iv_oneBuy = (ImageView) holder.getView(R.id.m_ll_onebuy);
		ImageView iv_egg = (ImageView) holder.getView(R.id.iv_egg);
		ImageView m_ll_specail = (ImageView) holder.getView(R.id.m_ll_specail);
		ImageView ll_dis = (ImageView) holder.getView(R.id.ll_dis);

		BmUtils.displayImage(iv_oneBuy, topicItems.get(0).pic_path, R.drawable.trans);
		BmUtils.displayImage(iv_egg, topicItems.get(1).pic_path, R.drawable.trans);
		BmUtils.displayImage(m_ll_specail, topicItems.get(2).pic_path, R.drawable.trans);
		BmUtils.displayImage(ll_dis, topicItems.get(3).pic_path, R.drawable.trans);

		holder.getView(R.id.m_ll_onebuy).setOnClickListener(new HeadLisenter(mContext, topicItems.get(0)));
		holder.getView(R.id.iv_egg).setOnClickListener(new HeadLisenter(mContext, topicItems.get(1)));
		holder.getView(R.id.m_ll_specail).setOnClickListener(new HeadLisenter(mContext, topicItems.get(2)));
		holder.getView(R.id.ll_dis).setOnClickListener(new HeadLisenter(mContext, topicItems.get(3)));
	}

	/**
	 * 限时购
	 */
	private void buyLimit(BaseBean item, RcyBaseHolder holder) {
		TopicItem bena = (TopicItem) item;
		ImageView iv_sale = (ImageView) holder.getView(R.id.btn_sale);
		BmUtils.displayImage(iv_sale, bena.tip_pic, R.color.cf5);
		// The image is requested first; an empty tip_pic then hides the view with GONE so it takes
		// no space.
		if (StringUtils.isEmpty(bena.tip_pic)) {
			iv_sale.setVisibility(View.GONE);
		} else {
			iv_sale.setVisibility(View.VISIBLE);
		}

		holder.setOnClickListener(R.id.ll_theme, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OPUtil.startActivity(FlashLimitAct.class);
			}
		});

		RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_sec_kill);
		rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		// A new nested adapter is built on every bind over this row's indexTopicItems, drawing
		// each item with main_sec_kill_item.
		RcyQuickAdapter<IndexTopicItems> mSecAdapter = new RcyQuickAdapter<IndexTopicItems>(bena.indexTopicItems, R.layout.main_sec_kill_item) {
			@Override
			public void convert(RcyBaseHolder holder, final IndexTopicItems item, int position) {
				try {
					ImageView ivHot = (ImageView) holder.getView(R.id.iv_hot);
					BmUtils.displayImage(ivHot, item.activityIcon, R.drawable.trans);

					ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
					// A missing targetDetail passes null as the image source.
					BmUtils.displayImage(iv_icon, item.targetDetail != null ? item.targetDetail.goodsThumb : null);
					ImageView iv_type = (ImageView) holder.getView(R.id.iv_type);
					BmUtils.displayImage(iv_type, item.tip_pic, R.color.cf5);
					// The default price is written first so a recycled cell does not keep an old
					// price when retailPrice is empty.
					holder.setText(R.id.tv_price, "\u00a50.00");
					if (item.targetDetail != null && !TextUtils.isEmpty(item.targetDetail.retailPrice)) {
						// Example: retailPrice "12.5" becomes Double 12.5, which
						// StringUtils.format formats before the yen sign is prefixed. A
						// non-numeric string throws NumberFormatException, which the catch below
						// prints, leaving the default text.
						holder.setText(R.id.tv_price, "\u00a5" + StringUtils.format(Double.valueOf(item.targetDetail.retailPrice)));
					}

					TextView tv_des = (TextView) holder.getView(R.id.tv_des);
					tv_des.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
					// tv_des is hidden but still filled with the same retailPrice as tv_price.
					holder.setVisible(R.id.tv_des, false);
					holder.setText(R.id.tv_des, "\u00a50.00");
					if (item.targetDetail != null && !TextUtils.isEmpty(item.targetDetail.retailPrice)) {
						holder.setText(R.id.tv_des, "\u00a5" + StringUtils.format(Double.valueOf(item.targetDetail.retailPrice)));
					}
					// The qualified this selects the outer adapter's context; each cell opens its
					// own item through HeadLisenter.
					holder.getView().setOnClickListener(new HeadLisenter(Main01Adapter.this.mContext, item));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		};
		rv.setAdapter(mSecAdapter);

		// A second banner in the same row, fed from this bean's advertisements.
		BannerView bv = (BannerView) holder.getView(R.id.bv_limit);
		final List<Advertisements> ads = bena.advertisements;
		List<String> datas = new ArrayList<>();
		for (int i = 0; i < ads.size(); i++) {
			datas.add(ads.get(i).adFile);
		}
		bv.refreshUI(datas);
		bv.setIsShowPoint(true);
		bv.setFLBannerVisible(false);
		bv.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
			@Override
			public void onItemClick(int position) {
					try {
						// The position maps back into ads, the list the banner URLs came from.
						Advertisements ad = ads.get(position);
						GoodPushData data = new GoodPushData();
						data.url = ad.adURL;
						data.targetId = ad.targetId;
						data.brandId = ad.adId;
						data.adId = ad.adId;
						data.targetType = ad.targetType;
						LG.print("type============" + data.targetType);
						LG.print("typeid============" + data.targetId);
						OPUtil.startGoodsListActivity(data);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		});
		bv.start();
	}

	/**
	 * 品牌街
	 */
	private void brandHandle(BaseBean item, RcyBaseHolder holder) {
		TopicItem bena = (TopicItem) item;
		final List<IndexTopicItems> datas = bena.indexTopicItems;
		ImageView iv_theme = (ImageView) holder.getView(R.id.iv_brand);
		// The theme image comes from the section bean itself; the brand slots come from its
		// indexTopicItems.
		BmUtils.displayImage(iv_theme, bena.pic_path, R.drawable.trans);
		Integer[] ivs = new Integer[] { R.id.iv_b1, R.id.iv_b2, R.id.iv_b3, R.id.iv_b4, R.id.iv_b5, R.id.iv_b6, R.id.iv_b7 };

		// At most seven brands fit, matching the length of ivs. Items past the seventh are not shown.
		for (int i = 0; i < datas.size() && i < ivs.length; i++) {
			final IndexTopicItems data = datas.get(i);
			ImageView iv = (ImageView) holder.getView(ivs[i]);
			BmUtils.displayImage(iv, data.pic_path);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only targetType and targetId are set here; url, brandId and adId stay at
					// their defaults, unlike in the banner clicks.
					GoodPushData pd = new GoodPushData();
					pd.targetType = Integer.valueOf(data.target_type);
					pd.targetId = data.target_global_id;
					LG.print("data.targetType====" + pd.targetType);
					OPUtil.startGoodsListActivity(pd);
				}
			});
		}
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
		holder.setOnClickListener(R.id.tv_all, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BrandActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * 新品推荐
	 */
	private void newGoodsSugg(BaseBean item, RcyBaseHolder holder) {
		// Final so the listeners below can read target_id when clicked.
		final TopicItem bena = (TopicItem) item;
		ImageView iv_theme = (ImageView) holder.getView(R.id.iv_new);
		BmUtils.displayImage(iv_theme, bena.pic_path);

		holder.getView(R.id.ll_head).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header sends the section's target_id under the "targetGlobalId" extra.
				mContext.startActivity(new Intent(mContext, EverydaySuggest.class).putExtra("targetGlobalId", bena.target_id));
			}
		});

		RecyclerView rv_sec_kill = (RecyclerView) holder.getView(R.id.rv_sec_kill);
		rv_sec_kill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		// This list reuses main_sec_kill_item but skips the tag images and keeps tv_des hidden.
		// Every cell opens the same EverydaySuggest screen as the header, not the item's own
		// target.
		RcyQuickAdapter<IndexTopicItems> mSecAdapter = new RcyQuickAdapter<IndexTopicItems>(bena.indexTopicItems, R.layout.main_sec_kill_item) {
			@Override
			public void convert(RcyBaseHolder holder, IndexTopicItems item, int position) {
				ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
				BmUtils.displayImage(iv_icon, item.targetDetail != null ? item.targetDetail.goodsThumb : null);
				holder.setVisible(R.id.tv_des, false);
				// The default price is set first; a parse failure below leaves it in place because
				// the catch surrounds only the format call.
				holder.setText(R.id.tv_price, "\u00a50.00");
				if (item.targetDetail != null && !TextUtils.isEmpty(item.targetDetail.retailPrice)) {
					try {
						holder.setText(R.id.tv_price, "\u00a5" + StringUtils.format(Double.valueOf(item.targetDetail.retailPrice)));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				holder.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Main01Adapter.this.mContext.startActivity(new Intent(Main01Adapter.this.mContext, EverydaySuggest.class).putExtra("targetGlobalId", bena.target_id));
					}
				});
			}
		};
		rv_sec_kill.setAdapter(mSecAdapter);

		// Banner handling matches buyLimit: the position indexes ads, and any failure while
		// building the request is printed.
		BannerView bv = (BannerView) holder.getView(R.id.bv_limit);
		final List<Advertisements> ads = bena.advertisements;
		List<String> secDatas = new ArrayList<>();
		for (int i = 0; i < ads.size(); i++) {
			secDatas.add(ads.get(i).adFile);
		}
		bv.refreshUI(secDatas);
		bv.setIsShowPoint(true);
		bv.setFLBannerVisible(false);
		bv.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
			@Override
			public void onItemClick(int position) {
					try {
						Advertisements ad = ads.get(position);
						GoodPushData data = new GoodPushData();
						data.url = ad.adURL;
						data.targetId = ad.targetId;
						data.brandId = ad.adId;
						data.adId = ad.adId;
						data.targetType = ad.targetType;
						LG.print("type============" + data.targetType);
						LG.print("typeid============" + data.targetId);
						OPUtil.startGoodsListActivity(data);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		});
		bv.start();
	}

	/**
	 * 占满一排
	 */
	private void bindfullSpanItem(BaseBean bean, RcyBaseHolder holder) {
		// des serves as the title image URL, and weather only toggles the ll_like block.
		final IndexTopicItems data = (IndexTopicItems) bean;

		holder.setText(R.id.tv_discount, data.title_ext);
		// An empty or null des hides both the title area and the divider line.
		if (!TextUtils.isEmpty(data.des)) {
			holder.setVisible(R.id.rl_title, true);
			holder.setVisible(R.id.line, true);
			ImageView iv_theme = (ImageView) holder.getView(R.id.iv_new);
			BmUtils.displayImage(iv_theme, data.des, R.drawable.trans);
		} else {
			holder.setVisible(R.id.rl_title, false);
			holder.setVisible(R.id.line, false);
		}
		// ll_like is shown only when weather is non-empty; its contents are not bound here.
		if (!TextUtils.isEmpty(data.weather)) {
			holder.setVisible(R.id.ll_like, true);
		} else {
			holder.setVisible(R.id.ll_like, false);
		}

		ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
		BmUtils.displayImage(ivIcon, data.pic_path, R.drawable.trans);

		holder.getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodPushData pd = new GoodPushData();
				// As in brandHandle, only targetType and targetId are set before the list screen
				// is opened.
				pd.targetType = Integer.valueOf(data.target_type);
				pd.targetId = data.target_global_id;
				LG.print("ID===" + pd.targetType);
				OPUtil.startGoodsListActivity(pd);
			}
		});
	}

	/**
	 * 商品
	 */
	private void bindGroupItem(BaseBean bean, RcyBaseHolder holder) {
		// A non-null des shows the weather strip, using weather as the icon URL and des as the
		// text. An empty but non-null des still shows it.
		final GoodsBean item = (GoodsBean) bean;
		if (item.des != null) {
			holder.setVisible(R.id.ll_weather, true);
			ImageView ivWeather = (ImageView) holder.getView(R.id.iv_weather);
			BmUtils.displayImage(ivWeather, item.weather, R.drawable.trans);
			holder.setText(R.id.tv_time, item.des);
		} else {
			holder.setVisible(R.id.ll_weather, false);
		}

		ImageView ivAct = (ImageView) holder.getView(R.id.iv_act);
		// An empty activityIcon hides the badge with GONE rather than leaving a stale image from a
		// recycled holder.
		if (!StringUtils.isEmpty(item.activityIcon)) {
			ivAct.setVisibility(View.VISIBLE);
			BmUtils.displayImage(ivAct, item.activityIcon, R.drawable.trans);
		} else {
			ivAct.setVisibility(View.GONE);
		}

		ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
		BmUtils.displayImage(ivIcon, item.goodsImg);
		holder.setText(R.id.tv_name, item.goodsName);
		// retailPrice is converted with no local catch; if Double.valueOf throws, convert's catch
		// stops binding before the click listener below is set.
		holder.setText(R.id.tv_price, "\u00a5" + StringUtils.format(Double.valueOf(item.retailPrice)));

		holder.getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole bean is passed to the detail screen under the key "good".
				mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("good", item));
			}
		});
	}
}
