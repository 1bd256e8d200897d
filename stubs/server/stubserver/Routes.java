// Stand-in for the shop's API server, which cannot be had.
// Own code, written from the app's callers; not taken from any published server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All routes of the stand-in server, in one place. To add a route, put one more
 * line into {@link #all} and write its handler below.
 */
final class Routes {

    /** Computes the {@code data} object of a route from the request's decoded params. */
    interface Handler {
        /** @throws IllegalArgumentException for bad params (answered with HTTP 400) */
        Object handle(Map<String, String> params);
    }

    static final double NINE_POINT_NINE = 9.9;

    static Map<String, Handler> all(final ShopData data) {
        Map<String, Handler> routes = new LinkedHashMap<>();
        routes.put("home/nine-point-nine", p -> data.nine);
        routes.put("goods/nine-list", p -> nineList(data, p));
        routes.put("index/tab-titles", p -> data.home.get("tab_titles"));
        routes.put("home/categories", p -> homeCategories(data));
        routes.put("home/picks", p -> picks(data));
        routes.put("home/category-goods", p -> categoryGoods(data, p));
        routes.put("home/extras", p -> data.home.get("extras"));
        return routes;
    }

    // ---------------------------------------------------------------- handlers

    private static Object nineList(ShopData data, Map<String, String> p) {
        int cid = intParam(p, "cid", 0, 0, Integer.MAX_VALUE);
        int page = intParam(p, "page", 1, 1, Integer.MAX_VALUE);
        int pageSize = intParam(p, "page_size", 20, 1, 1000);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject g : data.goodsById) {
            if (g.get("price").getAsDouble() <= NINE_POINT_NINE
                    && (cid == 0 || g.get("cid").getAsInt() == cid)) {
                matching.add(g);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", matching.size());
        out.addProperty("page", page);
        out.add("list", page(matching, page, pageSize));
        return out;
    }

    static final int PICK_COUNT = 10;

    /** The picks (id 0) first, then every category, as {cid, title}. */
    private static Object homeCategories(ShopData data) {
        JsonArray out = new JsonArray();
        out.add(category(0, data.home.get("pick_title").getAsString()));
        for (JsonElement c : data.categories) {
            out.add(category(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject().get("title").getAsString()));
        }
        return out;
    }

    private static JsonObject category(int cid, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("cid", cid);
        o.addProperty("title", title);
        return o;
    }

    /** The best-selling goods with a coupon, and what their coupons save together. */
    private static Object picks(ShopData data) {
        List<JsonObject> withCoupon = new ArrayList<>();
        for (JsonObject g : data.goodsById) {
            if (g.get("coupon_value").getAsDouble() > 0) {
                withCoupon.add(g);
            }
        }
        withCoupon.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        JsonArray list = page(withCoupon, 1, PICK_COUNT);
        long saving = 0;
        for (JsonElement g : list) {
            saving += g.getAsJsonObject().get("coupon_value").getAsLong();
        }
        JsonObject out = new JsonObject();
        out.addProperty("saving", saving);
        out.add("list", list);
        return out;
    }

    /** A category's goods (cid 0: all) in the order asked for: default (by id), sales (most first), price (lowest first). */
    private static Object categoryGoods(ShopData data, Map<String, String> p) {
        int cid = intParam(p, "cid", 0, 0, Integer.MAX_VALUE);
        String sort = p.getOrDefault("sort", "default");
        int page = intParam(p, "page", 1, 1, Integer.MAX_VALUE);
        int pageSize = intParam(p, "page_size", 20, 1, 1000);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject g : data.goodsById) {
            if (cid == 0 || g.get("cid").getAsInt() == cid) {
                matching.add(g);
            }
        }
        if (sort.equals("sales")) {
            matching.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (sort.equals("price")) {
            matching.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
        } else if (!sort.equals("default")) {
            throw new IllegalArgumentException("bad param sort");
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", matching.size());
        out.addProperty("page", page);
        out.add("list", page(matching, page, pageSize));
        return out;
    }

    // ---------------------------------------------------------------- helpers

    static JsonArray page(List<? extends JsonElement> items, int page, int pageSize) {
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < items.size() && i < from + pageSize; i++) {
            list.add(items.get((int) i));
        }
        return list;
    }

    /** Integer param in [min, max], or {@code def} when missing or empty. */
    static int intParam(Map<String, String> p, String name, int def, int min, int max) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        int n;
        try {
            n = Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad param " + name);
        }
        if (n < min || n > max) {
            throw new IllegalArgumentException("bad param " + name);
        }
        return n;
    }

    private Routes() {
    }
}
