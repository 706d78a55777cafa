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

import unnamed.dz2;
import unnamed.ed1;
import unnamed.kd1;
import unnamed.x13;

public class MapTypeAdapter extends dz2 {
    @Override
    public void write(kd1 out, Object value) throws IOException {

    }

    @Override
    public Object read(ed1 reader) throws IOException {
        switch(reader.L()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.m();
                while (reader.y()) {
                    list.add(read(reader));
                }
                reader.q();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps the keys in the order they were read.
                Map<String, Object> map = new LinkedTreeMap<>(true);
                reader.n();
                while (reader.y()) {
                    map.put(reader.F(), read(reader));
                }
                reader.r();
                return map;
            case STRING:
                return reader.J();
            case NUMBER:
                // The number's text decides the type: "42" has no dot and parses as Long 42, while
                // "4.2" parses as Double 4.2.
                String n = reader.J();
                if (n.contains(".")) return Double.parseDouble(n);
                else return Long.parseLong(n);
            case BOOLEAN:
                return reader.B();
            case NULL:
                reader.H();
                return null;
        }

        x13.p();
        return null;
    }
}
