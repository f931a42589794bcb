package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

/**
 * List row extending BaseBean.
 */
public class StuListItem extends BaseBean implements Serializable {
    /**
     * articleId : 1fe19e7404ec31ab80ce5e2c0287e070
     * artCatId : 1
     * parentId : 0
     * title : 测试资讯2222
     * userId : TPM0000000000406
     * userType : 2
     * isBest : 0
     * showStatus : 1
     * viewNum : 1
     * replyTotalNum : 1
     * praiseNum : 1
     * lastReplyTime : 1529553579000
     * summary : 摘要
     * createTime : 1529553572000
     * lastReplyUserId :
     * lastReplyUserType : 0
     * lastReplyContent :
     * replyNum : 1
     * articleType : 2  定义公告 用于显示蓝色 “公告 ”标签
     * status : 1 // 1.正常 0 删除 2隐藏
     */

    public String articleId;
    public String artCatId; // 分类 1平台公告 2试题  3医院论坛
    /**
     * An int, unlike the other ids here, which are Strings.
     */
    public int parentId;
    public String title; // 标题
    public String userId;
    public String userType;
    public String isBest; // = 1 显示 红色”精”标签
    public String showStatus;
    public int viewNum; // 浏览量
    public int replyTotalNum;// 回复数一级+二级
    public int praiseNum;// 点赞
    public String lastReplyTime;
    public String summary; // 摘要
    /**
     * createTime and lastReplyTime are Strings, though the samples show plain numeric values.
     */
    public String createTime; // 创建时间
    public String lastReplyUserId;
    public String lastReplyUserType;
    public String lastReplyContent; // 最新评论内容
    public int replyNum; //回复数 1级
    public String articleType; // = 2 定义公告 用于显示蓝色 “公告 ”标签 1. 显示”1:公布栏” 默认显示为”1:公布栏” else 显示为：2.消息
    public String myFavorite;
    public String myPraise;
    /**
     * status :
     * 1.正常
     * 0 删除
     * 2隐藏
     */
    public String status;
    // 详情
    public String thumbImg; // 可选  缩略图
    public String middleImg; // 可选  中图
    public String _user_nick_name_; // 昵称

}
