/*
 * Shows each Alineacion entry as one RecyclerView row holding the player's name. The tipo string
 * given at construction picks one row layout for the whole list: TL, SL and CL use the local
 * layout, and TV, SV and CV use the visitante layout. At bind time, an entry whose own tipo is "S"
 * gets the semibold font and any other entry gets the regular one.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.Alineacion;

import java.util.List;

/**
 * Adaptador que muestra los jugadores de una alineacion, con el diseño local o visitante segun el tipo
 */

public class AlineacionFirebaseAdapter
        extends RecyclerView.Adapter<AlineacionFirebaseAdapter.AlineacionHolder> {


    private final List<Alineacion> values;
    private final Context context;
    /**
     * Layout code shared by every row; only onCreateViewHolder reads it.
     */
    private String tipo="";

    public AlineacionFirebaseAdapter(Context context, List<Alineacion> values, String tipo) {
        super();
        this.context = context;
        this.values = values;
        this.tipo=tipo;

    }

    @Override
    public AlineacionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=null;
        // Codes are matched with equals, so case and exact spelling matter, and a null tipo
        // matches none of the six codes.
        if(tipo!=null&&tipo.equals("TL")){
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_local_adapter, parent, false);
        }
        else if(tipo!=null&&tipo.equals("TV")){
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_visitante_adapter, parent, false);
        }
        else if(tipo!=null&&tipo.equals("SL")){
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_local_adapter, parent, false);
        }
        else if(tipo!=null&&tipo.equals("SV")){
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_visitante_adapter, parent, false);
        }else if(tipo!=null&&tipo.equals("CL")){
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_local_adapter, parent, false);
        }
        else if(tipo!=null&&tipo.equals("CV")){
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_visitante_adapter, parent, false);
        }
        return new AlineacionHolder(view,context);
    }



    @Override
    public void onBindViewHolder(AlineacionFirebaseAdapter.AlineacionHolder holder, int position) {

        Typeface opensans_regular_font = Typeface.createFromAsset(context .getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface opensans_semibold_font = Typeface.createFromAsset(context .getAssets(), "fonts/OpenSans-SemiBold.ttf");

        Alineacion alineacion = values.get(position);

        // Only an entry typed exactly "S" is drawn in semibold. Holders are reused, so the else
        // branch resets the font and a recycled row does not keep the semibold face.
        if(!alineacion.getTipo().isEmpty()&&alineacion.getTipo().equals("S")){
            holder.nombre.setTypeface(opensans_semibold_font);

        }else{
            holder.nombre.setTypeface(opensans_regular_font);

        }

        holder.nombre.setText(alineacion.getNombre());

    }


    /**
     * The id is the position itself, so it follows the row's place in the list rather than the
     * player.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class AlineacionHolder extends RecyclerView.ViewHolder {

        private View view;
        private Context context;
        TextView nombre;

        AlineacionHolder(View itemView,Context context) {
            super(itemView);
            nombre= itemView.findViewById(R.id.nombreJugador);
        }

    }

}
