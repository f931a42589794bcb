/*
 * List payload for the ask screens: two lists of AskListItemType, the articles, ads, an untyped
 * subCats list and an int count.
 */
package cn.miritra.user.bean.ask;

import cn.miritra.user.bean.main01.Advertisements;

import java.util.List;

public class AskListBean {

    public List<AskListItemType> askTypes;
    public List<AskListItemType> bbsArticleTypesList;
    public List<AskListItem> articlesList;
    public List<Advertisements> adList;
    public List subCats;
    public int  count;

}
