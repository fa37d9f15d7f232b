/*
 * Lists teams, each with a toggle for its notifications. The crest and name come from the
 * adapter's own list, while the toggle's key comes from the entry at the same index in
 * ConfigSingleton's getLISTA_EQUIPOS_CONFIG, so the two lists must line up by position. The toggle
 * starts from a boolean in the "NOTIF_LigaWidget" SharedPreferences, and each bind attaches a new
 * NotificationOnCheckedChangeListener given that team's pushId.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.listener.NotificationOnCheckedChangeListener;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.EquipoNotificacion;

import java.util.List;

public class Notificaciones_firebase_Adapter extends RecyclerView.Adapter<Notificaciones_firebase_Adapter.ClasificacionHolder> {
    /**
     * Overwritten on each bind, so it holds the position bound most recently.
     */
    private int posicion = 0;
    private final Context context;
    private final List< EquipoNotificacion> values;


    public Notificaciones_firebase_Adapter(Context context, List<EquipoNotificacion> list){
        this.context=context;
        values=list;
    }
    @NonNull

    @Override
    public ClasificacionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notificaciones_adapter, parent, false);
        return new ClasificacionHolder(view,context);
    }
    @Override
    public void onBindViewHolder(Notificaciones_firebase_Adapter.ClasificacionHolder holder, int position) {
        Typeface tf= Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiBold.ttf");
        ConfigSingleton c=ConfigSingleton.getInstance();
        posicion = position;
        EquipoNotificacion equipo = values.get(position);

        // Only the first crest slot is used here; the second view and its values are passed as
        // null.
        UtilsBandera.cargarEscudos(context, holder.escudo, null, equipo.getPais(), null, equipo.getEscudo(), null);

        holder.nombre.setText(equipo.getNombre());
        holder.nombre.setTypeface(tf);

        SharedPreferences prefs=context.getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);
        // The pushId is the preference key, and a team that has never been stored reads as false,
        // i.e. unchecked.
        Boolean seleccionWidget = prefs.getBoolean(c.getLISTA_EQUIPOS_CONFIG().get(position).getPushId(),false);

        // The state is set before the new listener is attached, so this initial setChecked never
        // reaches the new listener; a listener left on this holder from an earlier bind can still
        // receive it.
        holder.puesto.setChecked(seleccionWidget);
        NotificationOnCheckedChangeListener listener = new NotificationOnCheckedChangeListener();
        listener.setCanal(c.getLISTA_EQUIPOS_CONFIG().get(position).getPushId());
        holder.puesto.setOnCheckedChangeListener(listener);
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
        // A distinct view type per position keeps each holder, and its toggle listener, tied to
        // one position.
        return position;
    }

    public class ClasificacionHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View view;
        ImageView escudo;
        TextView nombre;
        ToggleButton puesto;

        ClasificacionHolder(View itemView,final Context context) {
            super(itemView);
            escudo=itemView.findViewById(R.id.escudo);
            nombre=itemView.findViewById(R.id.nombreNotif);
            puesto=itemView.findViewById(R.id.togglebutton);

        }
    }
}
