/*
 * Checks the sign-up screen. enviar fills the four fields, clears earlier toasts, taps register
 * and idles the main looper so the resulting toast can be read. A valid sign-up shows registro_ok,
 * closes the screen and stores the email and name under Usuarios/<uid> for the current
 * FirebaseAuth user; signing up again with the same email shows the error toast and keeps the
 * screen open. Each invalid input shows validacion_registro_3 and leaves no signed-in user.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralmerix.ligaTweetsFree.R;

/** J13: sign-up validates, creates the account, saves the user under Usuarios/<uid> and closes. */
@RunWith(RobolectricTestRunner.class)
public class RegistroActivityTest {

    private static void enviar(RegistroActivity registro, String correo, String nombre, String password, String repetida) {
        ((EditText) registro.findViewById(R.id.idRegistroEmail)).setText(correo);
        ((EditText) registro.findViewById(R.id.idRegistroNombre)).setText(nombre);
        ((EditText) registro.findViewById(R.id.idRegistroPassword)).setText(password);
        ((EditText) registro.findViewById(R.id.idRegistroPasswordRepetida)).setText(repetida);
        // Resetting first makes getTextOfLatestToast reflect only this click, so a toast left from
        // an earlier submission cannot satisfy the check.
        ShadowToast.reset();
        registro.findViewById(R.id.idRegistroRegistrar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void validSignUpSavesUserAndClosesAndRegisteredEmailFails() {
        RegistroActivity registro = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        enviar(registro, "ana@correo.es", "Ana", "abcdef", "abcdef");
        assertEquals(registro.getString(R.string.registro_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(registro.isFinishing());

        List<String> campos = new ArrayList<>();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The listener collects each child's value as a String in the order the children arrive;
        // after the looper runs, the list must be exactly email then name, so any extra child
        // fails the equality.
        FirebaseDatabase.getInstance().getReference("Usuarios/" + uid).addChildEventListener(new ChildEventListener() {
            public void onChildAdded(DataSnapshot s, String p) { campos.add(s.getValue(String.class)); }
            public void onChildChanged(DataSnapshot s, String p) { }
            public void onChildRemoved(DataSnapshot s) { }
            public void onChildMoved(DataSnapshot s, String p) { }
            public void onCancelled(DatabaseError e) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ana@correo.es", "Ana"), campos);

        RegistroActivity otro = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        // The 16-character password is within the accepted length, so the error here comes from
        // the email already being registered.
        enviar(otro, "ana@correo.es", "Ana 2", "1234567890123456", "1234567890123456");
        assertEquals(otro.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(otro.isFinishing());
    }

    @Test
    public void invalidInputShowsValidationAndCreatesNothing() {
        RegistroActivity registro = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        // Each case breaks one rule: an email without a dot in the domain, a 5-character password,
        // a 17-character one, mismatched passwords and an empty name; since 6 and 16 characters
        // pass elsewhere, passwords run from 6 to 16.
        String[][] casos = {
                {"ana@correo", "Ana", "abcdef", "abcdef"},
                {"ana@correo.es", "Ana", "abc12", "abc12"},
                {"ana@correo.es", "Ana", "12345678901234567", "12345678901234567"},
                {"ana@correo.es", "Ana", "abcdef", "abcdeg"},
                {"ana@correo.es", "", "abcdef", "abcdef"}};
        // One activity is reused, with every field overwritten on each submission.
        for (String[] caso : casos) {
            enviar(registro, caso[0], caso[1], caso[2], caso[3]);
            // The assertion message joins the case's first three fields so a failure shows which
            // case broke.
            assertEquals(caso[0] + caso[1] + caso[2], registro.getString(R.string.validacion_registro_3), ShadowToast.getTextOfLatestToast());
        }
        // No case may create an account, so no user is signed in afterwards and the screen stays
        // open.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(registro.isFinishing());
    }
}
