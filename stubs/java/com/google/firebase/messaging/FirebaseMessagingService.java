/*
 * Stand-in for the Firebase Cloud Messaging service base class: a plain Service whose callbacks do
 * nothing until an app overrides them; messages reach it only when a test delivers them.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Has no onNewToken(), which Firebase's service has.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
