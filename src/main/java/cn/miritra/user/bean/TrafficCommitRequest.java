/*
 * Commit request whose constructor sets the single string of illegal-info ids.
 */
package cn.miritra.user.bean;

public class TrafficCommitRequest {
    // 违章信息 表的相关id
    public String carIllegalInfoIds;

    public TrafficCommitRequest(String carIllegalInfoIds) {
        this.carIllegalInfoIds = carIllegalInfoIds;
    }

}
