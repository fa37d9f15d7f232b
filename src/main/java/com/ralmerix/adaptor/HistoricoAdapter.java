/*
 * Shows a list of past matches as RecyclerView rows with both crests, team names, score, penalty
 * shootout, date and an optional season header. Tapping a row while online builds five URLs from
 * the match id and starts one AsyncTask per URL for odds, statistics, head-to-head, lineup and
 * events. Each task fetches on a background thread and parses in onPostExecute into a static field
 * shared by every adapter instance. The events task is started last and, when it finishes, packs
 * the row's values and the current content of those static fields into an Intent for the Partido
 * screen and starts it.
 */
package com.ralmerix.adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.JsonRecuperarAlineacion;
import com.ralmerix.helper.JsonRecuperarCuotas;
import com.ralmerix.helper.JsonRecuperarDetallePartido;
import com.ralmerix.helper.JsonRecuperarEstadisticas;
import com.ralmerix.helper.JsonRecuperarH2H;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.helper.formatoFechas;
import com.ralmerix.ligatweetsfree.Partido;
import com.ralmerix.pojo.Alineacion;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.Cuota;
import com.ralmerix.pojo.DetallePartido;
import com.ralmerix.pojo.Estadisticas;
import com.ralmerix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * The adapter's own list holds the rows; everything the tasks produce lives in static fields, so
 * two adapters or two quick taps write to the same state.
 */
public class HistoricoAdapter  extends RecyclerView.Adapter<HistoricoAdapter.HistoricoHolder> {

    /**
     * Used for inflating rows, loading fonts and strings, and as the source of the application
     * context handed to each task.
     */
    private final Context context;
    private final List<CalendarioJornada> values;
    /**
     * Overwritten on every bind with the row being bound, so it only reflects the most recently
     * bound position, not the tapped one.
     */
    private static CalendarioJornada calendario;
    /**
     * These parsed results are written by the matching task's onPostExecute and read by
     * EventosAsync when it builds the Intent; each is set to null when parsing throws
     * JSONException.
     */
    private static Cuota cuota;
    private static Estadisticas estadisticas;
    private static ArrayList<DetallePartido> listadetallePartido;
    private static ArrayList<CalendarioJornada> H2H;
    private  static ArrayList<Alineacion> alineacion;
    /**
     * Raw response text written in doInBackground and parsed again from this field, not from the
     * onPostExecute argument, in onPostExecute.
     */
    private   static String respuestaWSCuota = null;
    private   static String respuestaWSEstadisticas = null;
    private   static String respuestaWSEventos = null;
    private   static String respuestaWSH2H = null;
    private   static String respuestaWSAlineacion = null;
    private static ProgressDialog dialogo;


