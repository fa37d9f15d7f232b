package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.ralmerix.Espera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ralmerix.ligaTweetsFree.R;

/** J2: the main menu's drawer follows the configuration; offline it offers retry and exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void drawerShowsRenamesAndHidesCompetitionsPerConfiguration() {
        MenuActivity menu = Espera.menu();
        NavigationView nav = menu.findViewById(R.id.navview);
        Menu items = nav.getMenu();

        assertEquals("Ver. 2.4.0", ((TextView) nav.getHeaderView(0).findViewById(R.id.tituloNav)).getText().toString());
        assertTrue(items.findItem(R.id.menu_copa).isVisible());
        assertEquals("Copa del Rey", items.findItem(R.id.menu_copa).getTitle().toString());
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
        shadowOf(cm).setActiveNetworkInfo(null);

        MenuActivity menu = Espera.menu();
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.error), shadowOf(dialogo).getTitle().toString());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(menu).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("inicioSesion", false));
        assertTrue(menu.isFinishing());

        MenuActivity otro = Espera.menu();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(otro.isFinishing());
        assertEquals(null, shadowOf(otro).getNextStartedActivity());
    }
}
