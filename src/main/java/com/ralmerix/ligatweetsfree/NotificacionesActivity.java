/*
 * Notification settings screen: shows the teams from the configured team list in a vertical
 * RecyclerView, plus a toggle for the end-of-round notice. The toggle's state lives in the
 * "NOTIF_LigaWidget" shared preferences under the key "finJornada". onCreate loads that value into
 * the toggle, and toggleclick writes the toggle's current state back. On Android 13 and later it
 * also asks for permission to post notifications.
 */
package com.ralmerix.ligatweetsfree;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.Notificaciones_firebase_Adapter;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;
import com.ralmerix.pojo.EquipoNotificacion;

import java.util.ArrayList;

public class NotificacionesActivity extends AppCompatActivity {

    /**
     * Assigned at the end of onCreate; toggleclick reads it, so toggleclick only works once
     * onCreate has run.
     */
    private ToggleButton togglebuttonFin;

    // MyPreferences
    private SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificaciones);
        TextView avisoNotifFin = findViewById(R.id.avisoNotifFin);
        TextView avisoNotif = findViewById(R.id.avisoNotif);
        Button img_back = findViewById(R.id.img_back);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface font_bold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");

        TextView txt = findViewById(R.id.texto_notificaciones);
        txt.setTypeface(font_bold);
        //Volver a la actividad anterior
        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        avisoNotif.setTypeface(font);
        avisoNotifFin.setTypeface(font);

        RecyclerView notificaciones = findViewById(R.id.notificaciones);

        ConfigSingleton configSingleton = ConfigSingleton.getInstance();

        ArrayList<EquipoNotificacion> equipos = new ArrayList<>();


        // When the configured list is null, the adapter gets an empty list and the RecyclerView
        // shows no rows.
        if(configSingleton.getLISTA_EQUIPOS_CONFIG()!=null){
            for (int i=0; i<configSingleton.getLISTA_EQUIPOS_CONFIG().size(); i++) {

                Equipo item = configSingleton.getLISTA_EQUIPOS_CONFIG().get(i);

                // Only the name, crest and country are copied from each Equipo into the row
                // object.
                EquipoNotificacion equipoLista = new EquipoNotificacion();
                equipoLista.setNombre(item.getNombre());
                equipoLista.setEscudo(item.getEscudo());
                equipoLista.setPais(item.getPais());

                equipos.add(equipoLista);
            }
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notificaciones.setLayoutManager(mLayoutManager);

        notificaciones.setAdapter(new Notificaciones_firebase_Adapter(getApplicationContext(),equipos));
        // The runtime request only happens on API 33 and later, where POST_NOTIFICATIONS is a
        // runtime permission; 101 is the request code.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }

        // MyPreferences
        settings = getSharedPreferences("NOTIF_LigaWidget", MODE_PRIVATE);

        // Defaults to true when nothing has been saved, so the end-of-round notice is on until the
        // user turns it off.
        Boolean finJornada = settings.getBoolean("finJornada",true);

        togglebuttonFin = findViewById(R.id.togglebuttonFin);
        togglebuttonFin.setChecked(finJornada);
    }

    public void toggleclick(View v) {
        // MyPreferences
        settings = getSharedPreferences("NOTIF_LigaWidget", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Stores whatever the toggle shows now: unchecked writes false, checked writes true.
        if (!togglebuttonFin.isChecked()) {
            editor.putBoolean("finJornada",false);
        }
        else {
            editor.putBoolean("finJornada",true);
        }
        // apply writes to disk asynchronously and does not report a failure.
        editor.apply();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clasificacion, menu);
        return true;
    }

}
