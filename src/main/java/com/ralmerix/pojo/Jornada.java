/*
 * Serializable bean filled through setters with an Integer idliga, an Integer jornada and a String
 * tipoJornada; it has only the implicit empty constructor, so all three start null.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class Jornada implements Serializable {
    private Integer idliga;
	private Integer jornada;
	private String tipoJornada;
	
	public String getTipoJornada() {
		return tipoJornada;
	}

	public void setTipoJornada(String tipoJornada) {
		this.tipoJornada = tipoJornada;
	}

	public Integer getIdliga() {
		return idliga;
	}

	public void setIdliga(Integer idliga) {
		this.idliga = idliga;
	}

	public Integer getJornada() {
		return jornada;
	}

	public void setJornada(Integer jornada) {
		this.jornada = jornada;
	}

	

	
}
