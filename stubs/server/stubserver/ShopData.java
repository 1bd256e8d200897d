// Stand-in for the shop's API server, which cannot be had.
// Own code, written from the app's callers; not taken from any published server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The shop's data, read once from {@code /data/*.json} on the class path. */
final class ShopData {

    final JsonArray goods;
    /** goods.json entries sorted by "id". */
    final List<JsonObject> goodsById;
    final JsonArray categories;
    final JsonObject nine;
    /** The ranking page's categories (id 0: all goods). */
    final JsonArray rankCategories;
    final JsonArray hotWords;
    /** Home tab and index screen settings: bar titles, the picks' title, search hint and float ad. */
    final JsonObject home;

    private ShopData(JsonArray goods, JsonArray categories, JsonObject nine, JsonArray rankCategories,
                     JsonArray hotWords, JsonObject home) {
        this.goods = goods;
        this.categories = categories;
        this.nine = nine;
        this.rankCategories = rankCategories;
        this.hotWords = hotWords;
        this.home = home;
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : goods) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort(Comparator.comparingInt(g -> g.get("id").getAsInt()));
        this.goodsById = Collections.unmodifiableList(sorted);
    }

    static ShopData load() throws IOException {
        return new ShopData(
                read("/data/goods.json").getAsJsonArray(),
                read("/data/categories.json").getAsJsonArray(),
                read("/data/nine.json").getAsJsonObject(),
                read("/data/rank.json").getAsJsonArray(),
                read("/data/hot_words.json").getAsJsonArray(),
                read("/data/home.json").getAsJsonObject());
    }

    static JsonElement read(String resource) throws IOException {
        InputStream in = ShopData.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("missing class path resource " + resource);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }
}
