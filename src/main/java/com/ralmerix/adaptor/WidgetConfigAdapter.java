/*
 * Lists teams by crest and name for configuring a widget. Tapping a row passes that row's position
 * to the OnItemClicked listener given to setOnClick. WidgetHolder looks up the row's views once
 * when it is created.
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
import com.ralmerix.pojo.EquipoNotificacion;

import java.util.List;

public class WidgetConfigAdapter extends RecyclerView.Adapter<WidgetConfigAdapter.WidgetHolder> {
    private final Context context;
    private final List<EquipoNotificacion> values;


    /**
     * Stays null until setOnClick is called, and the row click handler uses it without a check.
     */
    private OnItemClicked onClick;


    public WidgetConfigAdapter(Context context, List<EquipoNotificacion> list){
        this.context=context;
        values=list;
    }
    @NonNull
    @Override
    public WidgetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_config_adapter, parent, false);
        return new WidgetHolder(view,context);
    }
    @Override
    public void onBindViewHolder(WidgetHolder holder, final int position) {
        Typeface tf= Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        EquipoNotificacion equipo = values.get(position);

        // Only the first crest slot is filled; the second view and its values are passed as null.
        UtilsBandera.cargarEscudos(context, holder.escudo, null, equipo.getPais(), null, equipo.getEscudo(), null);

        holder.nombre.setText(equipo.getNombre());
        holder.nombre.setTypeface(tf);

        holder.constraint_fila_widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, so the listener must already be set
                // when the user taps.
                onClick.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    public void setOnClick(OnItemClicked onClick){
        this.onClick=onClick;
    }

    public interface OnItemClicked{
        void onItemClick(int position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not follow an item if the list changes order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }


    public class WidgetHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View view;
        ImageView escudo;
        TextView nombre;
        ConstraintLayout constraint_fila_widget;

        WidgetHolder(View itemView,final Context context) {
            super(itemView);
            escudo=itemView.findViewById(R.id.escudo);
            nombre=itemView.findViewById(R.id.nombreNotif);
            constraint_fila_widget=itemView.findViewById(R.id.constraint_fila_widget);

        }

    }
}
