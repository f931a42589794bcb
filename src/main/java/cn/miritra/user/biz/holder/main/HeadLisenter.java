/*
 * Click listener that routes to the target described by an IndexTopicItems. onClick hands a new
 * Intent to TargetInfoUtils.getIntent. If the target needs login and nobody is logged in, it opens
 * LoginActivity and stops. Otherwise, if the intent is available, it starts it, or for target type
 * "8" posts a BaseBean built with 10 instead. It then dismisses the optional pop and posts
 * "clickFinish" on the default EventBus.
 */
package cn.miritra.user.biz.holder.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TargetInfoUtils;
import cn.miritra.user.view.pop.BasePop;

import com.view.xrecycleview.BaseBean;

import de.greenrobot.event.EventBus;

public class HeadLisenter implements View.OnClickListener {
	public Context context;
	public BasePop pop;
	public IndexTopicItems bean;

	public HeadLisenter(Context context, IndexTopicItems bean) {
		this.bean = bean;
		this.context = context;
	}

	public HeadLisenter(Context context, IndexTopicItems bean, BasePop pop) {
		this.bean = bean;
		this.context = context;
		this.pop = pop;
	}

	/**
	 * 是否需要去返回，默认false
	 */
	public boolean isStartActivityForResult;

	/**
	 * Returns this, so the flag can be set in the same expression that creates the listener.
	 */
	public HeadLisenter isStartActivityForResult(boolean isStartActivityForResult) {
		this.isStartActivityForResult = isStartActivityForResult;
		return this;
	}

	@Override
	public void onClick(View v) {

		try {

			LG.print("TYPE====" + bean.target_type);
			LG.print("id====" + bean.target_global_id);
			LG.print("title====" + bean.title);

			String id = bean.target_global_id;
			Intent intent = new Intent();
			GoodPushData goodPop = new GoodPushData();
			TargetInfoUtils.getIntent(intent, bean,context);
			// This early return skips both the pop dismissal and the clickFinish event.
			if (TargetInfoUtils.isNeedLogin(bean) && !StringUtils.isLogin()) {
				context.startActivity(new Intent(context, LoginActivity.class));
				return;
			}

			if (TargetInfoUtils.isIntentAvailable(context, intent)) {

				if ("8".equals(bean.target_type)) {
					LG.print("serviceParentId="+bean.serviceParentId);
					BaseBean bean=new BaseBean(10);
					EventBus.getDefault().post(bean);
				} else {
					// The cast requires context to be an Activity, and 200 is the request code the
					// activity gets back in onActivityResult. Any exception here, a failed cast
					// included, is caught below and only printed.
					if (isStartActivityForResult) {
						((Activity) context).startActivityForResult(
								intent, 200);
					} else {
						context.startActivity(intent);
					}
				}

			}
			if (pop != null) {
				pop.dismiss();
			}
			EventBus.getDefault().post("clickFinish");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
