/*
 * Event message posted on the default EventBus; mEvent holds one of the int codes below and mData
 * an optional payload.
 */
package cn.miritra.user.bean;

import de.greenrobot.event.EventBus;

public class EventBean {
    public static final int CREDIT_PAY = 1; //授信支付
    public static final int H5_FINISH_ALL = 2; //H5-任务完成
    public static final int CAR_FINISH = 3; //车险-任务完成
    public static final int WXPAY = 4;
    public int mEvent;

    public Object mData;

    public EventBean(int event) {
        mEvent = event;
    }

    /**
     * Delegates to the single-argument constructor, then attaches the payload; with that
     * constructor alone mData stays null.
     */
    public EventBean(int event, Object obj) {
        this(event);
        mData = obj;
    }

    /**
     * Posts to the shared default bus, so subscribers registered for EventBean on that bus receive
     * it.
     */
    public static void post(EventBean eventBean) {
        EventBus.getDefault().post(eventBean);
    }
}
