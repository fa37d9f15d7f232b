package com.ralmerix.ligatweetsfree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

/**
 * Holds the views of one chat message row: sender name, text, time and photo; the lookups run once
 * per holder, not on every bind.
 */
public class HolderMensaje extends RecyclerView.ViewHolder {
	private TextView nombre;
	private TextView mensaje;
	private TextView hora;
	private ImageView fotoMensaje;

	/**
	 * itemView must contain all four ids. findViewById returns null for any it lacks, and that
	 * getter then returns null.
	 */
	public HolderMensaje(View itemView) {
		super(itemView);
		nombre = itemView.findViewById(R.id.nombreMensaje);
		mensaje = itemView.findViewById(R.id.mensajeMensaje);
		hora = itemView.findViewById(R.id.horaMensaje);
		fotoMensaje = itemView.findViewById(R.id.fotoPerfilMensaje);
	}

	public TextView getNombre() {
		return nombre;
	}

	public TextView getMensaje() {
		return mensaje;
	}

	public TextView getHora() {
		return hora;
	}

	public ImageView getFotoMensaje() {
		return fotoMensaje;
	}
}
