/*
 * Stand-in for Firebase core (FirebaseApp): a registry of named apps in this process. The default
 * app is registered by FirebaseInitProvider at each application start; no server. Robolectric
 * starts manifest providers only when they are first asked for, so the first lookup of a new
 * application asks for it.
 */
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {
    private static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> apps = new LinkedHashMap<>();

    private final String name;
    private final Context applicationContext;

    private FirebaseApp(String name, Context context) {
        this.name = name;
        Context appContext = context.getApplicationContext();
        this.applicationContext = appContext != null ? appContext : context;
    }

    /**
     * Called by FirebaseInitProvider when the application starts: drops the apps of any earlier
     * application in this JVM and registers the default app for this one.
     */
    public static FirebaseApp resetForApplication(Context context) {
        synchronized (apps) {
            apps.clear();
            FirebaseApp app = new FirebaseApp(DEFAULT_APP_NAME, context);
            apps.put(DEFAULT_APP_NAME, app);
            return app;
        }
    }

    /** Has the host start FirebaseInitProvider when the current application has not run it yet. */
    private static void iniciarProveedor() {
        Application actual = ActivityThread.currentApplication();
        FirebaseApp porDefecto;
        synchronized (apps) {
            porDefecto = apps.get(DEFAULT_APP_NAME);
        }
        if (actual != null && (porDefecto == null || porDefecto.applicationContext != actual)) {
            ContentProviderClient cliente = actual.getContentResolver()
                    .acquireContentProviderClient(actual.getPackageName() + ".firebaseinitprovider");
            if (cliente != null) {
                cliente.close();
            }
        }
    }

    public static List<FirebaseApp> getApps(Context context) {
        iniciarProveedor();
        synchronized (apps) {
            return new ArrayList<>(apps.values());
        }
    }

    /**
     * Drops the options; Firebase keeps them on the app for getOptions(), which this stub lacks.
     */
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        iniciarProveedor();
        String key = name.trim();
        synchronized (apps) {
            if (apps.containsKey(key)) {
                throw new IllegalStateException("FirebaseApp name " + key + " already exists");
            }
            FirebaseApp app = new FirebaseApp(key, context);
            apps.put(key, app);
            return app;
        }
    }

    public static FirebaseApp getInstance() {
        iniciarProveedor();
        synchronized (apps) {
            FirebaseApp app = apps.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException(
                        "Default FirebaseApp is not initialized in this process (FirebaseInitProvider did not run)");
            }
            return app;
        }
    }

    public static FirebaseApp getInstance(String name) {
        iniciarProveedor();
        synchronized (apps) {
            FirebaseApp app = apps.get(name.trim());
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist");
            }
            return app;
        }
    }

    public String getName() {
        return name;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
