/*
 * Checks the live matchday screen. The first test opens it from the menu button on matchday 3,
 * reads a finished, an in-play and a not-started row with their date labels, then changes matchday
 * with the spinner, which starts a new JornadaLiveActivity and finishes the old one, and reloads
 * the screen with the reload button and the options menu. The second opens the cup matchday from
 * the drawer, checks the TV channel icon that replaces the state label, and then moves to an
 * earlier round whose first match went to penalties.
 */
package com.ralmerix.ligatweetsfree;

import static com.ralmerix.Espera.fila;
import static com.ralmerix.Espera.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ralmerix.Espera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralmerix.ligaTweetsFree.R;

/** J5: the live matchday from the main menu; the spinner, the reload button and the menu reload it. */
@RunWith(RobolectricTestRunner.class)
public class JornadaLiveActivityTest {

    @Test
    public void currentMatchdayWithDayHeadersReloadsBySpinnerButtonAndMenu() {
        JornadaLiveActivity jornada = Espera.navegar(Espera.menu().findViewById(R.id.botonLive));
        // The spinner's selected item is its display string, compared directly.
        assertEquals("Jornada 3", ((Spinner) jornada.findViewById(R.id.spinner1)).getSelectedItem());
        RecyclerView filas = jornada.findViewById(R.id.listaJornadas);
        View terminado = fila(filas, 0);
        assertEquals("Real Ciudad", texto(terminado, R.id.equipoLocal));
        assertEquals("3 - 1", texto(terminado, R.id.resultado));
        // A finished match shows the fin string in the time field instead of a clock time; an
        // in-play one shows the minute, as in 67'.
        assertEquals(jornada.getString(R.string.fin), texto(terminado, R.id.hora));
        assertEquals("29 agosto", texto(terminado, R.id.fecha));
        View enJuego = fila(filas, 1);
        assertEquals("67'", texto(enJuego, R.id.hora));
        assertEquals("30 agosto", texto(enJuego, R.id.fecha));
        // Rows 0 and 1 carry different dates and both show them; row 2's date label is gone.
        assertEquals(View.VISIBLE, enJuego.findViewById(R.id.fecha).getVisibility());
        View sinEmpezar = fila(filas, 2);
        // A match that has not started shows a dash as its score.
        assertEquals("-", texto(sinEmpezar, R.id.resultado));
        assertEquals(View.GONE, sinEmpezar.findViewById(R.id.fecha).getVisibility());

        ((Spinner) jornada.findViewById(R.id.spinner1)).setSelection(3);
        // Selection index 3 is the fourth entry, Jornada 4; the screen reloads as a new activity,
        // taken with ultimaActividad, while the first one is finishing.
        JornadaLiveActivity cuarta = Espera.abrir(Espera.ultimaActividad());
        assertTrue(jornada.isFinishing());
        assertEquals("Jornada 4", ((Spinner) cuarta.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals("Deportivo Sur", texto(fila(cuarta.findViewById(R.id.listaJornadas), 0), R.id.equipoLocal));

        // The reload button on the Jornada 4 screen leads back to Jornada 3, the matchday first
        // shown.
        JornadaLiveActivity recargada = Espera.navegar(cuarta.findViewById(R.id.img_reload));
        assertEquals("Jornada 3", ((Spinner) recargada.findViewById(R.id.spinner1)).getSelectedItem());
        // The options menu's reload item also starts a fresh screen, taken with
        // siguienteActividad, again on the same first-row match.
        shadowOf(recargada).clickMenuItem(R.id.menu_recargar);
        JornadaLiveActivity otraVez = Espera.abrir(Espera.siguienteActividad());
        assertEquals("Real Ciudad", texto(fila(otraVez.findViewById(R.id.listaJornadas), 0), R.id.equipoLocal));
    }

    @Test
    public void tvChannelAndPenaltyShootOutRows() {
        ((NavigationView) Espera.menu().findViewById(R.id.navview)).getMenu()
                .performIdentifierAction(R.id.menu_copa_jornada, 0);
        JornadaLiveActivity finalCopa = Espera.abrir(Espera.siguienteActividad());
        View partido = fila(finalCopa.findViewById(R.id.listaJornadas), 0);
        assertEquals(View.VISIBLE, partido.findViewById(R.id.canal).getVisibility());
        // With a channel shown the state label is INVISIBLE, which keeps its layout space, rather
        // than GONE.
        assertEquals(View.INVISIBLE, partido.findViewById(R.id.estado).getVisibility());
        // getCreatedFromResId ties the ImageView's drawable to the canal_futbol resource.
        assertEquals(R.drawable.canal_futbol,
                shadowOf(((ImageView) partido.findViewById(R.id.canal)).getDrawable()).getCreatedFromResId());

        ((Spinner) finalCopa.findViewById(R.id.spinner1)).setSelection(0);
        RecyclerView semifinales = ((JornadaLiveActivity) Espera.abrir(Espera.ultimaActividad()))
                .findViewById(R.id.listaJornadas);
        assertEquals("1 - 1", texto(fila(semifinales, 0), R.id.resultado));
        // A shootout score appears in brackets beside the drawn result; row 1, without a shootout,
        // has its penalties view gone.
        assertEquals("(4 - 3)", texto(fila(semifinales, 0), R.id.resultado_penalties));
        assertEquals(View.GONE, fila(semifinales, 1).findViewById(R.id.resultado_penalties).getVisibility());
    }
}
