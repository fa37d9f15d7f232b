/*
 * Holds one scorer row with boxed fields, so values can stay null. idplantilla and equipo have
 * only setters, while escudo, nombre, goles and pais can be read back.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

/**
 * One scorer: the player's name and squad id, goals, team, and the crest and country used to
 * load the team's crest.
 */
public class goleadores implements Serializable {
    private String escudo;
    private Integer idplantilla;
    private String nombre;
    /**
     * Boxed, so a scorer can hold null goals, which is distinct from 0.
     */
    private Integer goles;
    private String equipo;
    private String pais;

    public goleadores() {
    }

    public String getEscudo() {
        return escudo;
    }

    public void setEscudo(String escudo) {
        this.escudo = escudo;
    }

    public void setIdplantilla(Integer idplantilla) {
        this.idplantilla = idplantilla;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Integer getGoles() {
        return goles;
    }

    public void setGoles(Integer goles) {
        this.goles = goles;
    }

    public void setEquipo(String equipo) {
        this.equipo = equipo;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }
}
