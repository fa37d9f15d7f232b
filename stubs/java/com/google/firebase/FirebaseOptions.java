/*
 * Stand-in for Firebase core (FirebaseOptions): holds the values an app is configured with; the
 * stand-in services do not read them.
 */
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;
    private final String apiKey;
    private final String projectId;

    private FirebaseOptions(String applicationId, String apiKey, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.projectId = projectId;
    }

    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String projectId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        /**
         * This stub builds with no application ID set. Firebase's own build rejects an empty one.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(applicationId, apiKey, projectId);
        }
    }
}
