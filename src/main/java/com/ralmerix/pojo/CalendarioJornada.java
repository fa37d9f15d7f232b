/*
 * Holds one match in a round's schedule: squad ids, team names, crests, countries, score, penalty
 * score, state, summary, season, and a nested Canales channel. The class and its nested Canales
 * both implement Serializable, so a whole entry can be serialized together with its channel. The
 * two boolean flags have setters that take no value and can only raise them. The constructor fills
 * defaults that the getters return until a setter changes them.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class CalendarioJornada implements Serializable {

    /**
     * The fields are boxed Integers, so the setters accept null even though the constructor starts
     * them at 0.
     */
    private Integer idpartido;
    private Integer idplantillalocal;
    private Integer idplantillaVisitante;
    private Integer jornada;
    private String fecha;
    private String escudoLocal;
    private String escudoVisitante;
    /**
     * Starts as null, so any caller of getCanal has to handle an entry that has no channel set.
     */
    private Canales canal;
    private Integer golesLocal;
    private Integer golesVisitante;
    /**
     * Only setEsDiaNuevo changes this flag, and it always sets true, so once raised the flag stays
     * true for this object.
     */
    private boolean esDiaNuevo;
    /**
     * The constructor gives this field no default, so getEstado returns null until setEstado is
     * called.
     */
    private String estado;
    private String resumen;
    private String temporada;
    private boolean esTemporadaNueva;
    /**
     * The penalty goals are kept apart from golesLocal and golesVisitante, so the regular score
     * and the penalty score are read separately; both start at 0.
     */
    private Integer golesLocalPenalty;
    private Integer golesVisitantePenalty;
    private String equipoLocal;
    private String equipoVisitante;
    private String paisLocal;
    private String paisVisitante;

    public String getTemporada() {
        return temporada;
    }

    public void setTemporada(String temporada) {
        this.temporada = temporada;
    }

    public boolean getEsTemporadaNueva() {
        return esTemporadaNueva;
    }

    /**
     * Takes no argument and only sets the flag to true; no setter in this class clears it.
     */
    public void setEsTemporadaNueva() {
        this.esTemporadaNueva = true;
    }

    public Integer getGolesLocalPenalty() {
        return golesLocalPenalty;
    }

    public void setGolesLocalPenalty(Integer golesLocalPenalty) {
        this.golesLocalPenalty = golesLocalPenalty;
    }

    public Integer getGolesVisitantePenalty() {
        return golesVisitantePenalty;
    }

    public void setGolesVisitantePenalty(Integer golesVisitantePenalty) {
        this.golesVisitantePenalty = golesVisitantePenalty;
    }

    public String getPaisLocal() {
        return paisLocal;
    }

    public void setPaisLocal(String paisLocal) {
        this.paisLocal = paisLocal;
    }

    public String getPaisVisitante() {
        return paisVisitante;
    }

    public void setPaisVisitante(String paisVisitante) {
        this.paisVisitante = paisVisitante;
    }

    /**
     * Numbers start at 0, strings at the empty string, canal at null and both flags at false;
     * estado is the only field not assigned here.
     */
    public CalendarioJornada(){
        this.idpartido = 0;
        this.idplantillalocal = 0;
        this.idplantillaVisitante = 0;
        this.jornada = 0;
        this.fecha = "";
        this.escudoLocal = "";
        this.escudoVisitante = "";
        this.canal = null;
        this.golesLocal = 0;
        this.golesVisitante = 0;
        this.esDiaNuevo = false;
        this.resumen = "";
        this.temporada = "";
        this.esTemporadaNueva = false;
        this.golesLocalPenalty = 0;
        this.golesVisitantePenalty = 0;
        this.equipoLocal = "";
        this.equipoVisitante = "";
        this.paisLocal = "";
        this.paisVisitante = "";
    }

    public String getEquipoLocal() {
        return equipoLocal;
    }

    public void setEquipoLocal(String equipoLocal) {
        this.equipoLocal = equipoLocal;
    }

    public String getEquipoVisitante() {
        return equipoVisitante;
    }

    public void setEquipoVisitante(String equipoVisitante) {
        this.equipoVisitante = equipoVisitante;
    }

    public String getResumen() {
        return resumen;
    }

    public void setResumen(String resumen) {
        this.resumen = resumen;
    }

    public Canales getCanal() {
        return canal;
    }

    public void setCanal(Canales canal) {
        this.canal = canal;
    }

    public boolean getEsDiaNuevo() {
        return esDiaNuevo;
    }

    /**
     * Like setEsTemporadaNueva, this setter can only raise the flag, never lower it.
     */
    public void setEsDiaNuevo() {
        this.esDiaNuevo = true;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Integer getIdpartido() {
        return idpartido;
    }

    public void setIdpartido(Integer idpartido) {
        this.idpartido = idpartido;
    }

    public Integer getIdplantillalocal() {
        return idplantillalocal;
    }

    public void setIdplantillalocal(Integer idplantillalocal) {
        this.idplantillalocal = idplantillalocal;
    }

   public Integer getIdplantillaVisitante() { return idplantillaVisitante; }

    public void setIdplantillaVisitante(Integer idplantillaVisitante) {
        this.idplantillaVisitante = idplantillaVisitante;
    }

    public Integer getJornada() {
        return jornada;
    }

    public void setJornada(Integer jornada) {
        this.jornada = jornada;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getEscudoLocal() {
        return escudoLocal;
    }

    public void setEscudoLocal(String escudoLocal) {
        this.escudoLocal = escudoLocal;
    }

    public String getEscudoVisitante() {
        return escudoVisitante;
    }

    public void setEscudoVisitante(String escudoVisitante) {
        this.escudoVisitante = escudoVisitante;
    }

    public Integer getGolesLocal() {
        return golesLocal;
    }

    public void setGolesLocal(Integer golesLocal) {
        this.golesLocal = golesLocal;
    }

    public Integer getGolesVisitante() {
        return golesVisitante;
    }

    public void setGolesVisitante(Integer golesVisitante) {
        this.golesVisitante = golesVisitante;
    }
}
