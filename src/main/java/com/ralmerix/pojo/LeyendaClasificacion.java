/*
 * Serializable bean tying an Integer idLiga to a classification type, a posiciones string and a
 * color string, all stored as given without parsing.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class LeyendaClasificacion implements Serializable {
private Integer idLiga;
private String idTipoClasificacion;
private String posiciones;
private String color;

/**
 * Assigns the four fields in declared order; the empty constructor below leaves them null for
 * later setters.
 */
public LeyendaClasificacion(Integer idLiga, String idTipoClasificacion,String posiciones,String color) {
	this.idLiga = idLiga;
	this.idTipoClasificacion = idTipoClasificacion;
	this.posiciones = posiciones;
	this.color = color;
}

public LeyendaClasificacion() {
}

public Integer getIdLiga() {
	return idLiga;
}
public void setIdLiga(Integer idLiga) {
	this.idLiga = idLiga;
}
public String getIdTipoClasificacion() {
	return idTipoClasificacion;
}
public void setIdTipoClasificacion(String idTipoClasificacion) {
	this.idTipoClasificacion = idTipoClasificacion;
}
public String getPosiciones() {
	return posiciones;
}
public void setPosiciones(String posiciones) {
	this.posiciones = posiciones;
}
public String getColor() {
	return color;
}
public void setColor(String color) {
	this.color = color;
}



}
