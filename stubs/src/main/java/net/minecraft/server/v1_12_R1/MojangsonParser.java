// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a compound from its text form; here the text
// is read as JSON by gson, leniently (names and plain words may go unquoted): objects become compounds, whole numbers
// ints (longs past the int range), other numbers doubles, true/false bytes, arrays int arrays.
package net.minecraft.server.v1_12_R1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class MojangsonParser {

    public static NBTTagCompound parse(String text) {
        return compound(JsonParser.parseString(text).getAsJsonObject());
    }

    private static NBTTagCompound compound(JsonObject json) {
        NBTTagCompound compound = new NBTTagCompound();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                compound.map.put(key, compound(value.getAsJsonObject()));
            } else if (value.isJsonArray()) {
                int[] ints = new int[value.getAsJsonArray().size()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = value.getAsJsonArray().get(i).getAsInt();
                }
                compound.setIntArray(key, ints);
            } else {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                String text = primitive.getAsString();
                if (primitive.isBoolean()) {
                    compound.setBoolean(key, primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    compound.setString(key, text);
                } else if (!text.matches("-?\\d+")) {
                    compound.setDouble(key, Double.parseDouble(text));
                } else if (Long.parseLong(text) == (int) Long.parseLong(text)) {
                    compound.setInt(key, Integer.parseInt(text));
                } else {
                    compound.setLong(key, Long.parseLong(text));
                }
            }
        }
        return compound;
    }
}
