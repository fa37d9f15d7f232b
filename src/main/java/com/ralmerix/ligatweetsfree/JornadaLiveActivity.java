/*
 * Shows one round of a competition's matches in a list grouped by day, with a spinner to switch
 * round and a button and menu item to reload. Round data comes in the starting intent's extras;
 * switching or reloading downloads it in CalendarioAsync or LiveAsync, which finish this screen
 * and start a fresh instance with the new list. Tapping a match stores it in value and starts five
 * downloads whose parsed results land in static fields, and EventosAsync, started last, sends them
 * to Partido. The nested tasks reach the activity's state only through static fields, and callers
 * must create the static dialog before executing any task that shows or dismisses it.
 */
package com.ralmerix.ligatweetsfree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.JornadaAdapter;
import com.ralmerix.helper.JsonRecuperarAlineacion;
import com.ralmerix.helper.JsonRecuperarCuotas;
import com.ralmerix.helper.JsonRecuperarDetallePartido;
import com.ralmerix.helper.JsonRecuperarEstadisticas;
import com.ralmerix.helper.JsonRecuperarH2H;
import com.ralmerix.helper.JsonRecuperarJornada;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.formatoFechas;
import com.ralmerix.pojo.Alineacion;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Cuota;
import com.ralmerix.pojo.DetallePartido;
import com.ralmerix.pojo.Estadisticas;
import com.ralmerix.pojo.Jornada;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements JornadaAdapter.OnItemClicked so the adapter reports a tapped row's position to
 * onItemClick.
 */
public class JornadaLiveActivity extends AppCompatActivity implements JornadaAdapter.OnItemClicked {

    private RecyclerView lv;
    private static ConfigSingleton config;
    /**
     * Application context set in onCreate; LiveAsync builds its intent with it, so it must be set
     * before that task runs.
     */
    private static Context context;
    /**
     * Round number on screen, 1-based: read from the jornadasFiltro extra, set to spinner position
     * + 1 on each selection, and passed on by CalendarioAsync.
     */
    private static Integer jornada;
    private Spinner spinner;
    /**
     * Day label of the previous match while the list is built; it starts empty, and a built label
     * always contains a space, so the first match is always marked as a new day.
     */
    private String diaAnterior = "";
    private String fechaPartido;
    private String dia;
    /**
     * Shared progress dialog; each caller creates it before executing a task, and the tasks show
     * or dismiss whichever dialog it holds at that moment.
     */
    private static ProgressDialog dialogo;
    private Activity mAct;
    // aqui guardaremos la lista de jornadas para recuperarla del intent
    private static ArrayList<Jornada> listaJornadas = new ArrayList<Jornada>();
    /**
     * Matches of the round on screen, from the calendario extra or a fresh download; onItemClick
     * indexes it by adapter position.
     */
    private static ArrayList<CalendarioJornada> calendario;
    /**
     * Competition id from the idCompeticion extra, put into every round URL and carried into the
     * restarted screen.
     */
    private static int idLiga;
    private static String jornadaFiltro;

    /**
     * Raw response bodies, one per task; each task writes its own field in doInBackground and
     * parses that field in onPostExecute rather than the returned string.
     */
    private static String respuestaWSCalendario;
    private static String respuestaWSEventos;
    private static String respuestaWSEstadisticas;
    private static String respuestaWSCuota;
    private static String respuestaWSH2H;
    private static String respuestaWSAlineacion;
    /**
     * Parsed lineup and events of the tapped match, read by EventosAsync when it builds the
     * Partido intent; a parse error leaves the field null.
     */
    private static ArrayList<Alineacion> alineacion;
    private static ArrayList<DetallePartido> listadetallePartido;
    /**
     * Adapter over the day-marked list built in onCreate; it exists only when calendario has
     * matches.
     */
    JornadaAdapter jornadaAdapter;
    /**
     * Downloads the tapped match's events, then opens Partido with the match fields from value
     * plus whatever the other four tasks have left in the static fields, and dismisses the dialog.
     */
    public static class EventosAsync extends AsyncTask<String,Void,String> {
        Context context;
        public EventosAsync(Context context) {
            this.context = context.getApplicationContext() ;
        }

