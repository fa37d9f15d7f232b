/*
 * Checks the main menu activity. It covers drawer items shown, hidden or renamed by configuration,
 * the offline dialog's retry and exit buttons, drawer entries for the champions scorers and
 * matchday, the share and rate actions, and the interstitial cadence counted in the
 * "mostrarAnuncio" entry of the "datos" preferences. Started screens are read either through
 * Espera helpers or from the intents the Robolectric shadows record, and the main looper is idled
 * where posted work has to run before an assertion.
 */
package com.ralmerix.ligatweetsfree;

import static com.ralmerix.Espera.fila;
import static com.ralmerix.Espera.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.ralmerix.Espera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ralmerix.ligaTweetsFree.R;

/**
 * J2: the main menu's drawer follows the configuration; offline it offers retry and exit. J7: other
 * competitions from the drawer. J8: share and rate. J9: the interstitial cadence.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void drawerShowsRenamesAndHidesCompetitionsPerConfiguration() {
        MenuActivity menu = Espera.menu();
        NavigationView nav = menu.findViewById(R.id.navview);
        Menu items = nav.getMenu();

        // The version text sits in the drawer's first header view.
        assertEquals("Ver. 2.4.0", ((TextView) nav.getHeaderView(0).findViewById(R.id.tituloNav)).getText().toString());
        assertTrue(items.findItem(R.id.menu_copa).isVisible());
        // The cup and champions titles match literal names while the supercopa title matches its
        // string resource, so some titles are replaced and others keep the resource text.
        assertEquals("Copa del Rey", items.findItem(R.id.menu_copa).getTitle().toString());
        // A section can be visible while some of its sub-items are hidden, as with the cup's
        // standings.
        assertFalse(items.findItem(R.id.menu_copa_clasificacion).isVisible());
        assertTrue(items.findItem(R.id.menu_copa_goleadores).isVisible());
        assertFalse(items.findItem(R.id.menu_copa2).isVisible());
        assertTrue(items.findItem(R.id.menu_supercopa).isVisible());
        assertEquals(menu.getString(R.string.menu_supercopa), items.findItem(R.id.menu_supercopa).getTitle().toString());
        assertFalse(items.findItem(R.id.menu_supercopa_goleadores).isVisible());
        assertEquals("Liga de Campeones", items.findItem(R.id.menu_champions).getTitle().toString());
        assertTrue(items.findItem(R.id.menu_champions_clasificacion).isVisible());
        assertFalse(items.findItem(R.id.menu_promocion).isVisible());
    }

    @Test
    public void offlineDialogRetryReopensSplashAndExitCloses() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the menu see no connection, so building it below raises the
        // error dialog.
        shadowOf(cm).setActiveNetworkInfo(null);

        MenuActivity menu = Espera.menu();
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.error), shadowOf(dialogo).getTitle().toString());
        // The positive button retries: once the looper has run, the menu has started SplashScreen
        // with inicioSesion set to true and is finishing.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(menu).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("inicioSesion", false));
        assertTrue(menu.isFinishing());

        // A second menu, still offline, raises the same dialog; its negative button closes the
        // menu without starting any screen.
        MenuActivity otro = Espera.menu();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(otro.isFinishing());
        assertEquals(null, shadowOf(otro).getNextStartedActivity());
    }

    @Test
    public void championsScorersAndMatchdayFromTheDrawer() {
        Menu items = ((NavigationView) Espera.menu().findViewById(R.id.navview)).getMenu();
        // The drawer action starts GoleadoresActivity; the champions list holds 8 scorers and the
        // top one has a single goal.
        items.performIdentifierAction(R.id.menu_champions_goleadores, 0);
        RecyclerView goleadores = ((GoleadoresActivity) Espera.abrir(Espera.siguienteActividad())).findViewById(R.id.goleadores);
        assertEquals("1", texto(fila(goleadores, 0), R.id.numGoles));
        assertEquals(8, goleadores.getAdapter().getItemCount());

        // The same Menu object is reused for a second drawer action after the first screen has
        // opened.
        items.performIdentifierAction(R.id.menu_champions_jornada, 0);
        JornadaLiveActivity jornada = Espera.abrir(Espera.siguienteActividad());
        // Champions matchdays are labelled by phase, as Fase de grupos 3, instead of Jornada.
        assertEquals("Fase de grupos 3", ((Spinner) jornada.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals("Milano Azzurri", texto(fila(jornada.findViewById(R.id.listaJornadas), 0), R.id.equipoLocal));
    }

    @Test
    public void shareSendsTheShareTextAndRateFallsBackToTheWebStore() {
        MenuActivity menu = Espera.menu();
        // Share goes through the options menu and starts a chooser that wraps a send intent whose
        // EXTRA_TEXT is the compartir string.
        shadowOf(menu).clickMenuItem(R.id.menu_compartir);
        Intent selector = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        assertEquals(menu.getString(R.string.compartir),
                ((Intent) selector.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, so only the URIs registered by instalarAppPara can be opened.
        shadowOf(menu.getApplication()).checkActivities(true);
        String tienda = "market://details?id=" + menu.getPackageName();
        String web = "https://play.google.com/store/apps/details?id=" + menu.getPackageName();
        // With only the web URI resolvable, rating opens the web store page.
        instalarAppPara(web);
        Menu items = ((NavigationView) menu.findViewById(R.id.navview)).getMenu();
        items.performIdentifierAction(R.id.menu_valorar_app, 0);
        assertEquals(web, shadowOf(menu).getNextStartedActivity().getDataString());

        // Once the market URI also resolves, rating opens it instead of the web page.
        instalarAppPara(tienda);
        items.performIdentifierAction(R.id.menu_valorar_app, 0);
        assertEquals(tienda, shadowOf(menu).getNextStartedActivity().getDataString());
    }

    /**
     * Registers a resolving activity for ACTION_VIEW on the given URI in the shadow package
     * manager; the package name is built from the scheme, giving app.market or app.https.
     */
    private static void instalarAppPara(String uri) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "app." + Uri.parse(uri).getScheme();
        app.activityInfo.name = "Visor";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), app);
    }

    @Test
    public void everyFifthNavigationShowsTheAdAndOpensTheScreenWhenItCloses() {
        // The drawer navigation and the helper call below use up navigations that open their
        // screens at once.
        MenuActivity menu = Espera.menu();
        ((NavigationView) menu.findViewById(R.id.navview)).getMenu()
                .performIdentifierAction(R.id.menu_champions_goleadores, 0);
        Espera.siguienteActividad();
        abreAlMomento(menu);

        // A new MenuActivity reads the same app-wide preferences, so the count carries over from
        // the first menu.
        MenuActivity otra = Espera.menu();
        abreAlMomento(otra);
        // On this click no start is recorded right after the click; the NotificacionesActivity is
        // obtained only through siguienteActividad, as the test name puts it, once the ad closes.
        otra.findViewById(R.id.botonNotificaciones).performClick();
        assertNull(shadowOf(otra.getApplication()).getNextStartedActivity());
        assertEquals(NotificacionesActivity.class.getName(), Espera.siguienteActividad().getComponent().getClassName());
        // The navigation after the ad opens its screen at once again, and the stored counter then
        // reads 6.
        abreAlMomento(otra);
        assertEquals(6, otra.getSharedPreferences("datos", Context.MODE_PRIVATE).getInt("mostrarAnuncio", 0));
    }

    @Test
    public void adThatCannotShowStillOpensTheScreen() {
        // The first menu is built before the counter is written, and commit() stores 4 at once, so
        // the controller built after it reads 4.
        Espera.menu();
        ApplicationProvider.getApplicationContext().getSharedPreferences("datos", Context.MODE_PRIVATE)
                .edit().putInt("mostrarAnuncio", 4).commit();
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        menu.get().findViewById(R.id.botonLive).performClick();
        // The user leaves before the matchday arrives, so the 5th navigation's ad cannot show.
        menu.pause();
        // Even when the ad cannot show, the matchday screen is still started.
        assertEquals(JornadaLiveActivity.class.getName(), Espera.siguienteActividad().getComponent().getClassName());
    }

    /** A navigation that shows no ad opens its screen at once; the next ad is loaded afterwards. */
    private static void abreAlMomento(MenuActivity menu) {
        // Idling first lets work the menu has posted run, so the click's start must be recorded by
        // the click itself.
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.botonNotificaciones).performClick();
        assertEquals(NotificacionesActivity.class.getName(),
                shadowOf(menu.getApplication()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
