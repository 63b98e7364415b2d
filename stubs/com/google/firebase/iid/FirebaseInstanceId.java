package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID (the push service is not rebuilt here): this app instance's
 * token is a random one, made when it is first asked for and kept for the process.
 */
public final class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            // Never null here; the real getToken gives null until a token has been fetched.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
