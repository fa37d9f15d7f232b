/*
 * Registration screen. On a button press it checks the email format, that the two password fields
 * match and are 6–16 characters, and that the name is not empty. It then creates a Firebase
 * Authentication account and writes a Usuario with the email and name under "Usuarios/<uid>" in
 * Realtime Database before closing. Failed validation and a failed account creation each show a
 * different toast.
 */
package com.ralmerix.ligatweetsfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.Usuario;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class RegistroActivity extends AppCompatActivity {

    private EditText txtCorreo;
    private EditText txtNombre;
    private EditText txtPassword;
    private EditText txtPasswordRepetida;
    private Button btnRegistrar;

    /**
     * Both are set in onCreate and used only inside the click listener.
     */
    private FirebaseAuth mAuth;
    private FirebaseDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);

        txtCorreo = findViewById(R.id.idRegistroEmail);
        txtNombre = findViewById(R.id.idRegistroNombre);
        txtPassword = findViewById(R.id.idRegistroPassword);
        txtPasswordRepetida = findViewById(R.id.idRegistroPasswordRepetida);
        btnRegistrar = findViewById(R.id.idRegistroRegistrar);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtCorreo.setTypeface(font);
        txtNombre.setTypeface(font);
        txtPassword.setTypeface(font);
        txtPasswordRepetida.setTypeface(font);
        btnRegistrar.setTypeface(font);

        // Email input is capped at 60 characters and the name at 50; the passwords have no filter,
        // and validarPassword enforces their length instead.
        txtCorreo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(60) });
        txtNombre.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });

        mAuth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        btnRegistrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the anonymous listener below can use them after the click
                // handler returns.
                final String correo = txtCorreo.getText().toString();
                final String nombre = txtNombre.getText().toString();

                // The && short-circuits, so later checks are skipped once one fails, and every
                // kind of failure shows the same validacion_registro_3 message.
                if (isValidEmail(correo) && validarPassword() && validarNombre(nombre)) {

                    String password = txtPassword.getText().toString();

                    // Asynchronous; tying the listener to the activity means it is removed when
                    // the activity stops.
                    mAuth.createUserWithEmailAndPassword(correo, password)
                            .addOnCompleteListener(RegistroActivity.this, new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    if (task.isSuccessful()) {
                                        // Registration succeeded, store the new user's data

                                        Toast.makeText(RegistroActivity.this,getResources().getText(R.string.registro_ok),Toast.LENGTH_LONG).show();

                                        Usuario usuario = new Usuario();
                                        usuario.setCorreo(correo);
                                        usuario.setNombre(nombre);

                                        // On success, createUserWithEmailAndPassword has signed in
                                        // the new account, so this returns the user just created
                                        // and its uid keys the record.
                                        FirebaseUser firebaseUser = mAuth.getCurrentUser();

                                        // Write the user to the database
                                        DatabaseReference myRef = database.getReference("Usuarios/"+firebaseUser.getUid());

                                        // The write is not waited on; finish runs right away and
                                        // the write completes in the background.
                                        myRef.setValue(usuario);

                                        finish();
                                    } else {
                                        // If registration fails, display a message to the user.

                                        Toast.makeText(RegistroActivity.this,getResources().getText(R.string.error),Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                } else {
                    Toast.makeText(RegistroActivity.this,getResources().getText(R.string.validacion_registro_3),Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    public final static boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Example: "abc123" typed in both fields is 6 characters and returns true; "abc12" is too
     * short and returns false; fields that differ always return false.
     */
    public boolean validarPassword() {
        String password = txtPassword.getText().toString();
        String passwordRepetida = txtPasswordRepetida.getText().toString();

        return (password.equals(passwordRepetida) && password.length() >= 6 && password.length() <= 16);
    }

    public boolean validarNombre(String nombre) {
        // Only the empty string fails; a name made only of spaces passes, because nothing trims
        // it.
        return !nombre.isEmpty();
    }

}
