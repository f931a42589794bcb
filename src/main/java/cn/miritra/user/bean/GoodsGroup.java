package cn.miritra.user.bean;

public class GoodsGroup {
    public String description;// ": "这是描述这是描述",
    public String gdGroupId;// ": "40", //商品组Id
    public String groupIcon;// ": "/path/sss.png", //图标路径
    /**
     * groupType and indexShow are string codes, so compare them with "1"-style literals.
     */
    public String groupType;// ": "2", //商品组类型 1：搜索 2 配置 3品牌 4其他
    public String indexShow;// ": "1", //是否显示在首页 0不显示 1显示
    public String isDelete;// ": "0", //删除标识
    public String name;// ": "测试1"
}