    public HistoricoAdapter(Context context, List<CalendarioJornada> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public HistoricoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params resolve.
        View view = inflater.inflate(R.layout.historico_adapter, parent, false);
        return new HistoricoHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoricoHolder holder, int position) {
        // Both typefaces are loaded from assets on every bind.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface font_bold = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiBold.ttf");

        calendario = values.get(position);

        // The click reads the position again at click time rather than using the bound position,
        // because rows can move after binding. It hands the list and position to EventosAsync so
        // that it reads the same item when it finishes, even if another row is tapped meanwhile.
        holder.cl_historico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked only at tap time; nothing is fetched when offline and a
                // toast is shown instead.
                if(NetworkUtils.isOnline(context)){
                    final int pos = holder.getAdapterPosition();
                    // NO_POSITION means the holder no longer maps to an item, so the tap is
                    // ignored.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // All five URLs use the same match id; the events URL is the only one without
                    // the trailing "&callback=?".
                    String url_eventos = "http://soccer.api.example/soccer/api.php/rest/EventosPartidos/datosV3/idpartido/" + values.get(pos).getIdpartido();
                    String url_alineacion = "http://soccer.api.example/soccer/api.php/rest/Lineup/partidoV2/idpartido/" + values.get(pos).getIdpartido() + "&callback=?";
                    String url_h2h = "http://soccer.api.example/soccer/api.php/rest/PartidoLive/head2head/idpartido/" + values.get(pos).getIdpartido() + "&callback=?";
                    String url_estadisticas = "http://soccer.api.example/soccer/api.php/rest/PartidoLive/estadisticas/idpartido/" + values.get(pos).getIdpartido() + "&callback=?";
                    String url_cuotas = "http://soccer.api.example/soccer/api.php/rest/PartidoLive/cuotas/idpartido/" + values.get(pos).getIdpartido() + "&callback=?";


                    // AsyncTask.execute uses the default serial executor, so the five fetches run
                    // one after another in the order they are started here.
                    CuotaAsync task_cuotas = new CuotaAsync(context);
                    task_cuotas.execute(url_cuotas);

                    EstadisticasAsync task_estadisticas = new EstadisticasAsync(context);
                    task_estadisticas.execute(url_estadisticas);

                    H2HAsync task_h2h = new H2HAsync(context);
                    task_h2h.execute(url_h2h);

                    AlineacionAsync task_alineacion = new AlineacionAsync(context);
                    task_alineacion.execute(url_alineacion);

                    // Started last so that, on the serial executor, the odds, statistics,
                    // head-to-head and lineup results are parsed into the static fields before
                    // this task reads them.
                    EventosAsync task_detalle = new EventosAsync(context, values, pos);
                    task_detalle.execute(url_eventos);



                }else{
                    Toast.makeText(context, R.string.error , Toast.LENGTH_LONG).show();//toast de errores
                }
            }
        });

        holder.resultado.setTypeface(font);
        holder.fecha.setTypeface(font);
        holder.temporada.setTypeface(font_bold);

        holder.nombreEquipoVisitante_h2h.setTypeface(font);
        holder.nombreEquipoLocal_h2h.setTypeface(font);

        UtilsBandera.cargarEscudos(context,holder.escudoLocal,holder.escudoVisitante,calendario.getPaisLocal(),calendario.getPaisVisitante(),calendario.getEscudoLocal(),calendario.getEscudoVisitante());
        holder.nombreEquipoVisitante_h2h.setText(calendario.getEquipoVisitante());
        holder.nombreEquipoLocal_h2h.setText(calendario.getEquipoLocal());



        // Both goal counts must be non-null to show a score such as "2 - 1"; if either is missing
        // the row shows "-".
        if(calendario.getGolesLocal()!=null && calendario.getGolesVisitante()!=null)
            holder.resultado.setText(calendario.getGolesLocal() + " - " +calendario.getGolesVisitante());
        else
            holder.resultado.setText("-");

        //Si se puede mostrar la tanda de penalties la muestro
        if(calendario.getGolesLocalPenalty()!=0 || calendario.getGolesVisitantePenalty()!=0){
            // Shown when either penalty count is non-zero, e.g. 4 and 3 gives "(4 - 3)"; otherwise
            // GONE so a recycled row does not keep an old shootout.
            holder.tandaPenalties.setVisibility(View.VISIBLE);
            holder.tandaPenalties.setText("("+calendario.getGolesLocalPenalty() + " - " +calendario.getGolesVisitantePenalty()+")");
            holder.tandaPenalties.setTypeface(font);
        }else{
            holder.tandaPenalties.setVisibility(View.GONE);
        }



        if (calendario.getFecha() != null) {
            // The date string is read by position: the first ten characters form the yyyy-MM-dd
            // part, characters 5 and 6 the month and 8 and 9 the day.
            String fecha = calendario.getFecha().substring(0, 10);
            int dia = Integer.parseInt(fecha.substring(8));
            String mes = formatoFechas.ObtenerMes(Integer.parseInt(fecha.substring(5, 7)));
            holder.fecha.setText(formatoFechas.formatYYYYMMdd_to_dd_MM_YYYY(fecha));

        /* Opteniendo hora con la zona horaria*/
            String hora = calendario.getFecha().substring(10, 16);
            while (hora.trim().length() < 5) {
                hora = " 0" + hora.trim();
            }

            // Date.getDate gives the day of month and Date.getMonth a zero-based month, which
            // ObtenerMes turns into a localized month name.
            Date date = DateUtils.DateWithTimeZone(fecha + hora);
            String horaPartido = context.getString(R.string.hora, date.getDate(), ObtenerMes(context, date.getMonth()));

            holder.temporada.setText(calendario.getTemporada());
            // The season label is always set but only visible on rows flagged as the start of a
            // new season.
            holder.temporada.setVisibility(calendario.getEsTemporadaNueva() ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Fetches the odds JSON on a background thread and parses it on the main thread; it keeps the
     * application context, not the caller's.
     */
    public static class CuotaAsync extends AsyncTask<String, Void, String> {
        Context context;

        public CuotaAsync(Context context){
            this.context = context.getApplicationContext();
        }
         @Override
        protected void onPreExecute() {
            super.onPreExecute();
         }
         @Override
        protected String doInBackground(String... params) {
             respuestaWSCuota = JsonRecuperarCuotas.getJSONdata(params[0]);
             return respuestaWSCuota;
        }
        @Override
        protected void onPostExecute(String resultado) {
             try {
                 // The parsed odds replace the static value; a JSONException leaves it null, which
                 // is what EventosAsync then sends on.
                 cuota = JsonRecuperarCuotas.parseJSONdata(respuestaWSCuota.trim());
             } catch (JSONException e) {
                 Log.d("Error","error: "+e);
                 e.printStackTrace();
                 cuota = null;
             }
        }
    }



    /**
     * Same fetch-then-parse pattern as CuotaAsync, storing the parsed statistics in the static
     * estadisticas field.
     */
    public static class EstadisticasAsync extends AsyncTask<String, Void, String> {
        Context context;

        public EstadisticasAsync(Context context){
            this.context = context.getApplicationContext();
        }
         @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            respuestaWSEstadisticas = JsonRecuperarEstadisticas.getJSONdata(params[0]);
            return respuestaWSEstadisticas;
        }
        @Override
        protected void onPostExecute(String resultado) {
            try {
                estadisticas = JsonRecuperarEstadisticas.parseJSONdata(respuestaWSEstadisticas.trim());
            } catch (JSONException e) {
                Log.d("Error","error: "+e);
                e.printStackTrace();
                estadisticas = null;
            }
        }
    }

    /**
     * Fetches the match events, then opens the match screen; it carries the list and position
     * captured at tap time so its Intent describes the tapped row.
     */
    public static class EventosAsync extends AsyncTask<String, Void, String> {
        Context context;
        List<CalendarioJornada> values;
        int pos;

        public EventosAsync(Context context, List<CalendarioJornada> values, int pos){
            this.context = context.getApplicationContext();
            this.values = values;
            this.pos = pos;
        }
         @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            respuestaWSEventos = JsonRecuperarDetallePartido.getJSONdata(params[0]);
            return respuestaWSEventos;
        }
        @Override
        protected void onPostExecute(String resultado) {
            try {
                listadetallePartido = new ArrayList<>();
                // The parsed list replaces the empty list created just above; on a JSONException
                // the field is set to null instead.
                listadetallePartido = JsonRecuperarDetallePartido.parseJSONdata(respuestaWSEventos);
            } catch ( JSONException e) {
                e.printStackTrace();
                listadetallePartido = null;
            }

            Intent i = new Intent(context, Partido.class);
            // Required because the activity is started from the application context, which is not
            // an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Every row value comes from the list and position captured on click.
            i.putExtra("idPartido" ,values.get(pos).getIdpartido());
            i.putExtra("estado",values.get(pos).getEstado());
            i.putExtra("golesLocal",values.get(pos).getGolesLocal());
            i.putExtra("golesVisitante",values.get(pos).getGolesVisitante());
            i.putExtra("idPlantillaLocal",values.get(pos).getIdplantillalocal());
            i.putExtra("idPlantillaVisitante",values.get(pos).getIdplantillaVisitante());
            i.putExtra("escudoLocal" ,values.get(pos).getEscudoLocal());
            i.putExtra("escudoVisitante" ,values.get(pos).getEscudoVisitante());
            i.putExtra("equipoLocal",values.get(pos).getEquipoLocal());
            i.putExtra("equipoVisitante",values.get(pos).getEquipoVisitante());
            i.putExtra("temporada",values.get(pos).getTemporada());

            // The static results go in as they stand when this runs: a task whose parse failed
            // contributes null, and any other value is whatever its task last stored.
            i.putExtra("listadetallePartido", listadetallePartido);
            i.putExtra("alineacion", alineacion);
            i.putExtra("H2H", H2H);
            i.putExtra("resumen",values.get(pos).getResumen());

            i.putExtra("golesLocalPenalti",values.get(pos).getGolesLocalPenalty());
            i.putExtra("golesVisitantePenalti",values.get(pos).getGolesVisitantePenalty());

            i.putExtra("estadisticas",estadisticas);
            i.putExtra("cuotas", cuota);
            i.putExtra("paisLocal",values.get(pos).getPaisLocal());
            i.putExtra("paisVisitante",values.get(pos).getPaisVisitante());
            context.startActivity(i);
        }
    }

    /**
     * Same fetch-then-parse pattern, storing the head-to-head match list in the static H2H field.
     */
    public static class H2HAsync extends AsyncTask<String, Void, String> {
        Context context;
        public H2HAsync(Context context){
            this.context = context.getApplicationContext();
        }
         @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            respuestaWSH2H = JsonRecuperarH2H.getJSONdata(params[0]);
            return respuestaWSH2H;
        }
        @Override
        protected void onPostExecute(String resultado) {
            try {
                H2H = JsonRecuperarH2H.parseJSONdata(respuestaWSH2H.trim());
            } catch (JSONException e) {
                Log.d("Error","error: "+e);
                e.printStackTrace();
                H2H = null;
            }
        }
    }

    /**
     * Same fetch-then-parse pattern, storing the parsed lineup in the static alineacion field.
     */
    public static class AlineacionAsync extends AsyncTask<String, Void, String> {
        Context context;
        public AlineacionAsync(Context context){
            this.context =  context.getApplicationContext();
        }
         @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            respuestaWSAlineacion = JsonRecuperarAlineacion.getJSONdata(params[0]);
            return respuestaWSAlineacion;
        }
        @Override
        protected void onPostExecute(String resultado) {
            try {
                alineacion = JsonRecuperarAlineacion.parseJSONdata(respuestaWSAlineacion.trim());
            } catch (JSONException e) {
                e.printStackTrace();
                alineacion = null;
            }
        }
    }




    @Override
    public int getItemCount() {
        return values.size();
    }



    /**
     * Maps a zero-based month index to its localized name, e.g. 0 gives the January string; an
     * index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
     */
    private static String ObtenerMes(final Context context, final int month) {
        String[] months = {context.getString(R.string.enero), context.getString(R.string.febrero), context.getString(R.string.marzo), context.getString(R.string.abril),
                context.getString(R.string.mayo), context.getString(R.string.junio), context.getString(R.string.julio), context.getString(R.string.agosto),
                context.getString(R.string.septiembre), context.getString(R.string.octubre), context.getString(R.string.noviembre), context.getString(R.string.diciembre)};
        return months[month];
    }


    /**
     * Callback stored by setOnClick.
     */
    private OnItemClicked onClick;



    public interface OnItemClicked {
        void onItemClick(int position);
    }
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    public class HistoricoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView escudoLocal;
        ImageView escudoVisitante;
        TextView fecha;
        TextView temporada;
        TextView resultado;
        TextView nombreEquipoLocal_h2h;
        TextView nombreEquipoVisitante_h2h;
        ConstraintLayout cl_historico;
        TextView tandaPenalties;

        public HistoricoHolder(View itemView) {
            super(itemView);

            // Find all views ids
            escudoLocal = itemView.findViewById(R.id.escudoEquipoLocal);
            escudoVisitante = itemView.findViewById(R.id.escudoEquipoVisitante);
            fecha = itemView.findViewById(R.id.fecha);
            temporada = itemView.findViewById(R.id.temporada);

            resultado = itemView.findViewById(R.id.resultado);

            nombreEquipoLocal_h2h = itemView.findViewById(R.id.nombreEquipoLocal_h2h);
            nombreEquipoVisitante_h2h = itemView.findViewById(R.id.nombreEquipoVisitante_h2h);

            cl_historico = itemView.findViewById(R.id.cl_historico);
            tandaPenalties = itemView.findViewById(R.id.resultado_penalties);
            // The holder registers itself for clicks on the whole row, while bind sets a separate
            // listener on cl_historico.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {


        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type and inflates the same layout each time.
        return position;
    }

}
