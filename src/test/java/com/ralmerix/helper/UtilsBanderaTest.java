/*
 * Checks UtilsBandera.cargarEscudos end to end on two views in one laid-out row: the local crest
 * "ciudad.png" and the visitor crest "nadie.png", both under "spain". The test passes once each
 * view's centre pixel matches its expected colour within the twenty seconds Espera.hasta allows.
 */
package com.ralmerix.helper;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmerix.Espera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Crests come from Storage; a crest that is not there falls back to no_disponible.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsBanderaTest {

    @Test
    public void crestLoadsAndMissingOneFallsBackToNoDisponible() {
        Activity actividad = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView local = new ImageView(actividad);
        ImageView visitante = new ImageView(actividad);
        LinearLayout fila = new LinearLayout(actividad);
        // Each view is given 48 by 48 pixels, so it has a size to load an image at.
        fila.addView(local, 48, 48);
        fila.addView(visitante, 48, 48);
        actividad.setContentView(fila);
        // Loads the shipped Remote Config defaults before the call, as happens at app launch.
        Espera.configuracionDeFabrica();

        UtilsBandera.cargarEscudos(actividad.getApplicationContext(), local, visitante, "spain", "spain", "ciudad.png", "nadie.png");
        // The visitor's expected colour is that of the fallback image. While either view has no
        // bitmap yet, Espera.centro returns 0, so the loop keeps waiting.
        Espera.hasta(() -> Espera.centro(local) == 0xFF1E88E5 && Espera.centro(visitante) == 0xFF9E9E9E);
    }
}
