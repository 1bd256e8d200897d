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
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shop's data from {@code /data/*.json} on the class path: the goods, categories and 9.9 page
 * read at the start, the other pages' files ({@link #file}) on first use.
 */
final class ShopData {

    final JsonArray goods;
    /** goods.json entries sorted by "id". */
    final List<JsonObject> goodsById;
    final JsonArray categories;
    final JsonObject nine;
    private final Map<String, JsonElement> files = new ConcurrentHashMap<>();

    private ShopData(JsonArray goods, JsonArray categories, JsonObject nine) {
        this.goods = goods;
        this.categories = categories;
        this.nine = nine;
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
                read("/data/nine.json").getAsJsonObject());
    }

    /** The data file /data/NAME.json, e.g. "rank" (the ranking categories). */
    JsonElement file(String name) {
        return files.computeIfAbsent(name, n -> {
            try {
                return read("/data/" + n + ".json");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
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
