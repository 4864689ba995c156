/*
 * Wraps an insertion-ordered copy of a call's key-value data, with text access that never returns
 * null and JSON rendering through fastjson.
 */
package com.dratetor.router.utils;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The eventData of a call, read by key.
 */
public class Params {
    /**
     * LinkedHashMap keeps insertion order, so toString lists keys as they were put.
     */
    private final Map<String, Object> data = new LinkedHashMap<>();

    public Params() {
    }

    /**
     * Copies the given values; null gives empty params.
     */
    public Params(Map<String, Object> data) {
        if (data != null) {
            this.data.putAll(data);
        }
    }

    public Object get(String key) {
        return data.get(key);
    }

    /**
     * The value as text, "" when the key is missing.
     */
    public String getString(String key) {
        Object value = data.get(key);
        // A stored number 5 comes back as "5"; a missing key and a null value both give "".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The values as a JSON object.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(data);
    }
}
