/*
 * Reads a JSON value into plain Java objects chosen by token kind: arrays become ArrayList,
 * objects become LinkedTreeMap keyed by name, strings stay String, numbers become Long or Double,
 * booleans become Boolean, and JSON null returns null. Arrays and objects call read again for each
 * element, so nesting of any depth is rebuilt.
 */
package com.zenrimex.jcmanager.utils;

import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class MapTypeAdapter extends TypeAdapter<Object> {
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // Writes the value by its runtime type, so an event's map field comes out as a JSON object.
        new Gson().toJson(value, Object.class, out);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        switch(reader.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps the keys in the order they were read.
                Map<String, Object> map = new LinkedTreeMap<>(true);
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            case STRING:
                return reader.nextString();
            case NUMBER:
                // The number's text decides the type: "42" has no dot and parses as Long 42, while
                // "4.2", "1e5" and an integer beyond a long's range parse as Double.
                String n = reader.nextString();
                if (n.contains(".")) return Double.parseDouble(n);
                try {
                    return Long.parseLong(n);
                } catch (NumberFormatException notALong) {
                    return Double.parseDouble(n);
                }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
        }

        throw new IllegalStateException();
    }
}
