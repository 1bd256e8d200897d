// Stand-in for the shop's API server, which cannot be had.
// Own code, written from the app's callers; not taken from any published server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The sign-in service's stand-in and the users' favourites: any non-empty phone number signs in
 * and gets a new token, which names the user on later calls. Each phone number starts with its
 * favourites from favorites.json (ids of goods.json or of its goods gone from the shop), and its
 * profile from profiles.json: name, picture, orders and cart (ids as above; "default" for others).
 * The trade service's stand-in shows a user's cart or orders as a plain web page.
 */
final class Users {

    private final Map<String, String> phoneByToken = new HashMap<>();
    private final Map<String, List<JsonObject>> favoritesByPhone = new HashMap<>();
    private final Map<String, JsonObject> goods = new HashMap<>();
    private final JsonObject profiles;

    Users(ShopData data) {
        profiles = data.file("profiles").getAsJsonObject();
        for (JsonElement g : data.goods) {
            goods.put(g.getAsJsonObject().get("id").getAsString(), g.getAsJsonObject());
        }
        for (JsonElement g : data.file("favorites").getAsJsonObject().getAsJsonArray("offline_goods")) {
            goods.put(g.getAsJsonObject().get("id").getAsString(), g.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> user : data.file("favorites").getAsJsonObject().getAsJsonObject("users").entrySet()) {
            List<JsonObject> favorites = new ArrayList<>();
            for (JsonElement id : user.getValue().getAsJsonArray()) {
                favorites.add(goods.get(id.getAsString()));
            }
            favoritesByPhone.put(user.getKey(), favorites);
        }
    }

    synchronized Object login(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        if (phone.isEmpty()) {
            throw new IllegalArgumentException("empty phone");
        }
        String token = UUID.randomUUID().toString();
        phoneByToken.put(token, phone);
        favoritesByPhone.putIfAbsent(phone, new ArrayList<>());
        JsonObject out = new JsonObject();
        out.addProperty("user_name", phone);
        out.addProperty("token", token);
        return out;
    }

    /** All favourites of the user in one page. */
    synchronized Object favoriteList(Map<String, String> p) {
        List<JsonObject> favorites = favoritesOf(p);
        JsonObject out = new JsonObject();
        out.addProperty("total", favorites.size());
        out.addProperty("page", 1);
        JsonArray list = new JsonArray();
        favorites.forEach(list::add);
        out.add("list", list);
        return out;
    }

    /** Removes the favourites whose ids are in "ids" (comma-separated); answers how many are left. */
    synchronized Object deleteFavorites(Map<String, String> p) {
        Set<String> ids = new HashSet<>(Arrays.asList(p.getOrDefault("ids", "").split(",")));
        List<JsonObject> favorites = favoritesOf(p);
        favorites.removeIf(g -> ids.contains(g.get("id").getAsString()));
        JsonObject out = new JsonObject();
        out.addProperty("total", favorites.size());
        return out;
    }

    /** The user's name, picture and saved money: what the ordered goods cost under their original price. */
    synchronized Object profile(Map<String, String> p) {
        String phone = phoneOf(p);
        JsonObject profile = profileOf(phone);
        double saved = 0;
        for (JsonObject g : goodsOf(profile, "orders")) {
            saved += g.get("original_price").getAsDouble() - g.get("price").getAsDouble();
        }
        JsonObject out = new JsonObject();
        out.addProperty("user_name", profile.has("nick_name") ? profile.get("nick_name").getAsString() : phone);
        out.add("head_pic", profile.get("head_pic"));
        out.addProperty("save_money", Math.round(saved * 100) / 100.0);
        return out;
    }

    /** The link of the user's page ("kind": cart or orders) at the trade service's stand-in. */
    synchronized Object tradeLink(Map<String, String> p) {
        tradePage(p); // checks the kind and the user
        JsonObject out = new JsonObject();
        out.addProperty("link", "/trade/page?kind=" + p.get("kind") + "&token=" + p.get("token"));
        return out;
    }

    /** The trade service's stand-in: the user's cart or orders ("kind") as a plain web page. */
    synchronized String tradePage(Map<String, String> p) {
        String kind = p.getOrDefault("kind", "");
        if (!kind.equals("cart") && !kind.equals("orders")) {
            throw new IllegalArgumentException("bad param kind");
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(kind).append("</h1><ul>");
        for (JsonObject g : goodsOf(profileOf(phoneOf(p)), kind)) {
            html.append("<li>").append(g.get("title").getAsString()).append(" ¥").append(g.get("price")).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private List<JsonObject> favoritesOf(Map<String, String> p) {
        return favoritesByPhone.get(phoneOf(p));
    }

    /** The phone number the "token" param names. */
    synchronized String phoneOf(Map<String, String> p) {
        String phone = phoneByToken.get(p.getOrDefault("token", ""));
        if (phone == null) {
            throw new IllegalArgumentException("not signed in");
        }
        return phone;
    }

    private JsonObject profileOf(String phone) {
        JsonObject users = profiles.getAsJsonObject("users");
        return users.has(phone) ? users.getAsJsonObject(phone) : profiles.getAsJsonObject("default");
    }

    private List<JsonObject> goodsOf(JsonObject profile, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : profile.getAsJsonArray(list)) {
            out.add(goods.get(id.getAsString()));
        }
        return out;
    }
}
