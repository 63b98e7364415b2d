package com.google.firebase.database;

/**
 * Part of the in-memory replacement for the Firebase Realtime Database (see FirebaseDatabase). An
 * in-memory tree never refuses a listener, so no error is ever made.
 */
public class DatabaseError {

    private DatabaseError() {
    }
}
