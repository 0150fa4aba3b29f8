// Stand-in for the Firebase Realtime Database, which can't be reached here: one in-memory
// store for the process, each value kept under its path (segments joined by '/').
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instancia = new FirebaseDatabase();
    final Map<String, Object> valores = new HashMap<>();

    /**
     * Never throws here; Firebase needs an initialized default FirebaseApp.
     */
    public static FirebaseDatabase getInstance() {
        return instancia;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
