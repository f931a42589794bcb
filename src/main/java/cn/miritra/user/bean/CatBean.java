/*
 * Category response pairing an RHead with a CatData body.
 */
package cn.miritra.user.bean;

public class CatBean {
    public RHead head;
    public CatData data;
}
