/*
 * Shows a classification legend: each LeyendaClasificacion becomes a row with a coloured swatch
 * and a label. The label is the string resource named by the item's getIdTipoClasificacion value,
 * and the swatch colour comes from its getColor hex value. LeyendaHolder caches the two views once
 * per inflated row.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.LeyendaClasificacion;

import java.util.List;

public class LeyendaAdapter extends RecyclerView.Adapter<LeyendaAdapter.LeyendaHolder> {
    private final Context context;
    private final List<LeyendaClasificacion> values;


    public LeyendaAdapter(Context context, List<LeyendaClasificacion> list){
        this.context=context;
        values=list;
    }

    @NonNull
    @Override
    public LeyendaAdapter.LeyendaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.leyenda_adapter, parent, false);
        return new LeyendaHolder(view,context);
    }

    @Override
    public void onBindViewHolder(final LeyendaAdapter.LeyendaHolder holder, final int position) {

        Typeface tf= Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

        holder.tv_leyenda.setTypeface(tf);

        LeyendaClasificacion leyenda = values.get(position);
        String packageName = context.getPackageName();
        int idTexto = 0;

        // getIdentifier returns 0 when no string resource with this name exists in the app
        // package.
        idTexto = context.getResources().getIdentifier(leyenda.getIdTipoClasificacion(), "string", packageName);

        try {
            // With an id of 0, getString throws Resources.NotFoundException; the catch below turns
            // that into an empty label instead of a crash.
            holder.tv_leyenda.setText(context.getResources().getString(idTexto));
        }catch (Exception ex){
            holder.tv_leyenda.setText("");
        }

        // getColor must hold hex digits without the '#', e.g. "FF0000" becomes "#FF0000";
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, and this call
        // sits outside the try.
        holder.colorLeyenda.setBackgroundColor(Color.parseColor("#"+leyenda.getColor()));

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only recycled for the same position.
        return position;
    }

    public class LeyendaHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View colorLeyenda;
        private TextView tv_leyenda;

        LeyendaHolder(View itemView, final Context context) {
            super(itemView);
            colorLeyenda = itemView.findViewById(R.id.colorLeyenda);
            tv_leyenda = itemView.findViewById(R.id.tv_leyenda);
        }

    }
}
