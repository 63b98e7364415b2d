package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Small working replacement for the Firebase Realtime Database client (not served): one in-memory
 * tree per process. A value listener gets the current snapshot of its location at once and again
 * after each write at, above or below it, until it is removed. Lists are stored as children "0",
 * "1", ..., as the real database stores them, and children come in key order, index keys first.
 */
public class FirebaseDatabase {

    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            boolean indexA = a.matches("\\d+"), indexB = b.matches("\\d+");
            if (indexA && indexB) {
                return Long.valueOf(a).compareTo(Long.valueOf(b));
            }
            return indexA != indexB ? (indexA ? -1 : 1) : a.compareTo(b);
        }
    };

    private static FirebaseDatabase instance;

    private Object root;
    private final List<String> listenerPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The tree lives in memory only, so there is nothing to persist. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listenerPaths.add(path);
        listeners.add(listener);
        listener.onDataChange(new DataSnapshot(read(path)));
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == listener && listenerPaths.get(i).equals(path)) {
                listeners.remove(i);
                listenerPaths.remove(i);
                return;
            }
        }
    }

    void write(String path, Object value) {
        List<ValueEventListener> toCall = new ArrayList<>();
        List<DataSnapshot> snapshots = new ArrayList<>();
        synchronized (this) {
            if (path.isEmpty()) {
                root = tree(value);
            } else {
                if (!(root instanceof Map)) {
                    root = new TreeMap<String, Object>(KEY_ORDER);
                }
                Map<String, Object> node = asMap(root);
                String[] keys = path.split("/");
                for (int i = 0; i < keys.length - 1; i++) {
                    if (!(node.get(keys[i]) instanceof Map)) {
                        node.put(keys[i], new TreeMap<String, Object>(KEY_ORDER));
                    }
                    node = asMap(node.get(keys[i]));
                }
                Object leaf = tree(value);
                if (leaf == null) {
                    node.remove(keys[keys.length - 1]);
                } else {
                    node.put(keys[keys.length - 1], leaf);
                }
            }
            // Every matching listener is called on each write, even when nothing changed, and on
            // the writer's thread; the real client raises an event only for a change, on the main
            // thread.
            for (int i = 0; i < listeners.size(); i++) {
                String watched = listenerPaths.get(i);
                if (watched.isEmpty() || path.isEmpty() || watched.equals(path)
                        || watched.startsWith(path + "/") || path.startsWith(watched + "/")) {
                    toCall.add(listeners.get(i));
                    snapshots.add(new DataSnapshot(read(watched)));
                }
            }
        }
        for (int i = 0; i < toCall.size(); i++) {
            toCall.get(i).onDataChange(snapshots.get(i));
        }
    }

    private Object read(String path) {
        return path.isEmpty() ? root : at(root, path);
    }

    /** The value at a path ("a/b") below a node, or null where there is none. */
    static Object at(Object node, String path) {
        for (String key : path.split("/")) {
            node = node instanceof Map ? asMap(node).get(key) : null;
        }
        return node;
    }

    /** Copies a written value into the tree's form: maps keyed in order, lists keyed by index. */
    private static Object tree(Object value) {
        // Lists become index-keyed maps here and stay maps when read back, whereas the real client
        // gives a list back for such keys.
        if (value instanceof List) {
            Map<String, Object> node = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                node.put(String.valueOf(i), tree(list.get(i)));
            }
            return node;
        }
        if (value instanceof Map) {
            Map<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node.put(String.valueOf(entry.getKey()), tree(entry.getValue()));
            }
            return node;
        }
        // Other values are kept as given, so a written Integer stays an Integer; the real client
        // reads whole numbers back as Long.
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }
}
