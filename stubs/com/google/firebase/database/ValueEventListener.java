package com.google.firebase.database;

/** Part of the in-memory replacement for the Firebase Realtime Database (see FirebaseDatabase). */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
