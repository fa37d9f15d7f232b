/*
 * Checks the notification settings screen. A stored true for "norte" in the NOTIF_LigaWidget
 * preferences leads to a subscription to that topic, together with finJornada, once the screen is
 * opened from the menu. Toggling team rows updates both the preferences and the subscribed topics,
 * and the matchday-end toggle writes its own preference.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralmerix.Espera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import ralmerix.ligaTweetsFree.R;

/** J10: the settings screen toggles team topics and finJornada; menu navigation subscribes stored topics. */
@RunWith(RobolectricTestRunner.class)
public class NotificacionesActivityTest {

    @Test
    public void togglesStorePrefsAndTopicsAndMenuSubscribesStoredOnes() {
        SharedPreferences prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("NOTIF_LigaWidget", 0);
        prefs.edit().putBoolean("norte", true).commit();
        Espera.menu().findViewById(R.id.botonNotificaciones).performClick();
        NotificacionesActivity pantalla = Espera.abrir(Espera.siguienteActividad());
        // Set.of equality ignores order, so the subscriptions must be exactly these two topics.
        assertEquals(Set.of("finJornada", "norte"), FirebaseMessaging.getInstance().getSubscribedTopics());

        RecyclerView lista = pantalla.findViewById(R.id.notificaciones);
        // Espera.hasta is handed the condition that row 1 has a holder; both rows 0 and 1 are read
        // right after.
        Espera.hasta(() -> lista.findViewHolderForAdapterPosition(1) != null);
        // Six teams are listed, and the norte row starts checked because of the stored preference.
        assertEquals(6, lista.getAdapter().getItemCount());
        View ciudad = lista.findViewHolderForAdapterPosition(0).itemView;
        View norte = lista.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Real Ciudad", ((TextView) ciudad.findViewById(R.id.nombreNotif)).getText().toString());
        assertEquals("Atlético Norte", ((TextView) norte.findViewById(R.id.nombreNotif)).getText().toString());
        assertTrue(((ToggleButton) norte.findViewById(R.id.togglebutton)).isChecked());

        ciudad.findViewById(R.id.togglebutton).performClick();
        norte.findViewById(R.id.togglebutton).performClick();
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the check instead of passing.
        assertTrue(prefs.getBoolean("ciudad", false));
        assertFalse(prefs.getBoolean("norte", true));
        // Turning ciudad on and norte off leaves finJornada plus ciudad subscribed.
        assertEquals(Set.of("finJornada", "ciudad"), FirebaseMessaging.getInstance().getSubscribedTopics());

        ToggleButton fin = pantalla.findViewById(R.id.togglebuttonFin);
        // The matchday-end toggle starts checked; after one click, false is stored under
        // finJornada.
        assertTrue(fin.isChecked());
        fin.performClick();
        assertFalse(prefs.getBoolean("finJornada", true));
    }
}
