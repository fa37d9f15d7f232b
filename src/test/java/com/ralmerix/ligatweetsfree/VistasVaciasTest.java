/*
 * Opens the menu through Espera and replaces the league in ConfigSingleton with a Competicion
 * parsed from JSON with id 99. It then navigates from three menu buttons to the standings, scorers
 * and live-matchday screens, and expects each screen's empty layout to be visible.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.Gson;
import com.ralmerix.Espera;
import com.ralmerix.pojo.Competicion;
import com.ralmerix.pojo.ConfigSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralmerix.ligaTweetsFree.R;

/** The league screens show their empty views when the data service answers nothing. */
@RunWith(RobolectricTestRunner.class)
public class VistasVaciasTest {

    @Test
    public void screensShowEmptyViewsWhenServiceAnswersNothing() {
        MenuActivity menu = Espera.menu();
        // Set before any navigation, so each screen starts with league 99 rather than the
        // configured league. The JSON keys must keep the spelling clasifiacion for Gson to fill
        // that field.
        ConfigSingleton.getInstance().setLIGA(new Gson().fromJson("{\"id\": 99, \"clasifiacion\": 1}", Competicion.class));

        ClasificacionActivity tabla = Espera.navegar(menu.findViewById(R.id.botonPosicion));
        assertEquals(View.VISIBLE, tabla.findViewById(R.id.constraint_empty_clasificacion).getVisibility());
        GoleadoresActivity goleadores = Espera.navegar(menu.findViewById(R.id.botonGoleadores));
        assertEquals(View.VISIBLE, goleadores.findViewById(R.id.constraint_empty_goleadores).getVisibility());
        JornadaLiveActivity jornada = Espera.navegar(menu.findViewById(R.id.botonLive));
        assertEquals(View.VISIBLE, jornada.findViewById(R.id.constraint_empty_jornada).getVisibility());
    }
}
