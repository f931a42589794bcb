// Stand-in for the app's backend server: its whole state (tables of JSON records seeded from
// stubs/server/seed.json, login tokens, stored uploads). Tests may read and change it directly.
package stubs.server;

import com.google.gson.*;
import java.text.SimpleDateFormat;
import java.util.*;

public class State {
    /** Tables by name ("users", "goods", "orders", ...); each record a JsonObject with the app's field names. */
    public final Map<String, JsonArray> tables = new LinkedHashMap<>();
    /** Settings and single records from seed.json "config" (home page layout, app version, ...). */
    public final JsonObject config;
    /** token -> userId */
    public final Map<String, String> tokens = new HashMap<>();
    /** Stored uploads and OSS objects, by URL path ("/files/..", "/key"). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** SMS codes sent, by phone number (tests read them here). */
    public final Map<String, String> smsCodes = new HashMap<>();
    public String baseUrl = "";
    private long seq = 100000;

    State(String seedJson) {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) tables.put(e.getKey(), e.getValue().getAsJsonArray());
        if (seed.has("tokens")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tokens").entrySet()) tokens.put(e.getKey(), e.getValue().getAsString());
    }

    /** Seed picture URLs are written "@/img/x.png" and served by this server as this plain grey square. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR4nGPYQCJgGNUwqmH4agAAsmgQH8OyRHkAAAAASUVORK5CYII=");

    /** Stores an uploaded file and returns its URL on this server. */
    public String store(String name, byte[] b) {
        String p = "/files/" + newId() + "-" + (name == null || name.isEmpty() ? "upload.jpg" : name.replaceAll("[^\\w.-]", "_"));
        files.put(p, b); return baseUrl + p.substring(1);
    }

    public JsonArray t(String name) { return tables.computeIfAbsent(name, k -> new JsonArray()); }
    public List<JsonObject> rows(String name) { List<JsonObject> l = new ArrayList<>(); for (JsonElement e : t(name)) l.add(e.getAsJsonObject()); return l; }
    public List<JsonObject> where(String name, String key, String val) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(name)) if (Objects.equals(str(o, key), val)) l.add(o);
        return l;
    }
    public JsonObject find(String name, String key, String val) {
        for (JsonObject o : rows(name)) if (val != null && val.equals(str(o, key))) return o;
        return null;
    }
    public JsonObject get(String name, String key, String val) {
        JsonObject o = find(name, key, val);
        if (o == null) throw new StubServer.Err("记录不存在: " + name + " " + key + "=" + val);
        return o;
    }
    public JsonObject add(String name, JsonObject o) { t(name).add(o); return o; }
    public boolean remove(String name, JsonObject o) { return t(name).remove(o); }
    public String newId() { return String.valueOf(++seq); }

    public JsonObject userByToken(String token) { return token == null ? null : find("users", "userId", tokens.get(token)); }
    public String login(JsonObject user) { String tk = UUID.randomUUID().toString().replace("-", ""); tokens.put(tk, str(user, "userId")); return tk; }

    public JsonElement cfg(String k) { return config.get(k); }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    public static double num(JsonObject o, String k) { try { return Double.parseDouble(str(o, k)); } catch (Exception e) { return 0; } }
    public static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }
    /** A new JSON object from key/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    public static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    /** One page of a list in the app's paging shape (items, hasNextPage, totalCount, nextPage, ...). */
    public static JsonObject page(List<? extends JsonElement> all, int page, int limit) {
        if (page < 1) page = 1; if (limit < 1) limit = 20;
        int total = all.size(), from = Math.min((page - 1) * limit, total), to = Math.min(from + limit, total);
        int pages = (total + limit - 1) / limit;
        JsonArray items = new JsonArray(); for (JsonElement e : all.subList(from, to)) items.add(e);
        boolean next = to < total;
        return obj("items", items, "hasNextPage", next, "hasPrePage", page > 1, "firstPage", page == 1, "lastPage", !next,
                "totalCount", String.valueOf(total), "totalPages", String.valueOf(pages), "page", String.valueOf(page),
                "limit", String.valueOf(limit), "nextPage", String.valueOf(next ? page + 1 : page), "prePage", String.valueOf(Math.max(1, page - 1)),
                "startRow", String.valueOf(from + 1), "endRow", String.valueOf(to), "offset", String.valueOf(from), "slider", new JsonArray());
    }
    public static JsonObject page(List<? extends JsonElement> all, StubServer.Req r) {
        return page(all, r.i("page", r.i("currentPage", 1)), r.i("limit", r.i("pageSize", 20)));
    }
}
