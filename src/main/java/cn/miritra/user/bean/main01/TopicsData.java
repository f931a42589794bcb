/*
 * Wraps the list of TopicItem sections that getHeadData walks in order.
 */
package cn.miritra.user.bean.main01;

import java.io.Serializable;
import java.util.List;

/**
 * T台
 */
public class TopicsData implements Serializable {
    public List<TopicItem> items;
}
