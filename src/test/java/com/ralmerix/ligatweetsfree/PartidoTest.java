/*
 * Checks the match detail screen reached by tapping a live matchday row. It covers the events,
 * statistics, lineups and head-to-head pages of its ViewPager, opening other matches from
 * head-to-head rows, season headings across two seasons, two rows tapped in quick succession, two
 * open matches that keep separate details across recreation, and a match without events that shows
 * odds while the statistics tab follows configuration. pagina switches the pager and returns the
 * view of the first fragment of the wanted class once that view exists.
 */
package com.ralmerix.ligatweetsfree;

import static com.ralmerix.Espera.fila;
import static com.ralmerix.Espera.texto;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ralmerix.Espera;
import com.ralmerix.pojo.ConfigSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ralmerix.ligaTweetsFree.R;

/** J6: tapping a match of the live matchday opens its detail tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PartidoTest {

    /**
     * Opens the live matchday from the menu button and returns its match list.
     */
    private static RecyclerView partidosDeLaJornada() {
        JornadaLiveActivity jornada = Espera.navegar(Espera.menu().findViewById(R.id.botonLive));
        return jornada.findViewById(R.id.listaJornadas);
    }

    /** The view of the pager's page held by a fragment of the given class, once it is built. */
    private static View pagina(Partido partido, int posicion, Class<? extends Fragment> clase) {
        ((ViewPager) partido.findViewById(R.id.pager)).setCurrentItem(posicion, false);
        // A one-element array lets the lambda hand out the fragment it finds, since a captured
        // local must stay effectively final.
        Fragment[] encontrado = new Fragment[1];
        Espera.hasta(() -> {
            // Each pass scans all fragments and keeps the last match that has a view, so with two
            // built fragments of the same class the later one in the list is returned.
            for (Fragment f : partido.getSupportFragmentManager().getFragments()) {
                if (clase.isInstance(f) && f.getView() != null) {
                    encontrado[0] = f;
                }
            }
            return encontrado[0] != null;
        });
        return encontrado[0].getView();
    }

    @Test
    public void tappedMatchShowsEventsStatisticsLineupsAndHeadToHead() {
        Partido partido = Espera.navegar(fila(partidosDeLaJornada(), 0));
        // With statistics enabled the pager has four tabs.
        assertEquals(4, ((TabLayout) partido.findViewById(R.id.tabs)).getTabCount());

        View eventos = pagina(partido, 0, EventosFragment.class);
        assertEquals("3", texto(eventos, R.id.golesLocal));
        assertEquals("1", texto(eventos, R.id.golesVisitante));
        assertEquals("Deportivo Sur", texto(eventos, R.id.equipoVisitante));
        assertEquals(View.VISIBLE, eventos.findViewById(R.id.resumen).getVisibility());
        RecyclerView lista = eventos.findViewById(R.id.rv_eventos);
        assertEquals("Pérez", texto(fila(lista, 0), R.id.tv_jugadorLocal));
        // Row 4 is a substitution, showing both the player who comes on and the one who goes off.
        assertEquals("Molina", texto(fila(lista, 4), R.id.tv_jugadorVisitante));
        assertEquals("Díaz", texto(fila(lista, 4), R.id.tv_jugadorVisitanteSale));

        View estadisticas = pagina(partido, 1, EstadisticasFragment.class);
        assertEquals("58%", texto(estadisticas, R.id.tv_posesion_local));
        // The possession bar's progress matches the 58% label.
        assertEquals(58, ((ProgressBar) estadisticas.findViewById(R.id.progressBar_posesion)).getProgress());

        View alineaciones = pagina(partido, 2, AlineacionFragment.class);
        assertEquals("Pérez", texto(fila(alineaciones.findViewById(R.id.alineacionLocal), 0), R.id.nombreJugador));
        assertEquals("Prieto", texto(fila(alineaciones.findViewById(R.id.alineacionVisitante_entrenador), 0), R.id.nombreJugador));

        // Head-to-head row 0 is an earlier 2-2 meeting; tapping it opens another Partido whose
        // events list that match, with Deportivo Sur at home.
        RecyclerView historico = pagina(partido, 3, HistoricoFragment.class).findViewById(R.id.rv_historico);
        View anterior = fila(historico, 0);
        assertEquals("2025/2026", texto(anterior, R.id.temporada));
        assertEquals("2 - 2", texto(anterior, R.id.resultado));
        Partido otro = Espera.navegar(anterior);
        View suyos = pagina(otro, 0, EventosFragment.class);
        assertEquals("Deportivo Sur", texto(suyos, R.id.equipoLocal));
        assertEquals("Romero", texto(fila(suyos.findViewById(R.id.rv_eventos), 3), R.id.tv_jugadorLocal));

        // The cup final's meetings span two seasons: one heading per season, on its first row.
        ((NavigationView) Espera.menu().findViewById(R.id.navview)).getMenu()
                .performIdentifierAction(R.id.menu_copa_jornada, 0);
        JornadaLiveActivity finalCopa = Espera.abrir(Espera.siguienteActividad());
        RecyclerView dosTemporadas = pagina(Espera.navegar(fila(finalCopa.findViewById(R.id.listaJornadas), 0)),
                3, HistoricoFragment.class).findViewById(R.id.rv_historico);
        assertEquals("2026/2027", texto(fila(dosTemporadas, 0), R.id.temporada));
        assertEquals("2025/2026", texto(fila(dosTemporadas, 1), R.id.temporada));
        assertEquals(View.VISIBLE, fila(dosTemporadas, 0).findViewById(R.id.temporada).getVisibility());
        assertEquals(View.VISIBLE, fila(dosTemporadas, 1).findViewById(R.id.temporada).getVisibility());
        assertEquals(View.GONE, fila(dosTemporadas, 2).findViewById(R.id.temporada).getVisibility());

        // Two rows tapped before the first opens: each detail screen gets its own row, in
        // whichever order their tasks finish.
        View primera = fila(dosTemporadas, 0);
        View segunda = fila(dosTemporadas, 1);
        primera.performClick();
        segunda.performClick();
        // The two siguienteActividad calls read the two started intents; sorting their temporada
        // extras makes the check independent of which opened first.
        List<String> temporadas = new ArrayList<>(Arrays.asList(Espera.siguienteActividad().getStringExtra("temporada"),
                Espera.siguienteActividad().getStringExtra("temporada")));
        Collections.sort(temporadas);
        assertEquals(Arrays.asList("2025/2026", "2026/2027"), temporadas);
        // The first match's head-to-head list still opens its own rows.
        anterior.performClick();
        // The golesLocal extra of 2 matches the 2 - 2 row tapped from the first match.
        assertEquals(2, Espera.siguienteActividad().getIntExtra("golesLocal", -1));
    }

    @Test
    public void twoOpenMatchesEachKeepTheirOwnDetails() {
        fila(partidosDeLaJornada(), 0).performClick();
        // The first detail screen is built by hand from the started intent so its controller can
        // recreate it later.
        ActivityController<Partido> primero = Robolectric.buildActivity(Partido.class, Espera.siguienteActividad()).setup();
        // The second detail screen is opened from the first one's head-to-head row 0, the earlier
        // 2-2 match.
        Partido segundo = Espera.navegar(fila(pagina(primero.get(), 3, HistoricoFragment.class).findViewById(R.id.rv_historico), 0));
        pagina(segundo, 3, HistoricoFragment.class);

        assertEquals("3", texto(pagina(primero.get(), 0, EventosFragment.class), R.id.golesLocal));
        // The second screen shows 2 home goals while the first keeps its 3.
        assertEquals("2", texto(pagina(segundo, 0, EventosFragment.class), R.id.golesLocal));
        // recreate destroys and rebuilds the first activity; its events page must still show 3
        // afterwards.
        primero.recreate();
        assertEquals("3", texto(pagina(primero.get(), 0, EventosFragment.class), R.id.golesLocal));
    }

    @Test
    public void matchWithoutEventsOffersOddsAndStatisticsTabFollowsConfiguration() {
        RecyclerView partidos = partidosDeLaJornada();
        // The setting is changed before the match opens, so the new screen builds three tabs and
        // alineaciones moves to index 1.
        ConfigSingleton.getInstance().setMOSTRAR_ESTADISTICAS(0);
        // Row 2 is the match that has not started, the one the live matchday shows with a dash.
        Partido partido = Espera.navegar(fila(partidos, 2));
        TabLayout pestanas = partido.findViewById(R.id.tabs);
        assertEquals(3, pestanas.getTabCount());
        assertEquals(partido.getString(R.string.alineaciones), pestanas.getTabAt(1).getText().toString());

        View eventos = pagina(partido, 0, EventosFragment.class);
        assertEquals(View.VISIBLE, eventos.findViewById(R.id.nestedScrollView_empty_eventos).getVisibility());
        assertEquals(View.VISIBLE, eventos.findViewById(R.id.constraint_cuotas).getVisibility());
        // Each odds button joins the outcome and its price, as 1 - 2.1 and X - 3.2.
        assertEquals("1 - 2.1", texto(eventos, R.id.btnCuota1));
        assertEquals("X - 3.2", texto(eventos, R.id.btnCuotaX));
    }
}
