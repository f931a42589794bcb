package cn.miritra.user.bean.ask;

public class AskListReq {

    /**
     * Boxed and null by default, so no category is distinct from category 0.
     */
    public Integer askTypeId = null; // 问题分类ID

    public String keyword; // 搜索关键字

    //我是否已优质回答 : 1 是，默认值为0
    public int isMyReply;
    // 我是否已提问 : 1 是，默认值为0
    public int isMy;

    public int pageSize;
    public int currentPage;

    //代表问题的状态，待解决是0，已解决是1，所有列表传空
    public Integer bizStatus = null;

    //讨论的主题
    public int artCatId;
}
