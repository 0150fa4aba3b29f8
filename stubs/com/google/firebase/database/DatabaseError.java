// Stand-in for a Firebase Realtime Database error; the store never fails.
package com.google.firebase.database;

public class DatabaseError {
}
