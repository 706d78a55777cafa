/*
 * Static helpers that convert between JSON strings and objects through Gson, and that flatten a
 * call item into a string-keyed map. Both fromJson overloads return null instead of throwing when
 * conversion fails, while toJson catches nothing.
 */
package com.zenrimex.jcmanager.utils;

import com.zenrimex.cloud.JCCallItem;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class InfoHelpers {
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            // The result is unchecked, so a mismatched type fails where the caller uses it, not
            // inside this try block.
            return new Gson().fromJson(json, typeOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> String toJson(T object) {
        return new Gson().toJson(object);
    }

    public static Map<String, Object> callItemToMap(JCCallItem item) {
        Map<String, Object> map = new HashMap<>();
        // A null item yields an empty map rather than null; otherwise all thirteen keys are
        // present, with values taken straight from the item's getters.
        if (item == null) return map;
        map.put("userId", item.getUserId());
        map.put("displayName", item.getDisplayName());
        map.put("direction", item.getDirection());
        map.put("state", item.getState());
        map.put("active", item.getActive());
        map.put("reason", item.getReason());
        map.put("netStatus", item.getNetStatus());
        map.put("serverCallId", item.getServerCallId());
        map.put("extraParam", item.getExtraParam());
        map.put("callId", item.getCallId());
        map.put("audioAverageTmos", item.getAudioAverageTmos());
        map.put("description", item.getDescription());
        map.put("mtcCallNotificationInfo", item.getMtcCallNotificationInfo());
        return map;
    }
}
