/*
 * Drives one cold start under Robolectric. The launcher intent from Espera must target
 * SplashScreen, and the secondary FirebaseApp must exist once setup() returns. After 1500 ms of
 * main-looper time, the next started activity must be MenuActivity. Opening that menu fills
 * ConfigSingleton, whose fields are then compared with fixed values.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.ralmerix.Espera;
import com.ralmerix.pojo.ConfigSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ralmerix.ligaTweetsFree.R;

/** J1: the launcher opens the splash, which swaps logos and opens the menu with the configuration. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launchReachesMenuWithShippedConfiguration() {
        Intent lanzador = Espera.lanzador();
        assertEquals(SplashScreen.class.getName(), lanzador.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, lanzador).setup().get();
        // FirebaseApp.getInstance(String) throws IllegalStateException for a name it has not
        // registered, so the test stops here unless the splash created the secondary app during
        // setup().
        assertEquals("secondary", FirebaseApp.getInstance("secondary").getName());

        // Advancing the paused main looper by 1500 ms runs any work posted with a delay up to that
        // time. Only after that is the first logo expected gone and the info view shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, splash.findViewById(R.id.splash_ralmerix).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_info).getVisibility());

        Intent menu = Espera.siguienteActividad();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // getBooleanExtra falls back to false, so this passes only if the splash put inicioSesion
        // as true.
        assertTrue(menu.getBooleanExtra("inicioSesion", false));
        Espera.hasta(splash::isFinishing);

        Espera.abrir(menu);
        ConfigSingleton config = ConfigSingleton.getInstance();
        assertEquals(Integer.valueOf(1), config.getLIGA().getId());
        assertEquals(1, config.getLIGA().getClasifiacion());
        assertEquals(Integer.valueOf(4), config.getCHAMPIONS().getId());
        assertEquals(6, config.getLISTA_EQUIPOS_CONFIG().size());
        assertEquals("Real Ciudad", config.getLISTA_EQUIPOS_CONFIG().get(0).getNombre());
        assertEquals(5, config.getCONTADOR_PUBLI());
        assertEquals(1, config.getMOSTRAR_ESTADISTICAS());
        assertEquals("2.4.0", config.getVERSION());
        assertEquals("1", config.getNOTIFICACIONES());
    }
}
