/*
 * Wraps a list of Equipo objects, reachable both as a public field and through its getter and
 * setter.
 */
package com.ralmerix.pojo;

import java.util.ArrayList;

public class Notificacion {
public ArrayList<Equipo> listaNotificacion;

public ArrayList<Equipo> getListaNotificacion() {
	return listaNotificacion;
}

public void setListaNotificacion(ArrayList<Equipo> listaNotificacion) {
	this.listaNotificacion = listaNotificacion;
}


}
