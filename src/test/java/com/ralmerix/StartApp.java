/*
 * Runs the app once, as a real launch would. The stub data service starts first, then the launcher
 * intent from the manifest is opened, and the next activity that screen starts is taken as the
 * main menu. The menu's visible buttons and drawer entries are printed in order. Then the decor
 * view is drawn into a bitmap and saved as a PNG. Native graphics mode and the fixed screen
 * qualifiers make the drawing real and its size repeatable.
 */
package com.ralmerix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.ralmerix.ligatweetsfree.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.futbol.ServidorFutbol;

import ralmerix.ligaTweetsFree.R;

/**
 * The start command (see README): runs the app in Robolectric from its launcher activity, lets the
 * splash open the main menu, prints what the menu shows and writes target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity, so the service is already running when a screen asks it for
        // data.
        ServidorFutbol.arrancar();
        Espera.abrir(Espera.lanzador());
        // Waits until the splash starts its next screen. The generic return type casts that screen
        // to MenuActivity, so any other screen fails here with ClassCastException.
        MenuActivity menu = Espera.abrir(Espera.siguienteActividad());

        StringBuilder salida = new StringBuilder("\n=== " + ((Toolbar) menu.findViewById(R.id.appbarPropio)).getTitle() + " ===\n");
        for (int id : new int[] {R.id.botonPosicion, R.id.botonGoleadores, R.id.botonLive, R.id.botonNotificaciones}) {
            Button boton = menu.findViewById(id);
            // Hidden buttons are left out, so the printout lists only what the menu shows.
            if (boton.getVisibility() == View.VISIBLE) {
                salida.append("[ ").append(boton.getText()).append(" ]\n");
            }
        }
        salida.append("Drawer:\n");
        // listar descends into submenus, adding two spaces of indent per level.
        listar(((NavigationView) menu.findViewById(R.id.navview)).getMenu(), "  ", salida);
        System.out.println(salida);

        View raiz = menu.getWindow().getDecorView();
        // The bitmap is sized from the decor view after layout; a width or height of zero would
        // make createBitmap throw IllegalArgumentException.
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        // This is a relative path, resolved against the run's working directory. The target
        // directory must already exist, or FileOutputStream throws FileNotFoundException.
        File png = new File("target/menu.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints each visible item at the given indent and recurses into its submenu. A hidden item is
     * skipped together with all of its children.
     */
    private static void listar(Menu menu, String sangria, StringBuilder salida) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                salida.append(sangria).append(item.getTitle()).append('\n');
                if (item.hasSubMenu()) {
                    listar(item.getSubMenu(), sangria + "  ", salida);
                }
            }
        }
    }
}
