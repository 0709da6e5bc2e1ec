package unnamed;

import com.google.gson.Gson;

/**
 * JSON through gson, for values stored as strings in NBT.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static Object fromJson(String json, Class type) {
        return gson.fromJson(json, type);
    }
}
