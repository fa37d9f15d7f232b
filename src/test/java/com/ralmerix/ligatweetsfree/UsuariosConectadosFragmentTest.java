/*
 * Hosts UsuariosConectadosFragment in a bare FragmentActivity and writes users under
 * usuariosConectados in the Realtime Database. After each write it reads the RecyclerView rows and
 * the total text. It checks four things: a user with a null name is left out, setValue(null) drops
 * that user's row, and after a detach/attach cycle a later arrival is listed once.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.ralmerix.pojo.Usuario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralmerix.ligaTweetsFree.R;

/** J14: the connected-users fragment lists the named users in the database and counts them. */
@RunWith(RobolectricTestRunner.class)
public class UsuariosConectadosFragmentTest {

    /**
     * Every user gets the same address and only the name varies. Null is allowed, so a case can
     * write an unnamed user.
     */
    private static Usuario usuario(String nombre) {
        Usuario usuario = new Usuario();
        usuario.setNombre(nombre);
        usuario.setCorreo("x@correo.es");
        return usuario;
    }

    /** The names the list shows once the looper (and row animations) have run. */
    private static List<String> nombres(RecyclerView lista) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> nombres = new ArrayList<>();
        // Reads the attached child views rather than adapter items, so only rows laid out on
        // screen count. Each child is cast to TextView, so a row of any other view type throws
        // ClassCastException.
        for (int i = 0; i < lista.getChildCount(); i++) {
            nombres.add(((TextView) lista.getChildAt(i)).getText().toString());
        }
        return nombres;
    }

    @Test
    public void listsNamedUsersCountsThemAndDropsRemoved() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        database.getReference("usuariosConectados/1").setValue(usuario("Ana"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UsuariosConectadosFragment fragment = new UsuariosConectadosFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // These two are written after commitNow, so they land while the fragment is attached. Ana
        // was already stored before it attached.
        database.getReference("usuariosConectados/2").setValue(usuario(null));
        database.getReference("usuariosConectados/3").setValue(usuario("Luis"));

        RecyclerView lista = host.findViewById(R.id.rvUsuarios);
        TextView total = host.findViewById(R.id.txt_total_conectados);
        assertEquals(Arrays.asList("Ana", "Luis"), nombres(lista));
        // The total is 2, not 3, because the unnamed user at node 2 is excluded from both the list
        // and the count.
        assertEquals("Conectados: 2", total.getText().toString());

        database.getReference("usuariosConectados/1").setValue(null);
        assertEquals(Arrays.asList("Luis"), nombres(lista));
        assertEquals("Conectados: 1", total.getText().toString());

        // A rebuilt view lists each later arrival once.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        database.getReference("usuariosConectados/4").setValue(usuario("Eva"));
        // Detach destroys the fragment's view and attach creates a new one, so both views are
        // looked up again. The old lista reference would point at the discarded RecyclerView.
        assertEquals(Arrays.asList("Luis", "Eva"), nombres(host.findViewById(R.id.rvUsuarios)));
        assertEquals("Conectados: 2", ((TextView) host.findViewById(R.id.txt_total_conectados)).getText().toString());
    }
}
