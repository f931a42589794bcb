/*
 * Paged team list response. Data extends PagerBean and adds items, each with an id, status, image,
 * name, type and a double total.
 */
package cn.miritra.user.bean;

import java.util.List;

public class Teammy {
    /**
     * head : {"code":"10000000","message":"success","timestamp":1531119974838}
     * data : {"endRow":0,"items":[{"id":"179581806215405573","status":"1","name":"踢足球","type":"team","total":100},{"id":"179581806215405573","status":"2","name":"打篮球","type":"team","total":200},{"id":"179581806215405573","status":"3","name":"爬雪山","type":"team","total":300},{"id":"179581806215405573","status":"4","name":"吃大餐","type":"team","total":400}],"limit":10,"nextPage":0,"offset":0,"page":1,"prePage":0,"slider":[],"startRow":0,"requestId":"","totalCount":4,"totalPages":1,"firstPage":false,"lastPage":false,"hasNextPage":false,"hasPrePage":false}
     */

    public RHead head;
    public Data data;

    /**
     * A non-static inner class, so each Data belongs to an outer Teammy instance.
     */
    public class Data extends PagerBean {
        /**
         * endRow : 0
         * items : [{"id":"179581806215405573","status":"1","name":"踢足球","type":"team","total":100},{"id":"179581806215405573","status":"2","name":"打篮球","type":"team","total":200},{"id":"179581806215405573","status":"3","name":"爬雪山","type":"team","total":300},{"id":"179581806215405573","status":"4","name":"吃大餐","type":"team","total":400}]
         * limit : 10
         * nextPage : 0
         * offset : 0
         * page : 1
         * prePage : 0
         * slider : []
         * startRow : 0
         * requestId :
         * totalCount : 4
         * totalPages : 1
         * firstPage : false
         * lastPage : false
         * hasNextPage : false
         * hasPrePage : false
         */
        public List<Items> items;

    }

    /**
     * Static, so Items can be created without a Teammy instance.
     */
    public static class Items {
        /**
         * id : 179581806215405573
         * status : 1
         * name : 踢足球
         * type : team
         * total : 100
         */

        public String id;
        /**
         * The sample sends the strings "1" to "4".
         */
        public String status;
        /**
         * image is absent from the sample, so it may stay null.
         */
        public String image;
        public String name;
        public String type;
        /**
         * A double, though the sample sends whole numbers such as 100 to 400.
         */
        public double total;
    }
}
