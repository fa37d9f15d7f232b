/*
 * Binds a ranked list of scorers to RecyclerView rows: each row shows a 1-based rank, the player's
 * name and goal count, a crest image, and a colored marker for the first three places.
 * onCreateViewHolder inflates goleadores_adapter and GoleadorHolder finds its views.
 * onBindViewHolder fills them from values.get(position), so the order of the list given to the
 * constructor is the ranking.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.goleadores;

import java.util.List;

public class GoleadorAdapter extends RecyclerView.Adapter<GoleadorAdapter.GoleadorHolder> {

    private final Context context;
    private final List<goleadores> values;

    public GoleadorAdapter(Context context, List<goleadores> values) {
        super();
        this.context = context;
        this.values = values;

    }

    @Override
    public GoleadorAdapter.GoleadorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goleadores_adapter, parent, false);
        GoleadorAdapter.GoleadorHolder gvh = new GoleadorAdapter.GoleadorHolder(view, context);

        return gvh;

    }

    @Override
    public void onBindViewHolder(GoleadorAdapter.GoleadorHolder holder, int position) {

        // Both typefaces are built from assets on every bind; a missing font file makes
        // createFromAsset throw.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface font2 = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiBold.ttf");
        holder.posicionClasificacion.setTypeface(font);
        holder.goles.setTypeface(font2);
        holder.nombre.setTypeface(font);
        goleadores goleadores = values.get(position);


        // toString needs a non-null goal count.
        holder.goles.setText(goleadores.getGoles().toString());
        // Rank comes from position alone: position 0 shows 1.
        holder.posicionClasificacion.setText(String.valueOf(position + 1));
        holder.nombre.setText(goleadores.getNombre());
        // Only positions 0, 1 and 2 set a color; other rows keep the layout's background, since
        // each position has its own view type and so its own holder.
        if (position == 0) {
            holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.Oro));
        }
        if (position == 1) {

            holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.Plata));
        }
        if (position == 2) {

            holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.Bronce));
        }


        // Crest loading is handed to UtilsBandera with the scorer's country and crest values; the
        // other arguments are passed as null.
        UtilsBandera.cargarEscudos(context, holder.escudo, null, goleadores.getPais(), null, goleadores.getEscudo(), null);



    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }

    public class GoleadorHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View view;
        ImageView escudo;
        TextView posicionClasificacion;
        TextView nombre;
        View viewColor;
        TextView goles;

        GoleadorHolder(View view, Context context) {
            super(view);
            this.posicionClasificacion = view.findViewById(R.id.posicionClasificacion);
            this.escudo = view.findViewById(R.id.escudoEquipo);
            this.nombre = view.findViewById(R.id.nombre);
            this.viewColor = view.findViewById(R.id.view_color);
            this.goles = view.findViewById(R.id.numGoles);
        }
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position keeps the three place colors from carrying into recycled rows
     * further down.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
