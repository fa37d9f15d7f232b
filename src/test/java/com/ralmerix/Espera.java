package com.ralmerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralmerix.ligatweetsfree.MenuActivity;

import stubs.futbol.ServidorFutbol;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import ralmerix.ligaTweetsFree.R;

/**
 * Test helper: the app does its work on real threads (AsyncTask, Timer, Glide) and posts back to
 * the paused main looper, so tests run the looper until the awaited state appears.
 */
public final class Espera {

    private Espera() {
    }

    /** Runs the main looper (and waits a little) until the condition holds; fails after 20 s. */
    public static void hasta(BooleanSupplier condicion) {
        // The deadline is wall-clock time, since background threads do real work that looper time
        // does not advance.
        long fin = System.currentTimeMillis() + 20000;
        while (true) {
            // Idle first, so a condition already met after posted work returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("the awaited state did not appear");
            }
            try {
                // The short sleep gives background threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent siguienteActividad() {
        ShadowApplication app = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext());
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] siguiente = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees a later start.
        hasta(() -> (siguiente[0] = app.getNextStartedActivity()) != null);
        return siguiente[0];
    }

    /**
     * Like siguienteActividad, for a spinner pick: the spinner may report the pick twice (a second
     * reload follows), so this waits until no more screens start for a second and takes the last.
     */
    public static Intent ultimaActividad() {
        Intent ultima = siguienteActividad();
        ShadowApplication app = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext());
        // The one-second quiet window restarts with every new start, so a burst of reloads ends on
        // the last one.
        for (long quieto = System.currentTimeMillis() + 1000; System.currentTimeMillis() < quieto; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent otra = app.getNextStartedActivity();
            if (otra != null) {
                ultima = otra;
                quieto = System.currentTimeMillis() + 1000;
            }
        }
        return ultima;
    }

    /** Starts the activity an intent names, as Android does for the intents the app sends. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T abrir(Intent intent) {
        try {
            // The intent needs an explicit component. An implicit one has none, and getClassName
            // is then called on null.
            Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, resume and visible, as a normal launch does.
            return Robolectric.buildActivity(clase, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view that navigates (a menu button, a list row) and opens the screen it starts. */
    public static <T extends Activity> T navegar(View vista) {
        vista.performClick();
        return abrir(siguienteActividad());
    }

    /** The row view at a position of a list, once the list has laid it out. */
    public static View fila(RecyclerView lista, int posicion) {
        // A position past the data never lays out, so this fails after the 20 s limit.
        hasta(() -> lista.findViewHolderForAdapterPosition(posicion) != null);
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    /** The text of a TextView inside a view. */
    public static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** The colour at the centre of the bitmap an ImageView shows; 0 while it shows none. */
    public static int centro(ImageView imagen) {
        // A vector, a placeholder or no drawable all count as 0. A fully transparent centre pixel
        // also reads as 0.
        if (!(imagen.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) imagen.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Loads the shipped configuration into Remote Config, as SplashScreen does at launch. */
    public static void configuracionDeFabrica() {
        // This only sets defaults and does not fetch, so tests see the shipped values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /** Opens the main menu as the splash does, with the shipped configuration and the data service. */
    public static MenuActivity menu() {
        // The data service is started before the menu so its first requests find it.
        ServidorFutbol.arrancar();
        configuracionDeFabrica();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MenuActivity.class);
        intent.putExtra("inicioSesion", true);
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    /** The launcher's intent for this app, resolved from the manifest as the home screen does. */
    public static Intent lanzador() {
        Context contexto = ApplicationProvider.getApplicationContext();
        return contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
    }
}
