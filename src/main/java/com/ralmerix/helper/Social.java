package com.ralmerix.helper;

import android.app.Activity;
import android.content.Intent;

import ralmerix.ligaTweetsFree.R;

/**
 * Sharing from the app: opens the system chooser with a plain-text message.
 */
public class Social {

    /**
     * Opens a chooser titled with the app name, so the user picks the target app each time.
     */
    public static void share(Activity activity, String texto) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, texto);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
