/*
 * Binds one message through AdapterMensajes inside a real RecyclerView, then reads the laid-out
 * row back. The time is set with Calendar in the default time zone. The expected label "21:07"
 * drops the seconds of 21:07:30. An empty photo URL should leave the launcher icon in the photo
 * view.
 */
package com.ralmerix.ligatweetsfree;

import static com.ralmerix.Espera.texto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import ralmerix.ligaTweetsFree.R;

/** J15: chat rows show sender, text, HH:mm of the send time and the app icon without a photo. */
@RunWith(RobolectricTestRunner.class)
public class AdapterMensajesTest {

    @Test
    public void rowsShowNameTextTimeAndAppIconWithoutPhoto() {
        Activity actividad = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView lista = new RecyclerView(actividad);
        lista.setLayoutManager(new LinearLayoutManager(actividad));
        AdapterMensajes adapter = new AdapterMensajes(actividad);
        lista.setAdapter(adapter);
        actividad.setContentView(lista);

        Calendar hora = Calendar.getInstance();
        // Month is zero-based through Calendar.MAY. The call leaves milliseconds as getInstance
        // set them, which cannot change the HH:mm text.
        hora.set(2024, Calendar.MAY, 5, 21, 7, 30);
        adapter.addMensaje(new MensajeRecibir("Ana", "Hola", hora.getTimeInMillis(), ""));
        // Idling the paused main looper runs the pending layout, so the new row exists as child 0
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        View fila = lista.getChildAt(0);
        assertEquals("Ana", texto(fila, R.id.nombreMensaje));
        assertEquals("Hola", texto(fila, R.id.mensajeMensaje));
        assertEquals("21:07", texto(fila, R.id.horaMensaje));
        ImageView foto = fila.findViewById(R.id.fotoPerfilMensaje);
        // getCreatedFromResId reports which resource the drawable was built from, so the check
        // compares the icon's id rather than its pixels.
        assertEquals(R.drawable.ic_launcher_new, shadowOf(foto.getDrawable()).getCreatedFromResId());
    }
}
