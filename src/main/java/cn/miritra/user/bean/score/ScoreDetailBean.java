/*
 * Response wrapper whose data is one paged ScoreDetailData.
 */
package cn.miritra.user.bean.score;

import cn.miritra.user.bean.BaseData;

/**
 * 主要做bean
 */
public class ScoreDetailBean extends BaseData {
    public ScoreDetailData data;
}
