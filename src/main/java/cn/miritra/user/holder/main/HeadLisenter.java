/*
 * Routes a tap on a home-screen topic entry to a screen chosen by the entry's target type string.
 * Depending on the case, it passes the entry's title, its global id or the whole entry as extras.
 * Several targets open only for a logged-in user and otherwise open the login screen. Types 6 and
 * 400 are handed back to the hosting MainActivity, and any unmatched type falls back to
 * WorkingAct. When the listener was built with a popup, the popup is dismissed after every branch.
 */
package cn.miritra.user.holder.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.ui.activity.AbroadBoutiqueAct;
import cn.miritra.user.ui.activity.CarShopActivity;
import cn.miritra.user.ui.activity.MainActivity;
import cn.miritra.user.ui.activity.NewCarNecessaryAct;
import cn.miritra.user.ui.activity.SpecialAct;
import cn.miritra.user.ui.activity.WorkingAct;
import cn.miritra.user.ui.activity.fuelcar.RechargeFuelCarAct;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.ui.activity.road.RoadRescueAct;
import cn.miritra.user.ui.yacts.EggWebActivity;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.ui.yacts.base.FlashLimitAct;
import cn.miritra.user.ui.yacts.car.TrafficSearch;
import cn.miritra.user.ui.yacts.daysuggest.EverydaySuggest;
import cn.miritra.user.ui.yacts.me.MyDiscount;
import cn.miritra.user.ui.yacts.score.MyScoreAct;
import cn.miritra.user.ui.yacts.shop.ShopListActivity;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.pop.BasePop;

public class HeadLisenter implements View.OnClickListener {
	/**
	 * Optional; it is null with the two-argument constructor, and then onClick dismisses nothing.
	 */
	private BasePop pop;
	private Context mContext;
	private IndexTopicItems data;

	public HeadLisenter(Context mContext, IndexTopicItems data) {
		this.data = data;
		this.mContext = mContext;
	}

	public HeadLisenter(Context mContext, IndexTopicItems data, BasePop pop) {
		this.data = data;
		this.mContext = mContext;
		this.pop = pop;
	}

	public void onClick(View v) {
		// data must be non-null, and so must target_type, because switching on a null String
		// throws NullPointerException.
		LG.print("TYPE====" + data.target_type);
		LG.print("id====" + data.target_global_id);
		LG.print("title====" + data.title);
		switch (data.target_type) {
			case "210":
				// 跳转到 商城车品用品页面
				OPUtil.startActivity(CarShopActivity.class);
				break;
			case "211":
			case "212":
				Intent intent = new Intent(mContext, NewCarNecessaryAct.class);
				intent.putExtra("targetGlobalId", data.target_global_id);
				intent.putExtra("title", data.title);
				mContext.startActivity(intent);
				break;
			case "8":
				// Global ids 0, 1, 2 and 4 go to WorkingAct. The break inside the if leaves the
				// switch, so the ShopListActivity branch below runs only for other ids.
				// target_global_id must be non-null here.
				if (data.target_global_id.equals("0")
						|| data.target_global_id.equals("1")
						|| data.target_global_id.equals("2")
						|| data.target_global_id.equals("4")) {
					Intent inte = new Intent(mContext, WorkingAct.class);
					inte.putExtra("title", data.title);
					mContext.startActivity(inte);
					break;
				}
				Intent inte = new Intent(mContext, ShopListActivity.class);
				// The whole topic entry is passed here, which compiles only because
				// IndexTopicItems matches a Serializable or Parcelable putExtra overload.
				inte.putExtra("data", data);
				inte.putExtra("title", data.title);
				mContext.startActivity(inte);
				break;
			case "42":
				Intent it4 = new Intent(mContext, WorkingAct.class);
				it4.putExtra("title", data.title);
				mContext.startActivity(it4);
				break;
			case "6":
				((MainActivity) mContext).getData(data);
				break;
			case "400":
				((MainActivity) mContext).getData(data);
				break;
			case "40":
				// 我的优惠券
				if (StringUtils.isLogin()) {
					OPUtil.startActivity(MyDiscount.class);
					break;
				}
				OPUtil.startActivity(LoginActivity.class);
				break;
			case "502":
			case "503":
				Intent it = new Intent(mContext, SpecialAct.class);
				it.putExtra("targetGlobalId", data.target_global_id);
				it.putExtra("title", data.title);
				mContext.startActivity(it);
				break;
			case "520":// 天天必用
				Intent it52 = new Intent(mContext, EverydaySuggest.class);
				it52.putExtra("targetGlobalId", data.target_global_id);
				mContext.startActivity(it52);
				break;
			case "600":// 车抢修
				Intent it1 = new Intent(mContext, RoadRescueAct
						.class).putExtra("title", data.title);
				mContext.startActivity(it1);
				break;
			case "603":// 加油卡充值
				if (StringUtils.isLogin()) {
					OPUtil.startActivity(RechargeFuelCarAct.class);
					break;
				}
				OPUtil.startActivity(LoginActivity.class);
				break;
			case "220":
				Intent it3 = new Intent(mContext, WorkingAct.class);
				it3.putExtra("title", data.title);
				mContext.startActivity(it3);
				break;
			case "60":
				// 我的积分
				if (StringUtils.isLogin()) {
					OPUtil.startActivity(MyScoreAct.class);
					break;
				}
				OPUtil.startActivity(LoginActivity.class);
				break;
			case "500":
				Intent itt5 = new Intent(mContext, WorkingAct.class);
				itt5.putExtra("title", data.title);
				mContext.startActivity(itt5);
				break;
			case "510":// 限时抢
				OPUtil.startActivity(FlashLimitAct.class);
				break;
			case "501":// 砸金蛋
				if (StringUtils.isLogin()) {
					Intent it5 = new Intent(mContext, EggWebActivity
							.class);
					it5.putExtra("url", "http://t.shop.example/activity.php" +
							"/Home/GoldenEgg/index");
					mContext.startActivity(it5);
					break;
				}
				OPUtil.startActivity(LoginActivity.class);
				break;
			case "1":
				// 详情
				GoodsBean item = new GoodsBean();
				item.goodsId = data.target_global_id;
				mContext.startActivity(new Intent(mContext,
						GoodDetailActivity.class).putExtra("good", item));
				break;
			case "504":
				Intent it51 = new Intent(mContext, AbroadBoutiqueAct.class);
				it51.putExtra("targetGlobalId", data.target_global_id);
				mContext.startActivity(it51);
				break;
			case "2":
				// 列表
				GoodPushData pd = new GoodPushData();
				// Inside this case target_type is always "2", so targetType becomes the integer 2.
				pd.targetType = Integer.valueOf(data.target_type);
				pd.targetId = data.target_global_id;
				OPUtil.startGoodsListActivity(pd);
				break;
			case "602":
				// Types 602 and 601 behave identically: both open TrafficSearch after the login
				// check.
				if (StringUtils.isLogin()) {
					OPUtil.startActivity(TrafficSearch.class);
					break;
				}
				OPUtil.startActivity(LoginActivity.class);
				break;
			case "601":// 违章查询
				if (StringUtils.isLogin()) {
					OPUtil.startActivity(TrafficSearch.class);
					break;
				}
				OPUtil.startActivity(LoginActivity.class);
				break;
			default:
				// Any type not listed above opens WorkingAct with only the title.
				Intent inte2 = new Intent(mContext, WorkingAct.class);
				inte2.putExtra("title", data.title);
				mContext.startActivity(inte2);
				break;
		}
		// Runs after every case, because each branch leaves the switch with break rather than
		// return.
		if (pop != null)
			pop.dismiss();
	}
}
