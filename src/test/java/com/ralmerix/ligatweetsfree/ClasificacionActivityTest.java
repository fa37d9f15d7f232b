/*
 * Checks the standings screens with a 1200dp-tall screen qualifier, reading rows by adapter index.
 * The first test opens the league table from the menu button and checks rank, team, points, games
 * played, form letters, the colour bands of the first and last rows, the legend list and which
 * header and empty-state views show. The second opens the grouped table from the drawer, where
 * group heading rows sit between team rows and positions restart in each group. The third binds
 * one adapter holder to two teams in turn to check that form slots from the first team do not
 * carry over to the second.
 */
package com.ralmerix.ligatweetsfree;

import static com.ralmerix.Espera.fila;
import static com.ralmerix.Espera.texto;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.ralmerix.Espera;
import com.ralmerix.adaptor.ClasificacionAdapter;
import com.ralmerix.pojo.ClasificacionEquipo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import ralmerix.ligaTweetsFree.R;

/** J3: standings from the main menu; type 1 table with legend and form, type 2 grouped table. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClasificacionActivityTest {

    @Test
    public void leagueTableShowsRankedTeamsWithLegendAndForm() {
        // Espera.navegar gets the menu's standings button and returns the ClasificacionActivity
        // whose rows are read below.
        ClasificacionActivity tabla = Espera.navegar(Espera.menu().findViewById(R.id.botonPosicion));
        RecyclerView filas = tabla.findViewById(R.id.clasificacion);

        View primera = fila(filas, 0);
        assertEquals("1", texto(primera, R.id.posicion));
        assertEquals("Real Ciudad", texto(primera, R.id.equipo));
        assertEquals("9", texto(primera, R.id.puntosEquipo));
        assertEquals("3", texto(primera, R.id.partidosJugados));
        // The leader's third form slot and the second team's first two slots are read separately,
        // so each racha view is matched to its own result.
        assertEquals("W", texto(primera, R.id.racha3));
        // The band colour comes from the row's background, which must be a ColorDrawable or the
        // cast throws a ClassCastException; the last row's band is compared with a different ARGB
        // value.
        assertEquals(0xFF1565C0, ((ColorDrawable) primera.findViewById(R.id.view_color).getBackground()).getColor());
        View segunda = fila(filas, 1);
        assertEquals("Racing Este", texto(segunda, R.id.equipo));
        assertEquals("D", texto(segunda, R.id.racha1));
        assertEquals("W", texto(segunda, R.id.racha2));
        // Index 5 is the sixth and last team, so the table here holds six rows.
        View ultima = fila(filas, 5);
        assertEquals("Unión Oeste", texto(ultima, R.id.equipo));
        assertEquals(0xFFC62828, ((ColorDrawable) ultima.findViewById(R.id.view_color).getBackground()).getColor());

        // The legend is a separate list with one row per zone, checked in order: the top zone
        // first, relegation second.
        RecyclerView leyenda = tabla.findViewById(R.id.leyenda);
        assertEquals("Liga de Campeones", texto(fila(leyenda, 0), R.id.tv_leyenda));
        assertEquals("Descenso", texto(fila(leyenda, 1), R.id.tv_leyenda));
        // The league table shows its column header, and the empty-state layout stays gone because
        // rows are present.
        assertEquals(View.VISIBLE, tabla.findViewById(R.id.cl_cabecera).getVisibility());
        assertEquals(View.GONE, tabla.findViewById(R.id.constraint_empty_clasificacion).getVisibility());
    }

    @Test
    public void groupTableHasHeadersAndPositionsPerGroup() {
        // The grouped table has no menu button here; its drawer item is fired directly on the
        // NavigationView's menu, and the activity it starts is picked up with siguienteActividad
        // and opened with abrir.
        MenuActivity menu = Espera.menu();
        ((NavigationView) menu.findViewById(R.id.navview)).getMenu()
                .performIdentifierAction(R.id.menu_champions_clasificacion, 0);
        ClasificacionActivity tabla = Espera.abrir(Espera.siguienteActividad());
        RecyclerView filas = tabla.findViewById(R.id.clasificacion);

        // Adapter rows run heading, three Group A teams, then heading, then Group B, so Atlético
        // Norte at index 5 shows position 1, not 5: positions count within a group.
        assertEquals("Grupo A", texto(fila(filas, 0), R.id.grupo_champions));
        assertEquals("Real Ciudad", texto(fila(filas, 1), R.id.equipo));
        assertEquals("1", texto(fila(filas, 1), R.id.posicion));
        assertEquals("Milano Azzurri", texto(fila(filas, 3), R.id.equipo));
        assertEquals("3", texto(fila(filas, 3), R.id.posicion));
        assertEquals("Grupo B", texto(fila(filas, 4), R.id.grupo_champions));
        assertEquals("Atlético Norte", texto(fila(filas, 5), R.id.equipo));
        assertEquals("1", texto(fila(filas, 5), R.id.posicion));
        // Unlike the league table, the grouped table hides the shared column header.
        assertEquals(View.GONE, tabla.findViewById(R.id.cl_cabecera).getVisibility());
    }

    @Test
    public void reusedTeamRowDropsEarlierForm() {
        // cinco fills all five form slots, uno only the first, so rebinding from cinco to uno
        // shows whether the last four slots are cleared.
        ClasificacionEquipo cinco = equipo("W", "W", "D", "L", "W");
        ClasificacionEquipo uno = equipo("L");
        Context contexto = ApplicationProvider.getApplicationContext();
        ClasificacionAdapter adapter = new ClasificacionAdapter(contexto, Arrays.asList(cinco, uno), null);
        // The holder is created straight from the adapter with view type 1 and a bare FrameLayout
        // parent, then bound to both positions the way a recycled row would be.
        ClasificacionAdapter.ClasificacionHolder fila = adapter.createViewHolder(new FrameLayout(contexto), 1);
        adapter.bindViewHolder(fila, 0);
        assertEquals("W", texto(fila.itemView, R.id.racha5));
        adapter.bindViewHolder(fila, 1);
        assertEquals("L", texto(fila.itemView, R.id.racha1));
        // After binding uno, racha5 must be empty rather than the W left by cinco.
        assertEquals("", texto(fila.itemView, R.id.racha5));
    }

    /**
     * Builds a team whose games played equals the number of form results given, with the other
     * counts fixed, so only the form list differs between teams.
     */
    private static ClasificacionEquipo equipo(String... racha) {
        ClasificacionEquipo equipo = new ClasificacionEquipo();
        equipo.setPuntos(3);
        equipo.setPartidosJugados(racha.length);
        equipo.setPartidosGanados(1);
        equipo.setPartidosEmpatados(0);
        equipo.setPartidosPerdidos(0);
        equipo.setUltimosPartidos(new ArrayList<>(Arrays.asList(racha)));
        return equipo;
    }
}
