/*
 * Gson adapter that reads booleans sent either as numbers or as true/false literals, and writes
 * them back as plain JSON booleans.
 */
package com.velmeren.base.json;

import java.lang.reflect.Type;

import solvevia.gson.JsonDeserializationContext;
import solvevia.gson.JsonDeserializer;
import solvevia.gson.JsonElement;
import solvevia.gson.JsonParseException;
import solvevia.gson.JsonPrimitive;
import solvevia.gson.JsonSerializationContext;
import solvevia.gson.JsonSerializer;

public class AdapterBooleanDefault implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // 0 maps to false and any other number, such as 2, maps to true. When getAsInt throws,
            // as it does for a literal true, the value is read as a boolean instead.
            return json.getAsInt() == 0 ? false : true;
        } catch (Exception e) {
            return json.getAsBoolean();
        }
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
