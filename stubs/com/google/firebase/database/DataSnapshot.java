// Stand-in for a Firebase Realtime Database snapshot: what the store holds at its path.
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference referencia;

    DataSnapshot(DatabaseReference referencia) {
        this.referencia = referencia;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(referencia.child(path));
    }

    /**
     * Exact path only, unlike Firebase, which nests children.
     */
    public Object getValue() {
        return referencia.base.valores.get(referencia.ruta);
    }
}
