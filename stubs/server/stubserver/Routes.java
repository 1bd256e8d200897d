// Stand-in for the shop's API server, which cannot be had.
// Own code, written from the app's callers; not taken from any published server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        routes.put("ddq/rounds", p -> rounds(data));
        routes.put("ddq/round-goods", p -> roundGoods(data, p));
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
        return goodsPage(matching, page, pageSize);
    }

    /** Today's rounds by the server's clock and zone: id, the time shown, the start (epoch ms). */
    private static Object rounds(ShopData data) {
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (JsonElement e : data.rounds) {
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
        int page = intParam(p, "page", 1, 1, Integer.MAX_VALUE);
        int pageSize = intParam(p, "page_size", 20, 1, 1000);
        for (JsonElement e : data.rounds) {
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
            return goodsPage(matching, page, pageSize);
        }
        throw new IllegalArgumentException("bad param round");
    }

    // ---------------------------------------------------------------- helpers

    /** A goods list's answer: the count of all that match, the page, and its goods. */
    static JsonObject goodsPage(List<JsonObject> matching, int page, int pageSize) {
        JsonObject out = new JsonObject();
        out.addProperty("total", matching.size());
        out.addProperty("page", page);
        out.add("list", page(matching, page, pageSize));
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
