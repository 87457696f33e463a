package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the realtime database replacement (see FirebaseDatabase): one node of the JSON tree.
 */
public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /**
     * An object node gives a Map of its converted values; strings, booleans and numbers are given
     * as they are, and a missing or null node gives null.
     */
    public Object getValue() {
        if (node instanceof JSONObject) {
            Map<String, Object> map = new TreeMap<>();
            for (DataSnapshot child : getChildren()) {
                map.put(child.key, child.getValue());
            }
            return map;
        }
        return node == JSONObject.NULL ? null : node;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(getValue());
    }

    /**
     * Children of an object node in key order; other nodes have none.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            for (String key : keys) {
                children.add(new DataSnapshot(key, object.opt(key)));
            }
        }
        return children;
    }
}
