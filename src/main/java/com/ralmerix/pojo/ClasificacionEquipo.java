/*
 * Holds one standings row as boxed values, so each field can be null where the parser skipped it.
 * posicion has a setter, but the standings parser never calls it. The class is Serializable, and
 * its list field serializes too, because ArrayList and String are both serializable.
 */
package com.ralmerix.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a standings table: the team, its group, position, points, match counts, last results
 * ("W", "D", "L") and the colour of the legend band its position falls in.
 */
public class ClasificacionEquipo implements Serializable {
    private String grupo;
    /**
     * Stays null on rows built by JsonRecuperarClasificacionEquipo.parseJSONdata unless a caller
     * sets it.
     */
    private Integer posicion;
    /**
     * Boxed like the match counts below, so null means the response sent "null", which is
     * different from zero points.
     */
    private Integer puntos;
    private Integer partidosJugados;
    private Integer partidosGanados;
    private Integer partidosEmpatados;
    private Integer partidosPerdidos;
    private String nombre;
    /**
     * Null when the key was absent or null, which is different from an empty list sent as [].
     */
    private ArrayList<String> ultimosPartidos;
    private String color;
    /**
     * Filled from the response's "bandera" key; there is no "pais" key in the standings rows.
     */
    private String pais;
    private String escudo;

    public ClasificacionEquipo() {
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public Integer getPosicion() {
        return posicion;
    }

    public void setPosicion(Integer posicion) {
        this.posicion = posicion;
    }

    public Integer getPuntos() {
        return puntos;
    }

    public void setPuntos(Integer puntos) {
        this.puntos = puntos;
    }

    public Integer getPartidosJugados() {
        return partidosJugados;
    }

    public void setPartidosJugados(Integer partidosJugados) {
        this.partidosJugados = partidosJugados;
    }

    public Integer getPartidosGanados() {
        return partidosGanados;
    }

    public void setPartidosGanados(Integer partidosGanados) {
        this.partidosGanados = partidosGanados;
    }

    public Integer getPartidosEmpatados() {
        return partidosEmpatados;
    }

    public void setPartidosEmpatados(Integer partidosEmpatados) {
        this.partidosEmpatados = partidosEmpatados;
    }

    public Integer getPartidosPerdidos() {
        return partidosPerdidos;
    }

    public void setPartidosPerdidos(Integer partidosPerdidos) {
        this.partidosPerdidos = partidosPerdidos;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this row.
     */
    public ArrayList<String> getUltimosPartidos() {
        return ultimosPartidos;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public void setUltimosPartidos(ArrayList<String> ultimosPartidos) {
        this.ultimosPartidos = ultimosPartidos;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getEscudo() {
        return escudo;
    }

    public void setEscudo(String escudo) {
        this.escudo = escudo;
    }
}
