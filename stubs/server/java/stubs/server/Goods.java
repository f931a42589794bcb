// Stand-in for the app's backend server: goods, brands, search, cart, favourites.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Goods {
    static void register(StubServer s) {
    }

    /** A goods record as lists and details read it, with the caller's favourite flag. */
    static JsonObject item(StubServer.Req r, JsonObject g) {
        JsonObject c = g.deepCopy();
        JsonObject u = r.user();
        boolean fav = u != null && !r.st().where("favGoods", "userId", str(u, "userId")).stream().noneMatch(f -> str(g, "goodsId").equals(str(f, "goodsId")));
        c.addProperty("myFavorite", fav);
        return c;
    }
}
