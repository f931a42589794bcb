/*
 * Response pairing BaseData's RHead with a CollectionData page.
 */
package cn.miritra.user.bean;

public class CollectionVO extends BaseData {
    public CollectionData data;
}
