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
import java.util.function.Predicate;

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
        routes.put("goods/rank-category", p -> data.rankCategories);
        routes.put("goods/rank-list", p -> rankList(data, p));
        routes.put("goods/discount-category", p -> data.discountCategories);
        routes.put("goods/discount-list", p -> discountList(data, p));
        return routes;
    }

    // ---------------------------------------------------------------- handlers

    private static Object nineList(ShopData data, Map<String, String> p) {
        return pageAnswer(inCategory(data, p, g -> g.get("price").getAsDouble() <= NINE_POINT_NINE), p);
    }

    /** A category's goods (cid 0: all), highest sales first, paged. */
    private static Object rankList(ShopData data, Map<String, String> p) {
        List<JsonObject> ranked = inCategory(data, p, g -> true);
        ranked.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        return pageAnswer(ranked, p);
    }

    /** A category's discounted goods (price under the original price), biggest discount first, paged. */
    private static Object discountList(ShopData data, Map<String, String> p) {
        List<JsonObject> discounted = inCategory(data, p, g -> priceRatio(g) < 1);
        discounted.sort(Comparator.comparingDouble(Routes::priceRatio));
        return pageAnswer(discounted, p);
    }

    // ---------------------------------------------------------------- helpers

    /** The goods of param cid (0: all) that {@code keep} accepts, by id. */
    static List<JsonObject> inCategory(ShopData data, Map<String, String> p, Predicate<JsonObject> keep) {
        int cid = intParam(p, "cid", 0, 0, Integer.MAX_VALUE);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : data.goodsById) {
            if ((cid == 0 || g.get("cid").getAsInt() == cid) && keep.test(g)) {
                goods.add(g);
            }
        }
        return goods;
    }

    /** Price after the discount over the original price. */
    static double priceRatio(JsonObject g) {
        return g.get("price").getAsDouble() / g.get("original_price").getAsDouble();
    }

    /** A goods list's answer: total, page and that page of the items (params page, page_size). */
    static JsonObject pageAnswer(List<JsonObject> items, Map<String, String> p) {
        int page = intParam(p, "page", 1, 1, Integer.MAX_VALUE);
        int pageSize = intParam(p, "page_size", 20, 1, 1000);
        JsonObject out = new JsonObject();
        out.addProperty("total", items.size());
        out.addProperty("page", page);
        out.add("list", page(items, page, pageSize));
        return out;
    }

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
