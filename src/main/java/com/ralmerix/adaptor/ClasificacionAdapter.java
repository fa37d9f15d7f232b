/*
 * Feeds a RecyclerView with a standings list in which header entries and team entries are
 * interleaved. getItemViewType marks an entry as a header (0) when its grupo text contains
 * "CABECERA", and as a team row (1) otherwise. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Both layouts share ClasificacionHolder, and each bind branch touches
 * only the views of its own type. Team rows show points, position, match counts, name, up to five
 * recent-result badges, a coloured strip and a crest, while header rows show the group label.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.ClasificacionEquipo;

import java.util.List;

/**
 * Adaptador que se encarga de las clasificacion de los equipos en la pestaña de Clasificacion
 */
public class ClasificacionAdapter
        extends RecyclerView.Adapter<ClasificacionAdapter.ClasificacionHolder> {


    /**
     * Entries are read by position in getItemViewType and onBindViewHolder, and the list size is
     * the item count.
     */
    private final List<ClasificacionEquipo> values;
    /**
     * Overwritten with the parent's context in onCreateViewHolder, so resources, drawables and
     * fonts at bind time come from the RecyclerView's context rather than the constructor's.
     */
    private Context context;
    private String grupoAnterior;

    public ClasificacionAdapter(Context context, List<ClasificacionEquipo> values, String grupoAnterior) {
        super();
        this.context = context;
        this.values = values;
        this.grupoAnterior = grupoAnterior;
    }

    @Override
    public ClasificacionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the row Layout and pass it to view holder
        context = parent.getContext();
        View view;
        // viewType comes from getItemViewType: 1 is a team row and anything else (here 0) gets the
        // header layout, but both wrap the same holder class.
        if (viewType == 1) {
            //fila de equipo
            view = LayoutInflater.from(context).inflate(R.layout.clasificacion_firebase_adapter, parent, false);
            return new ClasificacionHolder(view, context);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.clasificacion_cabecera_firebase_adapter, parent, false);
            return new ClasificacionHolder(view, context);
        }
    }

    @Override
    public void onBindViewHolder(final ClasificacionHolder holder,  int position) {

        // Fonts are loaded from the app assets on every bind, and only the team branch applies
        // them.
        Typeface opensans_regular_font = Typeface.createFromAsset(context .getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface opensans_semibold_font = Typeface.createFromAsset(context .getAssets(), "fonts/OpenSans-SemiBold.ttf");

        ClasificacionEquipo clasificacionEquipo = values.get(position);

        // The type is recomputed from the entry and matches the type the holder was inflated for,
        // so each branch works only with the views of that layout.
        if (getItemViewType(position) == 0) {
            //Cabecera
            if (clasificacionEquipo.getGrupo() != null) {
                String result=clasificacionEquipo.getGrupo();
                // The group label is the text after the first eight characters. For a
                // nine-character value such as "CABECERAB" that is "B", shown after the grupo
                // string resource and a space. Values of eight characters or fewer leave the label
                // as it was.
                if (result != null && result.length() > 8) {
                    result = clasificacionEquipo.getGrupo().substring(8, clasificacionEquipo.getGrupo().length());
                    holder.grupo.setText(context.getResources().getString(R.string.grupo)+" "+result);
                }
            }
        } else {
            //Equipo a mostrar
            holder.puntos.setTypeface(opensans_semibold_font);
            holder.posicion.setTypeface(opensans_regular_font);
            holder.pjugados.setTypeface(opensans_regular_font);
            holder.pganados.setTypeface(opensans_regular_font);
            holder.pempatados.setTypeface(opensans_regular_font);
            holder.pperdidos.setTypeface(opensans_regular_font);
            holder.nombreEquipo.setTypeface(opensans_regular_font);
            // Background and text colors are set on every bind so a recycled row never keeps
            // styling from an earlier team.
            holder.linear_fila_clasificacion.setBackgroundColor(context.getResources().getColor(R.color.Blanco_transparente));
            // Points and match counts are rendered with toString, which needs a non-null value,
            // while the position is converted by string concatenation.
            holder.puntos.setText(clasificacionEquipo.getPuntos().toString());
            holder.posicion.setText(clasificacionEquipo.getPosicion() + "");
            holder.pjugados.setText(clasificacionEquipo.getPartidosJugados().toString());
            holder.pganados.setText(clasificacionEquipo.getPartidosGanados().toString());
            holder.pempatados.setText(clasificacionEquipo.getPartidosEmpatados().toString());
            holder.pperdidos.setText(clasificacionEquipo.getPartidosPerdidos().toString());
            holder.nombreEquipo.setText(clasificacionEquipo.getNombre());

            holder.nombreEquipo.setTextColor(Color.BLACK);
            holder.puntos.setTextColor(Color.BLACK);
            holder.posicion.setTextColor(Color.BLACK);
            holder.pjugados.setTextColor(Color.BLACK);
            holder.pganados.setTextColor(Color.BLACK);
            holder.pempatados.setTextColor(Color.BLACK);
            holder.pperdidos.setTextColor(Color.BLACK);
            // Up to five recent results fill the slots racha1 to racha5 in list order. Slots
            // beyond the list size are emptied first, as holders are reused.
            for (TextView racha : new TextView[]{holder.racha1, holder.racha2, holder.racha3, holder.racha4, holder.racha5}) {
                racha.setText("");
                racha.setBackground(context.getDrawable(R.drawable.shape_circulo_vacio));
            }
            // A null or empty list of recent results leaves all five slots in the empty state set
            // just above.
            if (clasificacionEquipo != null && clasificacionEquipo.getUltimosPartidos() != null &&!clasificacionEquipo.getUltimosPartidos().isEmpty()) {


                // Each slot i shows the code at index i and picks its circle from that code: "W"
                // gets ganado, "D" empatado and "L" perdido. Any other code keeps its text but
                // gets the empty circle, and entries past the fifth are ignored. For ["W","L"],
                // racha1 shows W on the ganado circle, racha2 shows L on the perdido circle, and
                // racha3 to racha5 stay empty.
                if (clasificacionEquipo.getUltimosPartidos().size()>0) {
                    holder.racha1.setText(clasificacionEquipo.getUltimosPartidos().get(0));
                    if(clasificacionEquipo.getUltimosPartidos().get(0).equals("W")){
                        holder.racha1.setBackground(context.getDrawable(R.drawable.shape_circulo_ganado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(0).equals("D")){
                        holder.racha1.setBackground(context.getDrawable(R.drawable.shape_circulo_empatado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(0).equals("L")){
                        holder.racha1.setBackground(context.getDrawable(R.drawable.shape_circulo_perdido));

                    }else{
                        holder.racha1.setBackground(context.getDrawable(R.drawable.shape_circulo_vacio));
                    }
                }
                if (clasificacionEquipo.getUltimosPartidos().size()>1) {
                    holder.racha2.setText(clasificacionEquipo.getUltimosPartidos().get(1));
                    if(clasificacionEquipo.getUltimosPartidos().get(1).equals("W")){
                        holder.racha2.setBackground(context.getDrawable(R.drawable.shape_circulo_ganado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(1).equals("D")){
                        holder.racha2.setBackground(context.getDrawable(R.drawable.shape_circulo_empatado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(1).equals("L")){
                        holder.racha2.setBackground(context.getDrawable(R.drawable.shape_circulo_perdido));

                    }else{
                        holder.racha2.setBackground(context.getDrawable(R.drawable.shape_circulo_vacio));
                    }

                }
                if (clasificacionEquipo.getUltimosPartidos().size()>2) {
                    holder.racha3.setText(clasificacionEquipo.getUltimosPartidos().get(2));
                    if(clasificacionEquipo.getUltimosPartidos().get(2).equals("W")){
                        holder.racha3.setBackground(context.getDrawable(R.drawable.shape_circulo_ganado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(2).equals("D")){
                        holder.racha3.setBackground(context.getDrawable(R.drawable.shape_circulo_empatado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(2).equals("L")){
                        holder.racha3.setBackground(context.getDrawable(R.drawable.shape_circulo_perdido));

                    }else{
                        holder.racha3.setBackground(context.getDrawable(R.drawable.shape_circulo_vacio));
                    }
                }
                if (clasificacionEquipo.getUltimosPartidos().size()>3) {
                    holder.racha4.setText(clasificacionEquipo.getUltimosPartidos().get(3));
                    if(clasificacionEquipo.getUltimosPartidos().get(3).equals("W")){
                        holder.racha4.setBackground(context.getDrawable(R.drawable.shape_circulo_ganado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(3).equals("D")){
                        holder.racha4.setBackground(context.getDrawable(R.drawable.shape_circulo_empatado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(3).equals("L")){
                        holder.racha4.setBackground(context.getDrawable(R.drawable.shape_circulo_perdido));

                    }else{
                        holder.racha4.setBackground(context.getDrawable(R.drawable.shape_circulo_vacio));
                    }
                }
                if (clasificacionEquipo.getUltimosPartidos().size()>4) {
                    holder.racha5.setText(clasificacionEquipo.getUltimosPartidos().get(4));
                    if(clasificacionEquipo.getUltimosPartidos().get(4).equals("W")){
                        holder.racha5.setBackground(context.getDrawable(R.drawable.shape_circulo_ganado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(4).equals("D")){
                        holder.racha5.setBackground(context.getDrawable(R.drawable.shape_circulo_empatado));

                    }else if(clasificacionEquipo.getUltimosPartidos().get(4).equals("L")){
                        holder.racha5.setBackground(context.getDrawable(R.drawable.shape_circulo_perdido));

                    }else{
                        holder.racha5.setBackground(context.getDrawable(R.drawable.shape_circulo_vacio));
                    }
                }

            }

            // The color value is expected without a leading '#', so "FF0000" becomes "#FF0000" for
            // Color.parseColor, which throws IllegalArgumentException on a value it cannot parse.
            // A null or empty color gives a transparent strip.
            if (clasificacionEquipo.getColor() != null && !clasificacionEquipo.getColor().equals("")) {
                holder.viewColor.setBackgroundColor(Color.parseColor("#" + clasificacionEquipo.getColor()));
            } else {
                holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.transparente));
            }
            // The crest view, the team's country and its escudo value go to
            // UtilsBandera.cargarEscudos, with null in the other three argument slots.
            UtilsBandera.cargarEscudos(context, holder.escudo, null, clasificacionEquipo.getPais(), null, clasificacionEquipo.getEscudo(), null);


        }
    }

    /**
     * An entry is a header (type 0) when its grupo text contains "CABECERA" anywhere. Null entries
     * and entries without grupo are team rows (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        if (values.get(position) != null && values.get(position).getGrupo() != null && values.get(position).getGrupo().contains("CABECERA")) {
            return 0;

        } else {
            return 1;

        }
    }


    /**
     * Headers are list entries too, so the count covers both headers and teams.
     */
    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ClasificacionGrupoHolder extends RecyclerView.ViewHolder {
        TextView grupo;

        ClasificacionGrupoHolder(View itemView, Context context) {
            super(itemView);


            grupo = itemView.findViewById(R.id.grupo_champions);

        }
    }

    /**
     * One holder class serves both layouts. findViewById gives null for any id the inflated layout
     * does not contain, so which fields are set depends on the layout. onBindViewHolder reads
     * grupo only for headers and the other fields only for team rows.
     */
    public class ClasificacionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConstraintLayout linear_fila_clasificacion;
        TextView puntos;
        ImageView escudo;
        View viewColor;
        TextView posicion;
        TextView pjugados;
        TextView pganados;
        TextView pempatados;
        TextView pperdidos;
        TextView nombreEquipo;
        ConstraintLayout cabecera;
        ConstraintLayout fila;
        TextView grupo;
        TextView racha1;
        TextView racha2;
        TextView racha3;
        TextView racha4;
        TextView racha5;

        private View view;
        private Context context;

        /**
         * Every view is looked up once here so binding does no further searches, and the context
         * argument is not stored.
         */
        ClasificacionHolder(View itemView, Context context) {
            super(itemView);
            linear_fila_clasificacion = itemView.findViewById(R.id.cl_clasificacion);
            puntos = itemView.findViewById(R.id.puntosEquipo);
            escudo = itemView.findViewById(R.id.escudoEquipo);
            viewColor = itemView.findViewById(R.id.view_color);
            posicion = itemView.findViewById(R.id.posicion);
            pjugados = itemView.findViewById(R.id.partidosJugados);
            pganados = itemView.findViewById(R.id.partidosGanados);
            pempatados = itemView.findViewById(R.id.partidosEmpatados);
            pperdidos = itemView.findViewById(R.id.partidosPerdidos);
            nombreEquipo = itemView.findViewById(R.id.equipo);
            cabecera = itemView.findViewById(R.id.cabecera_grupos);
            fila = itemView.findViewById(R.id.cl_fila);
            grupo = itemView.findViewById(R.id.grupo_champions);
            racha1 = itemView.findViewById(R.id.racha1);
            racha2 = itemView.findViewById(R.id.racha2);
            racha3 = itemView.findViewById(R.id.racha3);
            racha4 = itemView.findViewById(R.id.racha4);
            racha5 = itemView.findViewById(R.id.racha5);


        }

        @Override
        public void onClick(View view) {

        }
    }

}
