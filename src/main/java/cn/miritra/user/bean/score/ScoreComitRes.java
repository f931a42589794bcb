/*
 * Response wrapper whose data is the ScoreCommitBack returned after submitting.
 */
package cn.miritra.user.bean.score;

import cn.miritra.user.bean.BaseData;

/**
 * 主要做bean
 */
public class ScoreComitRes extends BaseData {
    public ScoreCommitBack data;
}
