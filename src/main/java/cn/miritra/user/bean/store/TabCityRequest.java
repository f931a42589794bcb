/*
 * Request body that selects an area by id and name path.
 */
package cn.miritra.user.bean.store;

/*{
        "areaId": "1",
		"areaNamePath": "1"
        }*/
public class TabCityRequest {
    public String areaId;
    public String areaNamePath;
}
