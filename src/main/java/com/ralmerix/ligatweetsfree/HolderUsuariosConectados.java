/*
 * Keeps the name TextView of one list row, found by the nombreUsuario id when the holder is built,
 * so an adapter can fill it without searching the row again.
 */
package com.ralmerix.ligatweetsfree;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

public class HolderUsuariosConectados extends RecyclerView.ViewHolder{
	private TextView nombre;
		
	public HolderUsuariosConectados(View itemView) {
		super(itemView);
		nombre = itemView.findViewById(R.id.nombreUsuario);
	}

	public TextView getNombre() {
		return nombre;
	}

	public void setNombre(TextView nombre) {
		this.nombre = nombre;
	}  
}
