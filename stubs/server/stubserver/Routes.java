// Stand-in for the shop's API server, which cannot be had.
// Own code, written from the app's callers; not taken from any published server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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
        routes.put("index/tab-titles", p -> ((JsonObject) data.file("home")).get("tab_titles"));
        routes.put("home/categories", p -> homeCategories(data));
        routes.put("home/picks", p -> picks(data));
        routes.put("home/category-goods", p -> categoryGoods(data, p));
        routes.put("home/extras", p -> ((JsonObject) data.file("home")).get("extras"));
        routes.put("goods/rank-category", p -> data.file("rank"));
        routes.put("goods/rank-list", p -> rankList(data, p));
        routes.put("search/hot-words", p -> data.file("hot_words"));
        routes.put("search/categories", p -> searchCategories(data));
        routes.put("search/suggest", p -> suggest(data, p));
        routes.put("goods/search", p -> search(data, p));
        routes.put("goods/share-link", p -> shareLink(data, p));
        routes.put("goods/share-help", p -> shareHelp(data));
        routes.put("goods/discount-category", p -> data.file("discount"));
        routes.put("goods/discount-list", p -> discountList(data, p));
        routes.put("ddq/rounds", p -> rounds(data));
        routes.put("ddq/round-goods", p -> roundGoods(data, p));
        Users users = new Users(data);
        routes.put("user/login", users::login);
        routes.put("user/collect-list", users::favoriteList);
        routes.put("user/collect-delete", users::deleteFavorites);
        routes.put("user/profile", users::profile);
        routes.put("trade/link", users::tradeLink);
        routes.put("trade/page", users::tradePage);
        routes.put("app/version", p -> data.file("version"));
        routes.put("app/links", p -> data.file("links"));
        routes.put("user/footprints", p -> footprints(data, users.phoneOf(p), p));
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

    /** The categories' titles, searched as keywords. */
    private static Object searchCategories(ShopData data) {
        JsonArray titles = new JsonArray();
        for (JsonElement c : data.categories) {
            titles.add(c.getAsJsonObject().get("title"));
        }
        return titles;
    }

    /** Up to ten short titles, each once, of the shop's goods matching the keyword. */
    private static Object suggest(ShopData data, Map<String, String> p) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject g : matching(data, keywordParam(p), false)) {
            if (words.size() < 10) {
                words.add(g.get("dtitle").getAsString());
            }
        }
        return words;
    }

    /** The goods matching the keyword in the shop, or in the whole network for scope "all"; paged. */
    private static Object search(ShopData data, Map<String, String> p) {
        return pageAnswer(matching(data, keywordParam(p), "all".equals(p.get("scope"))), p);
    }

    /**
     * The goods whose title or short title holds every space-separated word of the keyword,
     * ignoring case. The shop's own goods are those with a coupon; the whole network has all.
     */
    static List<JsonObject> matching(ShopData data, String keyword, boolean wholeNetwork) {
        String[] words = keyword.toLowerCase(Locale.ROOT).split("\\s+");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject g : data.goodsById) {
            String text = (g.get("title").getAsString() + " " + g.get("dtitle").getAsString()).toLowerCase(Locale.ROOT);
            boolean matches = wholeNetwork || g.get("coupon_value").getAsDouble() > 0;
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches) {
                matching.add(g);
            }
        }
        return matching;
    }

    /** The share page of a goods in the data with the poster's pictures, coupon flag and origin. */
    private static Object shareLink(ShopData data, Map<String, String> p) {
        String pics = p.get("pics");
        for (JsonObject g : data.goodsById) {
            if (g.get("goods_id").getAsString().equals(p.get("goods_id")) && pics != null && !pics.isEmpty()) {
                return "https://m.shop.example/share/" + g.get("id").getAsInt() + "?pics=" + urlEncode(pics)
                        + "&coupon=" + intParam(p, "has_coupon", 0, 0, 1) + "&origin=" + intParam(p, "origin", 0, 0, Integer.MAX_VALUE);
            }
        }
        throw new IllegalArgumentException("no such goods or no pictures");
    }

    static final int PICK_COUNT = 10;

    /** The picks (id 0) first, then every category, as {cid, title}. */
    private static Object homeCategories(ShopData data) {
        JsonArray out = new JsonArray();
        out.add(category(0, ((JsonObject) data.file("home")).get("pick_title").getAsString()));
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
        List<JsonObject> withCoupon = inCategory(data, Collections.emptyMap(), g -> g.get("coupon_value").getAsDouble() > 0);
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
        List<JsonObject> matching = inCategory(data, p, g -> true);
        String sort = p.getOrDefault("sort", "default");
        if (sort.equals("sales")) {
            matching.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (sort.equals("price")) {
            matching.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
        } else if (!sort.equals("default")) {
            throw new IllegalArgumentException("bad param sort");
        }
        return pageAnswer(matching, p);
    }

    /** The share help page's HTML (help.json), HTML-escaped and then URL-encoded, as the app decodes it. */
    private static Object shareHelp(ShopData data) {
        String html = data.file("help").getAsJsonObject().get("content").getAsString();
        return urlEncode(html.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;"));
    }

    /** A category's discounted goods (price under the original price), biggest discount first, paged. */
    private static Object discountList(ShopData data, Map<String, String> p) {
        List<JsonObject> discounted = inCategory(data, p, g -> priceRatio(g) < 1);
        discounted.sort(Comparator.comparingDouble(Routes::priceRatio));
        return pageAnswer(discounted, p);
    }

    /** Today's rounds by the server's clock and zone: id, the time shown, the start (epoch ms). */
    private static Object rounds(ShopData data) {
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (JsonElement e : data.file("rounds").getAsJsonArray()) {
            String time = e.getAsJsonObject().get("time").getAsString();
            JsonObject round = new JsonObject();
            round.add("id", e.getAsJsonObject().get("id"));
            round.addProperty("round_show", time);
            round.addProperty("start_time",
                    today.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            out.add(round);
        }
        return out;
    }

    /** A page of one round's goods (param "round", its id), in goods id order. */
    private static Object roundGoods(ShopData data, Map<String, String> p) {
        int id = intParam(p, "round", 0, 1, Integer.MAX_VALUE);
        for (JsonElement e : data.file("rounds").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() != id) {
                continue;
            }
            Set<Integer> ids = new HashSet<>();
            for (JsonElement goodsId : e.getAsJsonObject().getAsJsonArray("goods")) {
                ids.add(goodsId.getAsInt());
            }
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject g : data.goodsById) {
                if (ids.contains(g.get("id").getAsInt())) {
                    matching.add(g);
                }
            }
            return pageAnswer(matching, p);
        }
        throw new IllegalArgumentException("bad param round");
    }

    /** The goods the user browsed (footprints.json, newest first), paged. */
    private static Object footprints(ShopData data, String phone, Map<String, String> p) {
        JsonElement ids = data.file("footprints").getAsJsonObject().get(phone);
        List<JsonObject> browsed = new ArrayList<>();
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                browsed.addAll(inCategory(data, Collections.emptyMap(), g -> g.get("id").equals(id)));
            }
        }
        return pageAnswer(browsed, p);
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

    /** The trimmed "keyword" param; missing or blank is a bad request. */
    static String keywordParam(Map<String, String> p) {
        String keyword = p.get("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new IllegalArgumentException("bad param keyword");
        }
        return keyword.trim();
    }

    static JsonArray page(List<? extends JsonElement> items, int page, int pageSize) {
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < items.size() && i < from + pageSize; i++) {
            list.add(items.get((int) i));
        }
        return list;
    }

    static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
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
