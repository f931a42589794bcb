/*
 * Search request that adds a keyword and an int sort order to the base request fields.
 */
package cn.miritra.user.bean;

public class SearchRequest extends BaseRequest {
    public String keyword;
    public int sortType;  //1升序 2降序
}
