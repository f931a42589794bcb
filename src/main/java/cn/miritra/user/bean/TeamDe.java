/*
 * Response with a head and a static Data block of store details: status, image, phone, store name,
 * hours, name, id and address, all strings.
 */
package cn.miritra.user.bean;

public class TeamDe {
    /**
     * status : 4
     * image : 179684625757218764
     * phone :
     * storeName :
     * businessHours :
     * name :
     * id : 179581826428071937
     * address :
     */

    public Data data;
    public RHead head;
    public static class Data {
        public String status;
        public String image;
        public String phone;
        public String storeName;
        public String businessHours;
        public String name;
        public String id;
        public String address;
    }
}
