// Stand-in for the shop's API server, which cannot be had.
// Own code, written from the app's callers; not taken from any published server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Map;

/** Placeholder pictures and the rewriting of relative picture paths. */
final class Images {

    static final int SIZE = 60;

    /** A solid square whose colour follows from the name, as PNG bytes. */
    static byte[] placeholderPng(String name) {
        float hue = (name.hashCode() & 0x7fffffff) % 360 / 360f;
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB(hue, 0.45f, 0.9f)));
        g.fillRect(0, 0, SIZE, SIZE);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static boolean isPictureField(String name) {
        return name.equals("pic") || name.equals("image") || name.equals("banner") || name.endsWith("_pic");
    }

    /** Rewrites, in place, picture and "link" string fields starting with "/" to absolute URLs on {@code baseUrl}. */
    static void makeAbsolute(JsonElement e, String baseUrl) {
        if (e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                makeAbsolute(item, baseUrl);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = (JsonObject) e;
            for (Map.Entry<String, JsonElement> m : new ArrayList<>(o.entrySet())) {
                JsonElement v = m.getValue();
                if ((isPictureField(m.getKey()) || m.getKey().equals("link")) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                        && v.getAsString().startsWith("/")) {
                    o.add(m.getKey(), new JsonPrimitive(baseUrl + v.getAsString().substring(1)));
                } else {
                    makeAbsolute(v, baseUrl);
                }
            }
        }
    }

    private Images() {
    }
}
