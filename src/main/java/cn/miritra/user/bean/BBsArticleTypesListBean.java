package cn.miritra.user.bean;

import cn.miritra.user.bean.ask.AskUser;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BBsArticleTypesListBean {

    public RHead head;
    public Data data;

    /**
     * count is an int and starts at 0; the three lists start null.
     */
    public class Data {
        public int count;
        public List<bbsArticleTypesListS> bbsArticleTypesList;
        /**
         * Field and element type share the names subCats and articlesList; Java keeps field and
         * type names apart, so both compile.
         */
        public List<subCats> subCats;
        public List<articlesList> articlesList;
    }

    public class  articlesList extends BaseBean implements Serializable {


        /**
         * `article_id` varchar(32) NOT NULL DEFAULT '' COMMENT '发布信息ID',
         * `article_type` varchar(6) NOT NULL COMMENT '发帖类型',
         * `content` text NOT NULL COMMENT '内容',
         * `user_id` varchar(32) NOT NULL COMMENT '用户编号',
         * `user_type` char(1) NOT NULL DEFAULT '1' COMMENT '用户类型(bbsT001,个人;bbsT002,商家)',
         * `view_num` int(11) NOT NULL COMMENT '查看次数',
         * 赞
         * `praise_num` int(11) NOT NULL DEFAULT '0' COMMENT '赞我的总数',
         * 热点
         * `hot_topics` char(1) NOT NULL DEFAULT '0' COMMENT '是否热点(0,不是;1,是)',
         * 收藏
         * `favorite_num` int(11) NOT NULL DEFAULT '0' COMMENT '收藏总数',
         * 主题
         * `title` varchar(100) NOT NULL COMMENT '标题',
         * 节点名称
         * `art_cat_id` int(11) NOT NULL COMMENT '所属板块ID',
         * 回复总数
         * `reply_num` int(11) NOT NULL DEFAULT '0' COMMENT '回复总数量',
         * 缩略图路径
         * `thumb_img` varchar(100) DEFAULT NULL COMMENT '缩略图路径',
         * 备注
         * `remarks` varchar(100) DEFAULT NULL COMMENT '备注',
         * #创建时间  字符串类型的
         * `create_time_string` varchar(10) DEFAULT NULL COMMENT '创建时间字符串',
         */
        public String articleId;
        public String articleType;
        public String bizStatus;
        public String content;
        public String createTimeString;
        public String favoriteNum;
        /**
         * These counts are Strings though the notes above give int columns; parse them before any
         * arithmetic.
         */
        public String praiseNum;
        public String replyNum;
        public String replyTotalNum;
        public String thumbImg;
        public String title;
        public String userType;
        public String viewNum;
        /**
         * user and userBo both describe the author, in different types; nothing here keeps them in
         * step.
         */
        public User user;
        public AskUser userBo;
        public String summary;
        

    }

    public class User {
        public String userId;
        public String userName;
        public String userType;
    }

    public class subCats  implements  Serializable{
        public String catId;
        public String catName;
        public String parentId;
        public String thumbPath;
        public String thumbPathTotle;
    }

    /**
     * powerStrategyGroupId also appears on bbsArticleCatsS in BBsArticleCatsBean.
     */
    public class bbsArticleTypesListS {
        public String id;
        public String name;
        public String powerStrategyGroupId;
    }
}
