package cn.miritra.user.bean;

import java.util.List;

public class CityListBean {


    public CityListData data;
    public RHead head;

    public class CityListData {
        public List<ProvinceItem> citys;
    }

    public class ProvinceItem {
        /**
         * provinceName : 湖北
         * mutifyAreas : [{"createByName":null,"areaShor":"jy","status":0,"createByid":null,"createTime":null,"cityId":100005,"areaId":110,"areaName":"监利"},{"createByName":null,"areaShor":"wh","status":0,"createByid":null,"createTime":null,"cityId":100004,"areaId":107,"areaName":"武汉"},{"createByName":null,"areaShor":"yc","status":0,"createByid":null,"createTime":null,"cityId":100004,"areaId":108,"areaName":"宜昌"}]
         */


        public String provinceName;
        /**
         * Each province carries its own area list; the sample puts three under one provinceName.
         */
        public List<CityItem> mutifyAreas;

    }

    public class CityItem {
        /**
         * createByName : null
         * areaShor : jy
         * status : 0
         * createByid : null
         * createTime : null
         * cityId : 100005
         * areaId : 110
         * areaName : 监利
         * <p>
         * id = 33888,
         * isQuote = 0,
         * cityShor = dl, cityId = 100162,
         * areaId = 731,
         * areaName = 大连市,
         * isSelect = 0
         */

        public String id;
        public String isQuote;
        public String cityShor;
        /**
         * Boxed, so a missing areaId stays null rather than reading 0.
         */
        public Integer areaId;
        public String areaName;
        public String status;
        public Integer isSelect;// 选中状态(0,不选中;1.选中)
        /**
         * cityId is a String, while areaId is an Integer, though both are numeric in the samples.
         */
        public String cityId;

    }
}
