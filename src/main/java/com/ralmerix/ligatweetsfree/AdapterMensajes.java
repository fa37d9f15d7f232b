package com.ralmerix.ligatweetsfree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Chat message list adapter; rows are only ever appended, in arrival order, so a row's position
 * equals its index in listMensaje.
 */
public class AdapterMensajes extends RecyclerView.Adapter<HolderMensaje>{

    Typeface face;
    //declaro la lista
    private List<MensajeRecibir> listMensaje = new ArrayList<>();
    //declaro el context
    private Context c;

    public AdapterMensajes(Context c) {
        this.c = c;
    }

    /**
     * Appends at the end and signals the single new last position, so existing rows are not
     * rebound.
     */
    public void addMensaje(MensajeRecibir m){
        //añado los mensajes a la lista
        listMensaje.add(m);
        //notifico que los datos cambiaron en la lista e inmediatamente se recarga
        notifyItemInserted(listMensaje.size() - 1);
    }

    /**
     * The typeface is reloaded on every holder creation and stored in the shared field face, which
     * onBindViewHolder reads for all rows.
     */
    @Override
    public HolderMensaje onCreateViewHolder(ViewGroup parent, int viewType) {

        //hago referencia al view, donde está la card_view que cree
        View v = LayoutInflater.from(c).inflate(R.layout.card_view_mensajes, parent, false);
        //////******Hago referencia a la fuente para que así funcione la tipografia************//////
        face = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Regular.ttf");
        //retorno un nuevo holder
        return new HolderMensaje(v);
    }

    @Override
    public void onBindViewHolder(HolderMensaje holder, int position) {

        holder.getNombre().setText(listMensaje.get(position).getNombre());
        holder.getMensaje().setText(listMensaje.get(position).getMensaje());
        holder.getNombre().setTypeface(face);
        holder.getMensaje().setTypeface(face);
        holder.getHora().setTypeface(face);
        // getHora is treated as epoch milliseconds; a null value would throw when unboxed by the
        // Date constructor.
        Long tsLong = listMensaje.get(position).getHora();
        Date date = new Date(tsLong);
        // "HH:mm" gives 24-hour time in the device's default time zone, e.g. 1700000000000 ms
        // formats as 22:13 in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dt = formatter.format(date);
        holder.getHora().setText(dt);

        // An empty photo string shows the bundled launcher image instead of asking Glide to load
        // it.
        if (listMensaje.get(position).getFotoPerfil().isEmpty()) {
            holder.getFotoMensaje().setImageResource(R.drawable.ic_launcher_new);
        }else{
            //muestro la foto
            Glide.with(c).load(listMensaje.get(position).getFotoPerfil()).into(holder.getFotoMensaje());
        }

    }

    @Override
    public int getItemCount() {
        return listMensaje.size();
    }
}
