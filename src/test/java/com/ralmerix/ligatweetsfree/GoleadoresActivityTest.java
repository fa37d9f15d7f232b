/*
 * Opens the league scorers list from the menu button and checks rank, name and goals on the first
 * row, the name on the third, the gold and bronze colour bands of those rows and the hidden
 * empty-state layout.
 */
package com.ralmerix.ligatweetsfree;

import static com.ralmerix.Espera.fila;
import static com.ralmerix.Espera.texto;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.Espera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralmerix.ligaTweetsFree.R;

/** J4: league scorers from the main menu, ranked, with podium colours. */
@RunWith(RobolectricTestRunner.class)
public class GoleadoresActivityTest {

    @Test
    public void scorersRankedByGoalsWithPodiumColours() {
        GoleadoresActivity goleadores = Espera.navegar(Espera.menu().findViewById(R.id.botonGoleadores));
        RecyclerView filas = goleadores.findViewById(R.id.goleadores);

        View primera = fila(filas, 0);
        assertEquals("1", texto(primera, R.id.posicionClasificacion));
        assertEquals("Pérez", texto(primera, R.id.nombre));
        assertEquals("3", texto(primera, R.id.numGoles));
        // The expected band colour is read from the colour resource through the activity, so the
        // check follows the resource value instead of a literal.
        assertEquals(goleadores.getColor(R.color.Oro), ((ColorDrawable) primera.findViewById(R.id.view_color).getBackground()).getColor());
        View tercera = fila(filas, 2);
        assertEquals("López", texto(tercera, R.id.nombre));
        assertEquals(goleadores.getColor(R.color.Bronce), ((ColorDrawable) tercera.findViewById(R.id.view_color).getBackground()).getColor());
        // With scorers present the empty-state layout is gone.
        assertEquals(View.GONE, goleadores.findViewById(R.id.constraint_empty_goleadores).getVisibility());
    }
}
