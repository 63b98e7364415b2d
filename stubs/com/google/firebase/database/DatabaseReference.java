package com.google.firebase.database;

/**
 * Part of the in-memory replacement for the Firebase Realtime Database (see FirebaseDatabase): a
 * location in the tree, given as a path such as "url/rain".
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // The listener runs at once, inside this call; the real client calls it later, on the main
        // thread.
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Writes a String, number, boolean, List or Map here (null removes it), then tells listeners. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
