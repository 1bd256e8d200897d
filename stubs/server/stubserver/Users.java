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
 * favourites from favorites.json (ids of goods.json or of its goods gone from the shop).
 */
final class Users {

    private final Map<String, String> phoneByToken = new HashMap<>();
    private final Map<String, List<JsonObject>> favoritesByPhone = new HashMap<>();

    Users(ShopData data) {
        Map<String, JsonObject> goods = new HashMap<>();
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
}
