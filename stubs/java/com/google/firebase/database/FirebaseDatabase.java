/*
 * Stand-in for Firebase Realtime Database: one in-memory tree per default app; no server. Child
 * listeners are told of changes on the main looper, as with the SDK.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    /**
     * Beans map by Gson field names; the SDK maps public getters, setters and fields and honours
     * annotations such as PropertyName.
     */
    static final Gson GSON = new Gson();
    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    private final List<Registration> registrations = new ArrayList<>();
    // The tree: null, a leaf (String, Long, Double, Boolean, List) or a TreeMap of children.
    // Nodes are never changed once built; a write rebuilds the maps along its path.
    private Object root;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    /**
     * Paths are not checked; the SDK throws a DatabaseException on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    synchronized void write(List<String> path, Object value) {
        List<Map<String, Object>> before = new ArrayList<>();
        for (Registration registration : registrations) {
            before.add(window(registration));
        }
        root = put(root, path, 0, value);
        List<Runnable> events = new ArrayList<>();
        for (int i = 0; i < registrations.size(); i++) {
            Registration registration = registrations.get(i);
            diff(registration.listener, before.get(i), window(registration), events);
        }
        post(events);
    }

    synchronized void listen(List<String> path, int limit, ChildEventListener listener) {
        Registration registration = new Registration(path, limit, listener);
        registrations.add(registration);
        List<Runnable> events = new ArrayList<>();
        diff(listener, Collections.emptyMap(), window(registration), events);
        post(events);
    }

    /**
     * Drops the listener from every path; the SDK's removeEventListener detaches it only from the
     * query it is called on.
     */
    synchronized void unlisten(ChildEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    /** The children a registration sees now, in key order, trimmed to its limit. */
    private Map<String, Object> window(Registration registration) {
        Object node = root;
        for (String segment : registration.path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        Map<String, Object> children = new LinkedHashMap<>();
        if (node instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) node;
            int skip = registration.limit > 0 ? Math.max(0, map.size() - registration.limit) : 0;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (skip > 0) {
                    skip--;
                } else {
                    children.put((String) entry.getKey(), entry.getValue());
                }
            }
        }
        return children;
    }

    private static void diff(ChildEventListener listener, Map<String, Object> before,
            Map<String, Object> after, List<Runnable> events) {
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                DataSnapshot removed = new DataSnapshot(entry.getValue());
                events.add(() -> listener.onChildRemoved(removed));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            Object old = before.get(entry.getKey());
            DataSnapshot snapshot = new DataSnapshot(entry.getValue());
            String previousKey = previous;
            if (old == null) {
                events.add(() -> listener.onChildAdded(snapshot, previousKey));
            } else if (!old.equals(entry.getValue())) {
                events.add(() -> listener.onChildChanged(snapshot, previousKey));
            }
            previous = entry.getKey();
        }
    }

    private static void post(List<Runnable> events) {
        if (events.isEmpty()) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (Runnable event : events) {
            mainHandler.post(event);
        }
    }

    /** Returns a copy of node with value at path below it; empty maps become null. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        // Keys sort as plain strings, so "10" precedes "9"; the SDK sorts keys that parse as
        // integers first, numerically.
        TreeMap<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Converts Gson's tree into stored values: maps, lists, String, Long, Double, Boolean. */
    static Object toStored(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = toStored(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Arrays stay lists; the SDK stores them as children keyed "0", "1" and so on.
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toStored(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            try {
                return primitive.getAsBigDecimal().longValueExact();
            } catch (ArithmeticException e) {
                return primitive.getAsDouble();
            }
        }
        return primitive.getAsString();
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private static final class Registration {
        final List<String> path;
        final int limit;
        final ChildEventListener listener;

        Registration(List<String> path, int limit, ChildEventListener listener) {
            this.path = path;
            this.limit = limit;
            this.listener = listener;
        }
    }
}
