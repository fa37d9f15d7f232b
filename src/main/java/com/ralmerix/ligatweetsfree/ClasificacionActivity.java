/*
 * Shows a league table passed in through the launching Intent's extras, using a RecyclerView.
 * onCreate reads the team list, a legend list and a table type, then numbers the teams in the
 * order they arrived. Type 1 shows the teams as one flat list under the column header. Type 2
 * hides that header, sorts the teams by group and inserts a header row before each group, so
 * positions restart at 1 inside each group. When no team list arrives, an empty-state panel is
 * shown instead.
 */
package com.ralmerix.ligatweetsfree;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.ClasificacionAdapter;
import com.ralmerix.adaptor.LeyendaAdapter;
import com.ralmerix.pojo.ClasificacionEquipo;
import com.ralmerix.pojo.LeyendaClasificacion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ClasificacionActivity extends AppCompatActivity {

    /**
     * Static, so every instance of the activity shares it, and each onCreate replaces it with the
     * list from its own Intent; in type 2 the group header rows are inserted into this same list.
     */
    private static ArrayList<ClasificacionEquipo> clasificacion=null;
    private static ArrayList<LeyendaClasificacion> leyenda=null;
    private static ArrayList<ClasificacionEquipo> clasificacionChampions=null;
    private static Integer idPlantillaLocal=null, idPlantillaVisitante=null;
    private RecyclerView lv,lv_leyenda;
    /**
     * Read from the "tipoClasificacion" extra: 1 selects the flat table and 2 the grouped table.
     */
    private Integer tipoClasificacion=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.clasificacion);

        // Lets disk and network calls run on the main thread for the whole thread, not just for
        // this screen; the condition is true on every API level above 9.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Typeface typeFaceNormal = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface typeFaceBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");

        TextView team=findViewById(R.id.equipo);
        team.setTypeface(typeFaceNormal);
        TextView partidosJugados =findViewById(R.id.partidosJugados);
        partidosJugados.setTypeface(typeFaceNormal);
        TextView partidosGanados=findViewById(R.id.partidosGanados);
        partidosGanados.setTypeface(typeFaceNormal);
        TextView partidosEmpatados=findViewById(R.id.partidosEmpatados);
        partidosEmpatados.setTypeface(typeFaceNormal);
        TextView partidosPerdidos=findViewById(R.id.partidosPerdidos);
        partidosPerdidos.setTypeface(typeFaceNormal);
        TextView puntos=findViewById(R.id.puntosEquipo);
        puntos.setTypeface(typeFaceBold);
        ConstraintLayout constraintLayout = findViewById(R.id.constraint_empty_clasificacion);
        TextView emptyTextView = findViewById(R.id.tv_empty_clasificacion);
        TextView texto_clasificacion = findViewById(R.id.texto_clasificacion);
        texto_clasificacion.setTypeface(typeFaceBold);

        Button retroceder = findViewById(R.id.img_back);
        retroceder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
      //Carga datos de la clasificación
        Bundle extras = getIntent().getExtras();
        // Unchecked casts: a value of another type stored under these keys throws
        // ClassCastException here, and a missing team list leaves the field null, which leads to
        // the empty-state branch.
        clasificacion = (ArrayList<ClasificacionEquipo>) (extras != null ? extras.get("clasificacion") : null);
        leyenda = (ArrayList<LeyendaClasificacion>) (extras != null ? extras.get("leyenda") : null);
        tipoClasificacion = (Integer) (extras != null ? extras.get("tipoClasificacion") : null);
        if (clasificacion != null) {

            // Gives positions 1..n in the order received, so the list must already be ranked; type
            // 2 later renumbers the teams within each group.
            for (int i = 0; i < clasificacion.size(); i++) {
                clasificacion.get(i).setPosicion(i + 1);
            }

            lv = findViewById(R.id.clasificacion);

            if (tipoClasificacion!=null && tipoClasificacion.intValue()==1){
                constraintLayout.setVisibility(View.GONE);
                lv_leyenda =findViewById(R.id.leyenda);
                lv_leyenda.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
                LeyendaAdapter leyendaAdapter = new LeyendaAdapter(this,leyenda);
                lv_leyenda.setAdapter(leyendaAdapter);
                lv.setLayoutManager(new LinearLayoutManager(this));
                ClasificacionAdapter adapter = new ClasificacionAdapter(getApplicationContext(), clasificacion, null);
                lv.setAdapter(adapter);
                lv.setHasFixedSize(true);
                // Keeps up to 50 scrolled-off rows bound before recycling them; setHasFixedSize
                // tells the RecyclerView that adapter changes never change its own size.
                lv.setItemViewCacheSize(50);
            }else if (tipoClasificacion.intValue()==2){
                constraintLayout.setVisibility(View.GONE);
                lv_leyenda =findViewById(R.id.leyenda);
                lv_leyenda.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
                LeyendaAdapter leyendaAdapter = new LeyendaAdapter(this,leyenda);
                lv_leyenda.setAdapter(leyendaAdapter);
                ConstraintLayout cl_cabecera = findViewById(R.id.cl_cabecera);
                // The column header is hidden because in this mode each group gets its own header
                // row inside the list.
                cl_cabecera.setVisibility(View.GONE);
                clasificacionChampions = new ArrayList<>();
                //Ordenar por grupo y añadir cabecera de grupo
                Collections.sort(clasificacion, new Comparator<ClasificacionEquipo>() {
                    @Override
                    public int compare(ClasificacionEquipo lhs, ClasificacionEquipo rhs) {
                        return lhs.getGrupo().compareTo(rhs.getGrupo());
                    }

                });

                // Starts empty so the first team always opens a header; comparing with equals only
                // groups correctly because the sort put equal groups next to each other.
                String grupoActual ="";
                //Incluir cabeceras de grupos
                int contador=0;
                // The size is read again on each pass because inserts grow the list. Inserting a
                // header at i moves the current team to i+1, where it matches grupoActual and gets
                // position 1. Example: groups A,A,B become H(A),A,A,H(B),B, with team positions
                // 1,2,1.
                for (int i=0; i<clasificacion.size(); i++){
                    if (!clasificacion.get(i).getGrupo().equals(grupoActual) ){
                        grupoActual = clasificacion.get(i).getGrupo();
                        // The header row carries no team data; its group is "CABECERA" followed by
                        // the group name.
                        ClasificacionEquipo cabecerGrupo= new ClasificacionEquipo();
                        cabecerGrupo.setGrupo("CABECERA"+clasificacion.get(i).getGrupo());
                        clasificacion.add(i,cabecerGrupo);
                        contador=0;
                    }else{
                        contador ++;
                        clasificacion.get(i).setPosicion(contador);
                    }
                }

                LinearLayoutManager llm = new LinearLayoutManager(this);
                lv.setLayoutManager(llm);
                ClasificacionAdapter adapter = new ClasificacionAdapter(getApplicationContext(), clasificacion, null);
                lv.setAdapter(adapter);
                lv.setHasFixedSize(true);
                lv.setItemViewCacheSize(50);

            }
        }else{
            // The table setup is skipped and the empty-state panel is shown with the regular font.
            constraintLayout.setVisibility(View.VISIBLE);
            emptyTextView.setTypeface(typeFaceNormal);
        }


    }



    /**
     * Returning true lets the inflated menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clasificacion, menu);
        return true;
    }


}
