// Stand-in for the shop's API server, which cannot be had.
// Own code, written from the app's callers; not taken from any published server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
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
        routes.put("goods/share-link", p -> shareLink(data, p));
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

    /** The share page of a goods in the data with the poster's pictures, coupon flag and origin. */
    private static Object shareLink(ShopData data, Map<String, String> p) {
        String pics = p.get("pics");
        for (JsonObject g : data.goodsById) {
            if (g.get("goods_id").getAsString().equals(p.get("goods_id")) && pics != null && !pics.isEmpty()) {
                try {
                    return "https://m.shop.example/share/" + g.get("id").getAsInt() + "?pics=" + URLEncoder.encode(pics, "UTF-8")
                            + "&coupon=" + intParam(p, "has_coupon", 0, 0, 1) + "&origin=" + intParam(p, "origin", 0, 0, Integer.MAX_VALUE);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no such goods or no pictures");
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
