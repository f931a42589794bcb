/*
 * Response listing help categories as id and name pairs.
 */
package cn.miritra.user.bean;

import java.util.List;

public class HelpType{

    public RHead head;
    public List<DataList> data;

    public static class DataList{
        public int id;
        public String name;
    }
}
