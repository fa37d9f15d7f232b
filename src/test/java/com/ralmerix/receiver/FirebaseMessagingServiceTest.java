/*
 * Builds FirebaseMessagingService with Robolectric and calls onMessageReceived directly with
 * RemoteMessage data. It reads the posted notifications back from the shadow NotificationManager.
 * With only the norte preference on, a league-1 goal involving Atlético Norte notifies whether
 * Norte plays home or away. A goal without Norte, or in league 2, posts nothing. A finJornada
 * message notifies until the finJornada preference is set to false.
 */
package com.ralmerix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.ralmerix.Espera;
import com.ralmerix.pojo.ConfigSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ralmerix.ligaTweetsFree.R;

/** J11: goal alerts for followed teams of the configured league; end-of-matchday alerts while on. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    private FirebaseMessagingService servicio;
    private NotificationManager nm;

    /**
     * Cancels earlier notifications first so each call returns only what this message posted.
     * datos is read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException at the
     * last key.
     */
    private List<Notification> recibir(String... datos) {
        nm.cancelAll();
        RemoteMessage.Builder mensaje = new RemoteMessage.Builder("ligatweets");
        for (int i = 0; i < datos.length; i += 2) {
            mensaje.addData(datos[i], datos[i + 1]);
        }
        servicio.onMessageReceived(mensaje.build());
        return shadowOf(nm).getAllNotifications();
    }

    private List<Notification> gol(String local, String visitante, String liga) {
        return recibir("action", "gol", "h", local, "a", visitante, "r", "2-1", "g", "Goleador Nueve", "b", liga);
    }

    @Test
    public void goalsOfFollowedTeamsInLeagueAndEndOfMatchdayWhileOnPostNotifications() {
        // A push that wakes the app: Remote Config as an earlier launch left it, no screen loaded it.
        Espera.configuracionDeFabrica();
        // With both values nulled, the team matching and the league-1 filter below can only rest
        // on what the service itself loads.
        ConfigSingleton.getInstance().setLISTA_EQUIPOS_CONFIG(null);
        ConfigSingleton.getInstance().setLIGA(null);
        servicio = Robolectric.setupService(FirebaseMessagingService.class);
        nm = (NotificationManager) servicio.getSystemService(Context.NOTIFICATION_SERVICE);
        // commit() writes synchronously, so the preference is in place before the first message is
        // handled.
        servicio.getSharedPreferences("NOTIF_LigaWidget", 0).edit().putBoolean("norte", true).commit();

        Notification n = gol("Real Ciudad", "Atlético Norte", "1").get(0);
        assertEquals("Real Ciudad - Atlético Norte 2-1", shadowOf(n).getContentTitle().toString());
        assertEquals("Goleador Nueve", shadowOf(n).getContentText().toString());
        assertEquals(1, gol("Atlético Norte", "Deportivo Sur", "1").size());
        assertTrue(gol("Real Ciudad", "Deportivo Sur", "1").isEmpty());
        assertTrue(gol("Atlético Norte", "Deportivo Sur", "2").isEmpty());

        assertEquals(servicio.getString(R.string.notiFin),
                shadowOf(recibir("action", "finJornada").get(0)).getContentTitle().toString());
        servicio.getSharedPreferences("NOTIF_LigaWidget", 0).edit().putBoolean("finJornada", false).commit();
        assertTrue(recibir("action", "finJornada").isEmpty());
    }
}
