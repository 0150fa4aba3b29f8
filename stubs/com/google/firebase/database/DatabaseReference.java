// Stand-in for a Firebase Realtime Database location: writes and reads the in-memory store.
package com.google.firebase.database;

public class DatabaseReference {
    final FirebaseDatabase base;
    final String ruta;

    DatabaseReference(FirebaseDatabase base, String ruta) {
        this.base = base;
        this.ruta = ruta;
    }

    public DatabaseReference child(String path) {
        String nueva = ruta;
        for (String parte : path.split("/")) {
            if (!parte.isEmpty()) {
                nueva = nueva.isEmpty() ? parte : nueva + "/" + parte;
            }
        }
        return new DatabaseReference(base, nueva);
    }

    public void setValue(Object value) {
        base.valores.put(ruta, value);
    }

    /**
     * Calls back at once; Firebase calls back later on the main thread.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(this));
    }
}
