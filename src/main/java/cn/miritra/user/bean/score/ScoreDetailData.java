/*
 * Paged score history: extends PagerBean and adds the ScoreDetailItem entries.
 */
package cn.miritra.user.bean.score;

import cn.miritra.user.bean.PagerBean;

import java.util.List;

/**
 * 主要做bean
 */
public class ScoreDetailData extends PagerBean {

    public List<ScoreDetailItem> items;
}
