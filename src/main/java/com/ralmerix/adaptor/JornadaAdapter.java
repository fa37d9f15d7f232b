/*
 * Binds a list of CalendarioJornada matches into RecyclerView rows, one row per list entry.
 * onCreateViewHolder inflates the row layout, and JornadaHolder looks up its views once.
 * onBindViewHolder then fills the row for the item at the given position: teams, score, kick-off
 * date and time, penalty shoot-out, status icon and crests. The kick-off string is cut into date
 * and time parts, rebuilt and passed through DateUtils.DateWithTimeZone before display, and a
 * status code may then overwrite the time text. Row taps go to the OnItemClicked listener given to
 * setOnClick.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.helper.formatoFechas;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

public class JornadaAdapter extends RecyclerView.Adapter<JornadaAdapter.JornadaHolder> {
    /**
     * Written on every bind that has a date, so it ends up holding the day-and-month text of the
     * row bound most recently, which follows bind order rather than list order.
     */
    private String fechaAnterior = "";
    private final Context context;
    private final List<CalendarioJornada> values;

    /**
     * Stays null until setOnClick is called; the row click handler calls it without a check, so it
     * must be set before the first tap.
     */
    private OnItemClicked onClick;

    public JornadaAdapter(Context context, List<CalendarioJornada> list){
        this.context=context;
        values=list;
    }

    @NonNull
    @Override
    public JornadaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jornada_firebase_adapter, parent, false);
        return new JornadaHolder(view);
    }

    @Override
    public void onBindViewHolder(final JornadaHolder holder, final int position) {
        // The font is loaded from assets again on every bind and applied to all the row's text
        // views.
        Typeface tf= Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

        holder.constraint_fila_jornada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not a position looked up
                // at tap time.
                onClick.onItemClick(position);

            }
        });

        holder.resultado.setTypeface(tf);
        holder.fecha.setTypeface(tf);
        holder.equipoLocal.setTypeface(tf);
        holder.equipoVisitante.setTypeface(tf);
        holder.hora.setTypeface(tf);

        CalendarioJornada jornada = values.get(position);

        holder.equipoVisitante.setText(jornada.getEquipoVisitante());
        holder.equipoLocal.setText(jornada.getEquipoLocal());

        // The score shows only when both goal counts are present, e.g. 2 and 1 give "2 - 1"; if
        // either is null the row shows a single dash.
        if(jornada.getGolesLocal()!=null && jornada.getGolesVisitante()!=null){
            holder.resultado.setText(jornada.getGolesLocal()+" - "+jornada.getGolesVisitante());
        }else {
            holder.resultado.setText("-");
        }

        if(jornada.getFecha()!=null){
            NumberFormat formatoHoras=new DecimalFormat("00");
            // Expects at least 16 characters. The first ten are read as the date, with the month
            // at offsets 5–6 and the day from offset 8 on.
            String fecha = jornada.getFecha().substring(0,10);
            String diaYMes =  Integer.parseInt(fecha.substring(8))+" "+formatoFechas.ObtenerMes(Integer.parseInt(fecha.substring(5,7))   );
            // Takes the six characters after the date, which the loop below pads so the trimmed
            // time reaches five characters, e.g. " 9:30" becomes " 09:30".
            String hora = jornada.getFecha().substring(10, 16);

            // left-pad the time with zeros until it has the HH:mm length
            while(hora.trim().length() < 5){
                hora = " 0"+hora.trim();
            }

            // Joins the ten-character date with the time, which keeps a leading space when padded,
            // and converts the result into a Date in DateUtils' time zone.
            String fechaCompleta = fecha+hora;
            Date myDate = DateUtils.DateWithTimeZone(fechaCompleta);

            // Built from the converted Date, whose getMonth is zero-based and so matches
            // ObtenerMes's indexing; diaYMes instead reads the one-based month straight from the
            // raw string.
            String lbLFecha=context.getString(R.string.hora,myDate.getDate(),ObtenerMes(context,myDate.getMonth()));

            // Only the first match of a day carries the date header with its coloured background;
            // later matches hide the header and show just the time.
            if(jornada.getEsDiaNuevo()){
                holder.fecha.setText(lbLFecha);
                // DecimalFormat("00") pads each part to two digits, e.g. 9 hours and 5 minutes
                // become "09:05".
                holder.hora.setText(formatoHoras.format(myDate.getHours())+":"+formatoHoras.format(myDate.getMinutes()));
                holder.fecha.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
            else {
                holder.hora.setText(formatoHoras.format(myDate.getHours())+":"+formatoHoras.format(myDate.getMinutes()));
                holder.fecha.setVisibility(View.GONE);
            }

            fechaAnterior = diaYMes;
        }
        else {
            // Without a kick-off date, the time shows a dash unless a status code replaces it
            // below.
            holder.hora.setText("-");
        }

        // The shoot-out line shows when either penalty count is non-zero, so a shoot-out that
        // ends 0 - n on either side shows too.
        if(jornada.getGolesLocalPenalty()!= 0 || jornada.getGolesVisitantePenalty()!= 0){
            holder.tandaPenalties.setVisibility(View.VISIBLE);
            holder.tandaPenalties.setText("("+jornada.getGolesLocalPenalty()+" - "+jornada.getGolesVisitantePenalty()+")");
            holder.tandaPenalties.setTypeface(tf);
        }
        else {
            holder.tandaPenalties.setVisibility(View.GONE);
        }


        // The status code decides the text in hora, replacing any kick-off time set above; codes
        // not listed below fall to the last branch, which shows the raw code as an in-play match.
        // A null code keeps the kick-off time.
        if(jornada.getEstado()!=null && (jornada.getEstado().equals("FT") || jornada.getEstado().equals("TR")) ){
            // "FT" and "TR" both count as finished: the row shows the end text and the final-game
            // icon.
            holder.hora.setText(context.getResources().getString(R.string.fin));
            holder.estado.setImageResource(R.drawable.juego_final);
        }
        else if(jornada.getEstado()!=null && jornada.getEstado().equals("HT")){
            holder.hora.setText(context.getResources().getString(R.string.descanso));
            holder.estado.setImageResource(R.drawable.juego_jugando);
        }else if(jornada.getEstado()!=null && jornada.getEstado().equals("Pen")){
            holder.estado.setImageResource(R.drawable.juego_jugando);
            holder.hora.setText(context.getResources().getString(R.string.penalties));
        }else if(jornada.getEstado()!=null && jornada.getEstado().equals("Postp.")){
            holder.estado.setImageResource(R.drawable.juego_sin_empezar);
            holder.hora.setText(context.getResources().getString(R.string.suspendido));
        }else if (jornada.getEstado()!=null && jornada.getEstado().equals("AB")){
            holder.hora.setText(context.getResources().getString(R.string.suspendido));
            holder.estado.setImageResource(R.drawable.juego_sin_empezar);
        }else if(jornada.getEstado()!=null && jornada.getEstado().equals("S")){

            // Shows the broadcast channel icon in place of the status icon only when a channel is
            // set and the summary is empty. getResumen is read only when a channel exists, and it
            // must not be null then.
            if(jornada.getCanal()!=null && jornada.getResumen().isEmpty()){
                holder.estado.setVisibility(View.INVISIBLE);
                holder.canal.setVisibility(View.VISIBLE);
                // Drops the last four characters of the image name, such as a file extension, and
                // looks up a drawable with that name; getIdentifier returns 0 when no such
                // drawable exists.
                String nombreImagen=jornada.getCanal().getImagen().substring(0,jornada.getCanal().getImagen().length()-4);
                int id = context.getResources().getIdentifier(nombreImagen,"drawable",context.getPackageName());
                holder.canal.setImageResource(id);
            }else{
                holder.canal.setVisibility(View.GONE);
                holder.estado.setVisibility(View.VISIBLE);
                holder.estado.setImageResource(R.drawable.juego_sin_empezar);
            }
        }else if(jornada.getEstado()!=null){
            holder.estado.setImageResource(R.drawable.juego_jugando);
            holder.hora.setText(jornada.getEstado());
        }

        // Loads both crests using each side's country and crest values.
        UtilsBandera.cargarEscudos(context, holder.escudoLocal, holder.escudoVisitante, jornada.getPaisLocal(), jornada.getPaisVisitante(),jornada.getEscudoLocal(),jornada.getEscudoVisitante());

    }

    @Override
    public int getItemCount() {

        return values.size();
    }

    /**
     * Maps a zero-based month index to its localised name, so 0 gives enero and 11 gives
     * diciembre; any index outside 0–11 throws ArrayIndexOutOfBoundsException. The array is
     * rebuilt from resources on every call.
     */
    private static String ObtenerMes(Context context,int Mes){
        String meses[] ={ context.getString(R.string.enero),
                context.getString(R.string.febrero),
                context.getString(R.string.marzo),
                context.getString(R.string.abril),
                context.getString(R.string.mayo),
                context.getString(R.string.junio),
                context.getString(R.string.julio),
                context.getString(R.string.agosto),
                context.getString(R.string.septiembre),
                context.getString(R.string.octubre),
                context.getString(R.string.noviembre),
                context.getString(R.string.diciembre) };
        return meses[Mes];
    }

    public void setOnClick(OnItemClicked onClick){
        this.onClick=onClick;
    }

    public interface OnItemClicked{
        void onItemClick(int position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }


    /**
     * Caches the row's views so each bind skips the findViewById lookups.
     */
    public class JornadaHolder extends RecyclerView.ViewHolder {

        TextView equipoLocal;
        TextView equipoVisitante;
        TextView fecha;
        TextView hora;
        TextView resultado;
        TextView tandaPenalties;
        ImageView escudoLocal;
        ImageView escudoVisitante;
        ImageView canal;
        ImageView estado;
        ConstraintLayout constraint_fila_jornada;

        public JornadaHolder(View view) {
            super(view);

            canal=view.findViewById(R.id.canal);
            estado=view.findViewById(R.id.estado);
            escudoLocal=view.findViewById(R.id.escudoEquipoLocal);
            escudoVisitante=view.findViewById(R.id.escudoEquipoVisitante);
            equipoLocal=view.findViewById(R.id.equipoLocal);
            equipoVisitante=view.findViewById(R.id.equipoVisitante);
            fecha=view.findViewById(R.id.fecha);
            hora=view.findViewById(R.id.hora);
            resultado=view.findViewById(R.id.resultado);
            constraint_fila_jornada = view.findViewById(R.id.constraint_fila_jornada);
            tandaPenalties = view.findViewById(R.id.resultado_penalties);

        }
    }
}
