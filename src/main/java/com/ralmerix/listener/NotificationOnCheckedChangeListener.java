/*
 * Saves a notification switch's state in the NOTIF_LigaWidget preferences under the key canal. It
 * also subscribes Firebase Cloud Messaging to, or unsubscribes it from, the topic with that same
 * name.
 */
package com.ralmerix.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;

public class NotificationOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private String canal;

    public NotificationOnCheckedChangeListener() {
    }

    /**
     * Must be set before the switch changes, because the same string serves as both the preference
     * key and the topic.
     */
    public void setCanal(String canal) {
        this.canal = canal;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences preferences = compoundButton.getContext().getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (!isChecked) {
            editor.putBoolean(canal, false);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(canal);
        } else {
            editor.putBoolean(canal, true);
            FirebaseMessaging.getInstance().subscribeToTopic(canal);
        }
        editor.apply();
    }
}