        @Override
        protected String doInBackground(String... urls) {


            respuestaWSEventos = JsonRecuperarDetallePartido.getJSONdata(urls[0]);
            return respuestaWSEventos;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                // On a parse error the extra is sent as null.
                listadetallePartido = JsonRecuperarDetallePartido.parseJSONdata(respuestaWSEventos);
            } catch (JSONException e) {
                Log.d("Error", "error: "+ e);
                e.printStackTrace();
                listadetallePartido = null;
            }
            Intent intent = new Intent(this.context,Partido.class);
            // Needed because the intent is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // value must already hold the tapped match; onItemClick sets it before starting any of
            // the five tasks.
            intent.putExtra("idPartido",value.getIdpartido());
            intent.putExtra("estado",value.getEstado());
            intent.putExtra("golesLocal",value.getGolesLocal());
            intent.putExtra("golesVisitante",value.getGolesVisitante());
            intent.putExtra("idPlantillaLocal",value.getIdplantillalocal());
            intent.putExtra("idPlantillaVisitante",value.getIdplantillaVisitante());
            intent.putExtra("escudoLocal",value.getEscudoLocal());
            intent.putExtra("escudoVisitante",value.getEscudoVisitante());
            intent.putExtra("equipoLocal",value.getEquipoLocal());
            intent.putExtra("equipoVisitante",value.getEquipoVisitante());
            intent.putExtra("listadetallePartido",listadetallePartido);
            intent.putExtra("alineacion",alineacion);
            intent.putExtra("H2H",H2H);
            intent.putExtra("golesLocalPenalti",value.getGolesLocalPenalty());
            intent.putExtra("golesVisitantePenalti",value.getGolesVisitantePenalty());
            intent.putExtra("estadisticas",estadisticas);
            intent.putExtra("cuotas",cuota);
            intent.putExtra("paisLocal",value.getPaisLocal());
            intent.putExtra("paisVisitante",value.getPaisVisitante());
            intent.putExtra("resumen",value.getResumen());
            this.context.startActivity(intent);
            // Only this task dismisses the dialog after a match tap; the other four leave it open.
            dialogo.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // dialogo must be non-null here; onItemClick creates and shows it before executing
            // this task.
            dialogo.show();
        }
    }

    /**
     * Downloads the tapped match's lineup into alineacion; unlike EventosAsync it opens nothing
     * and leaves the dialog alone.
     */
    public static class AlineacionAsync extends AsyncTask<String,Void,String> {
        Context context;
        public AlineacionAsync(Context context) {
            this.context = context.getApplicationContext() ;
        }

        @Override
        protected String doInBackground(String... urls) {


            respuestaWSAlineacion = JsonRecuperarAlineacion.getJSONdata(urls[0]);
            return respuestaWSAlineacion;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                // trim() throws if the download returned null. On a parse error the raw response
                // and alineacion are cleared, so no earlier match's lineup is sent on.
                alineacion = JsonRecuperarAlineacion.parseJSONdata(respuestaWSAlineacion.trim());

            } catch (JSONException e) {
                e.printStackTrace();
                respuestaWSAlineacion = null;
                alineacion = null;
            }
        }

        @Override
        protected void onPreExecute() {

        }
    }
    /**
     * Parsed head-to-head list of the tapped match, forwarded to Partido under the H2H key.
     */
    private static ArrayList<CalendarioJornada> H2H;
    /**
     * Downloads the head-to-head data of the tapped match into H2H; a JSON error sets H2H to null,
     * while a null download makes trim() throw before parsing.
     */
    public static class H2HAsync extends AsyncTask<String,Void,String> {
        Context context;
        public H2HAsync(Context context) {
            this.context = context.getApplicationContext() ;
        }

        @Override
        protected String doInBackground(String... urls) {


            respuestaWSH2H = JsonRecuperarH2H.getJSONdata(urls[0]);
            return respuestaWSH2H;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                H2H = JsonRecuperarH2H.parseJSONdata(respuestaWSH2H.trim());

            } catch (JSONException e) {
                Log.d("Error", "error: "+ e);
                e.printStackTrace();
                H2H = null;
            }
        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Downloads the tapped match's odds into cuota, which becomes null on a JSON error.
     */
    public static class CuotaAsync extends AsyncTask<String,Void,String> {
        Context context;
        public CuotaAsync(Context context) {
            this.context = context.getApplicationContext() ;
        }

        @Override
        protected String doInBackground(String... urls) {


            respuestaWSCuota = JsonRecuperarCuotas.getJSONdata(urls[0]);
            return respuestaWSCuota;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                cuota = JsonRecuperarCuotas.parseJSONdata(respuestaWSCuota.trim());

            } catch (JSONException e) {
                Log.d("Error", "error: "+ e);
                e.printStackTrace();
                cuota = null;
            }
        }

        @Override
        protected void onPreExecute() {

        }
    }
    /**
     * Match tapped last, set by onItemClick before the tasks start; its fields fill most of the
     * Partido extras.
     */
    private static CalendarioJornada value;
    private static Cuota cuota;
    private static  Estadisticas estadisticas;

    /**
     * Same pattern as CuotaAsync for the match statistics, stored in estadisticas.
     */
    public static class EstadisticasAsync extends AsyncTask<String,Void,String> {
        Context context;
        public EstadisticasAsync(Context context) {
            this.context = context.getApplicationContext() ;
        }

        @Override
        protected String doInBackground(String... urls) {


            respuestaWSEstadisticas = JsonRecuperarEstadisticas.getJSONdata(urls[0]);
            return respuestaWSEstadisticas;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                estadisticas = JsonRecuperarEstadisticas.parseJSONdata(respuestaWSEstadisticas.trim());

            } catch (JSONException e) {
                Log.d("Error", "error: "+ e);
                e.printStackTrace();
                estadisticas = null;
            }
        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Downloads a round's matches and restarts this screen: the current activity is finished and a
     * new JornadaLiveActivity gets calendario, the round number, the round list and the
     * competition id.
     */
    private static class CalendarioAsync extends AsyncTask<String,Void,String> {
        Context context;
        Activity mActivity;
        CalendarioAsync(Context context, Activity activity) {
            this.context = context.getApplicationContext() ;
            mActivity = activity;
        }

        @Override
        protected String doInBackground(String... urls) {


            respuestaWSCalendario = JsonRecuperarJornada.getJSONdata(urls[0]);
            return respuestaWSCalendario;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                // On a JSON error calendario keeps its previous list, so the new screen shows the
                // old matches.
                calendario = JsonRecuperarJornada.parseJSONdata(respuestaWSCalendario.trim());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent i = new Intent(context,JornadaLiveActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("calendario",calendario);
            // Carries the round chosen in the spinner so the new instance reads it back from
            // jornadasFiltro.
            i.putExtra("jornadasFiltro",jornada);
            i.putExtra("jornadas",listaJornadas);
            i.putExtra("idCompeticion",idLiga);
            // The old screen is finished so it does not stay beneath the new copy.
            mActivity.finish();
            context.startActivity(i);
            dialogo.dismiss();
        }

        @Override
        protected void onPreExecute() {
            dialogo.show();
        }
    }
    /**
     * Same download and restart as CalendarioAsync, used by the menu reload; its intent omits
     * jornadasFiltro, so the new screen's jornada is null.
     */
    private static class LiveAsync extends AsyncTask<String,Void,String> {
        Context context;
        Activity mActivity;
        LiveAsync(Context context,Activity activity) {
            this.context = context.getApplicationContext() ;
            mActivity = activity;
        }

        @Override
        protected String doInBackground(String... urls) {


            respuestaWSCalendario = JsonRecuperarJornada.getJSONdata(urls[0]);
            return respuestaWSCalendario;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                calendario = JsonRecuperarJornada.parseJSONdata(respuestaWSCalendario.trim());

            } catch (JSONException e) {
                Log.d("Error", "error: "+ e);
                e.printStackTrace();
            }

            // Built with the static application context from onCreate, which refers to the same
            // context as this task's own field.
            Intent i = new Intent(JornadaLiveActivity.context,JornadaLiveActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("calendario",calendario);
            i.putExtra("jornadas",listaJornadas);
            i.putExtra("idCompeticion",idLiga);
            mActivity.finish();
            context.startActivity(i);
            dialogo.dismiss();
        }

        @Override
        protected void onPreExecute() {
            dialogo.show();
        }
    }

    /**
     * Reads the extras, wires the back and reload buttons, fills the spinner with round names,
     * builds the day-grouped list, and only then attaches the spinner listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jornada);
        context =  getApplicationContext();
        config = ConfigSingleton.getInstance();

        Typeface font_bold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");

        final TextView tvTitulo = findViewById(R.id.texto_jornada);
        final Button btnRecargar = findViewById(R.id.img_reload);
        final Button btnAtras = findViewById(R.id.img_back);
        tvTitulo.setTypeface(font_bold);
        mAct = this;
        // Lets the main thread do network and disk work on API levels above 9.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new  StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Bundle extras = getIntent().getExtras();

        // The keys match those CalendarioAsync and LiveAsync put when they restart this screen.
        calendario = (extras != null) ? (ArrayList<CalendarioJornada>)extras.get("calendario") : null;
        listaJornadas = (extras != null) ? (ArrayList<Jornada>)extras.get("jornadas") : null;
        jornada = (extras != null) ? (Integer)extras.get("jornadasFiltro") : null;
        idLiga = (extras != null) ? (Integer)extras.get("idCompeticion") : null;

        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnRecargar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Offline taps do nothing here, unlike the menu reload, which shows an error
                // toast.
                if (NetworkUtils.isOnline(JornadaLiveActivity.this)){
                    dialogo = ProgressDialog.show(JornadaLiveActivity.this, "",
                            JornadaLiveActivity.this.getResources().getString(R.string.cargando), true);
                    dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogo.setContentView(R.layout.custom_progressdialog);
                    dialogo.setCancelable(true);
                    String url = "http://datos-liga.example/soccer/servicio.php/rest/Jornada/partidosV3/idliga/" + idLiga + "/&callback=?";
                    // CalendarioAsync also forwards jornada, which still holds the round from the
                    // extras or the last spinner selection.
                    new CalendarioAsync(context, JornadaLiveActivity.this).execute(url);
                }


            }
        });

        // RecyclerView ListaJornadas
        List<String> spinnerArray =  new ArrayList<String>();
        // Only round types that name a string resource get a spinner entry; getIdentifier returns
        // 0 for an unknown name, so that round is skipped.
        for(Jornada jor: listaJornadas){
            int stringId = getResources().getIdentifier(jor.getTipoJornada(), "string", getPackageName());
            if(stringId > 0){
                String tipo = getResources().getString(stringId);
                spinnerArray.add(tipo);
            }
        }
        lv = findViewById(R.id.listaJornadas);

        spinner = findViewById(R.id.spinner1);

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this,R.layout.spinner, spinnerArray);
        spinner.setAdapter(adapter);

        if (calendario!=null && calendario.size()!= 0){
            // Rounds are 1-based and spinner positions 0-based: round 3 selects position 2, and
            // onItemSelected maps it back with position + 1.
            spinner.setSelection(calendario.get(0).getJornada() - 1);
            ArrayList<CalendarioJornada> lista = new ArrayList<CalendarioJornada>();

            for (CalendarioJornada item :calendario){
                // Keeps the date part of the match time: characters 5-6 are the month and 8-9 the
                // day, so a day field of 05 gives diaNumero 5 and a label of 5 followed by the
                // month name from formatoFechas.
                fechaPartido = item.getFecha().substring(0, 10);
                int diaNumero = Integer.parseInt(fechaPartido.substring(8));

                int mesNumero = Integer.parseInt(fechaPartido.substring(5, 7));
                CharSequence mes = formatoFechas.ObtenerMes(mesNumero);
                dia = diaNumero + " " + mes;
                // Marks the first match of each day for the adapter; if one day's matches are not
                // consecutive, that day is marked more than once.
                if (!diaAnterior.equals(dia)){
                    item.setEsDiaNuevo();
                }
                diaAnterior =dia;
                lista.add(item);

            }

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(JornadaLiveActivity.this);
            lv.setLayoutManager(layoutManager);
            // The RecyclerView may skip relayout of itself on item changes, and up to 50
            // off-screen rows keep their views.
            lv.setHasFixedSize(true);
            lv.setItemViewCacheSize(50);
            jornadaAdapter = new JornadaAdapter(getApplicationContext(),lista);
            lv.setAdapter(jornadaAdapter);
            // Row taps come back to onItemClick with the adapter position.
            jornadaAdapter.setOnClick(this);
            // RecyclerView - Fin

        }else{
            // With no matches the list gets no adapter and the empty-state layout is shown
            // instead.
            ConstraintLayout layoutEmpty = findViewById(R.id.constraint_empty_jornada);
            layoutEmpty.setVisibility(View.VISIBLE);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // la primera llamada llega al montar el spinner, no la hace el usuario
            int count = 0;
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // jornada is updated even on the call that skips the download, so it matches the
                // spinner's initial position.
                jornada = position+1;

                // The call made while count is 0 passes without a download; every later selection
                // reloads the round when online.
                if (NetworkUtils.isOnline(JornadaLiveActivity.this) && count >= 1){
                    dialogo = ProgressDialog.show(JornadaLiveActivity.this, "",
                            JornadaLiveActivity.this.getResources().getString(R.string.cargando), true);
                    dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogo.setContentView(R.layout.custom_progressdialog);
                    dialogo.setCancelable(true);
                    // Unlike the reload URLs this one names the round, so position 4 requests
                    // round 5.
                    String url = "http://datos-liga.example/soccer/servicio.php/rest/Jornada/partidosV3/idliga/"+idLiga+"/jornada/"+String.valueOf(jornada)+"&callback=?";
                    new CalendarioAsync(context, JornadaLiveActivity.this).execute(url);
                }
                count++;

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Offline taps only show the error toast.
        if (NetworkUtils.isOnline(JornadaLiveActivity.this)){
            dialogo = ProgressDialog.show(JornadaLiveActivity.this, "",
                    JornadaLiveActivity.this.getResources().getString(R.string.cargando), true);
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogo.setContentView(R.layout.custom_progressdialog);
            dialogo.setCancelable(true);



            // position is an adapter position and indexes calendario directly; this relies on the
            // adapter holding the same list, in the same order, as calendario.
            value = calendario.get(position);
            String urlEventos = "http://datos-liga.example/soccer/servicio.php/rest/EventosPartidos/datosV3/idpartido/"
                    + value.getIdpartido();
            String urlAlineacion = "http://datos-liga.example/soccer/servicio.php/rest/Lineup/partidoV2/idpartido/" + value.getIdpartido() + "&callback=?";
            String urlH2H = "http://datos-liga.example/soccer/servicio.php/rest/PartidoLive/head2head/idpartido/" + value.getIdpartido() + "&callback=?";

            String urlEstadisticas = "http://datos-liga.example/soccer/servicio.php/rest/PartidoLive/estadisticas/idpartido/" + value.getIdpartido() + "&callback=?";
            String urlCuotas = "http://datos-liga.example/soccer/servicio.php/rest/PartidoLive/cuotas/idpartido/" + value.getIdpartido() + "&callback=?";
            // EventosAsync is executed last; only its onPostExecute opens Partido, sending cuota,
            // estadisticas, H2H and alineacion as the static fields hold them at that moment.
            new CuotaAsync(context).execute(urlCuotas);
            new EstadisticasAsync(context).execute(urlEstadisticas);
            new H2HAsync(context).execute(urlH2H);
            new AlineacionAsync(context).execute(urlAlineacion);
            new EventosAsync(context).execute(urlEventos);

        }else{
            Toast.makeText(JornadaLiveActivity.this, R.string.error, Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the menu that holds menu_recargar.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // menu_recargar reloads through LiveAsync, which drops the round filter; other items go to
        // the default handling.
        if (item.getItemId() == R.id.menu_recargar){
            if (NetworkUtils.isOnline(this)){
                dialogo = ProgressDialog.show(this, "",
                        this.getResources().getString(R.string.cargando), true);
                dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogo.setContentView(R.layout.custom_progressdialog);
                dialogo.setCancelable(true);

                new LiveAsync(context, this).execute("http://datos-liga.example/soccer/servicio.php/rest/Jornada/partidosV3/idliga/"+idLiga+"/&callback=?");
            }else{
                Toast.makeText(JornadaLiveActivity.this, R.string.error, Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
