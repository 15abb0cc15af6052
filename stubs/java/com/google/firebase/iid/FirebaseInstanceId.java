/*
 * Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid). Firebase registration can't
 * be had here, so the instance id is made in this process: one random token per app run, handed out
 * by getToken() like a registered push token.
 */
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    /**
     * New each run, unlike Firebase, which keeps it across runs.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
