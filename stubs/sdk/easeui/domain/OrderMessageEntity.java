// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: the goods or order card sent into a chat; toJSONObject is the form ChatRowPictureText shows.
package easeui.domain;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class OrderMessageEntity implements Serializable {
    public String id, title, desc, price, name, imgUrl, itemUrl;

    public OrderMessageEntity(String id, String title, String desc, String price, String name, String imgUrl, String itemUrl) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.price = price;
        this.name = name;
        this.imgUrl = imgUrl;
        this.itemUrl = itemUrl;
    }

    public JSONObject toJSONObject() {
        JSONObject o = new JSONObject();
        try {
            o.put("id", id).put("title", title).put("desc", desc).put("price", price).put("name", name).put("img_url", imgUrl).put("item_url", itemUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
