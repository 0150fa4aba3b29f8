// Stand-in for Firebase Authentication: the app only declares fields of these types.
package com.google.firebase.auth;

public class FirebaseAuth {
    public interface AuthStateListener {
    }
}
