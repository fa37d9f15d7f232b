/*
 * Stand-in for Firebase Remote Config settings: carries no values, as the stand-in has no server
 * to tune fetching for.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    /**
     * Has no setters, unlike Firebase's builder.
     */
    public static class Builder {

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
