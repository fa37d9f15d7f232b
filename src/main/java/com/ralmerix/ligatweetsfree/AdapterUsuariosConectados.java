package com.ralmerix.ligatweetsfree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of connected user names, kept as plain strings in insertion order.
 */
public class AdapterUsuariosConectados extends RecyclerView.Adapter<HolderUsuariosConectados> {

    Typeface face;
    //declaro la lista
    private List<String> listUsuarios = new ArrayList<>();
    //declaro el context
    private Context c;

    public AdapterUsuariosConectados(Context c) {
        this.c = c;
    }

    public void addUsuario(String s){
        //añado los usuarios a la lista
        listUsuarios.add(s);
        //notifico que los datos cambiaron en la lista e inmediatamente se recarga
        notifyItemInserted(listUsuarios.size() - 1);
    }

    /**
     * Removes only the first entry equal to s and stops there, so duplicate names need one call
     * each; an unknown name changes nothing.
     */
    public void borrarUsuario(String s) {

        boolean encontrada = false;

        for (int i = 0; i < listUsuarios.size() && !encontrada; i++) {

            if (listUsuarios.get(i).equals(s)){

                // The notify call uses the same index just removed, so the list and the
                // RecyclerView stay in step.
                listUsuarios.remove(i);
                notifyItemRemoved(i);
                encontrada = true;
            }
        }
    }

    @Override
    public HolderUsuariosConectados onCreateViewHolder(ViewGroup parent, int viewType) {

        //hago referencia al view, donde está la card_view que cree
        View v = LayoutInflater.from(c).inflate(R.layout.card_view_usuarios, parent, false);
        //////******Hago referencia a la fuente para que así funcione la tipografia************//////
        face = Typeface.createFromAsset(c.getAssets(), "fonts/OpenSans-Regular.ttf");
        //retorno un nuevo holder
        return new HolderUsuariosConectados(v);
    }

    @Override
    public void onBindViewHolder(HolderUsuariosConectados holderVistas, int listaPosicion) {

        // toString on a String returns the same text; the name is shown as stored.
        holderVistas.getNombre().setText(listUsuarios.get(listaPosicion).toString());//recupero el nombre de cada uno
        holderVistas.getNombre().setTypeface(face);//le establezco la fuente. Ya hice referencia arriba( Hago referencia a la fuente para que así funcione la tipografia)
    }

    @Override
    public int getItemCount() {
        return listUsuarios.size();
    }
}
