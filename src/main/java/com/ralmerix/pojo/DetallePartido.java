/*
 * Describes one event in a match: the match and squad player, the minute, tipo, orden, free texto,
 * a score pair and a penalty value. It is Serializable and holds only data with plain accessors.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class DetallePartido implements Serializable {

    private Integer ideventoPartido;
    private Integer idpartido;
    private Integer idjugadorplantilla;
    private Integer minuto;
    private String tipo;
    /**
     * Stored as given; this class does not sort events by orden or by minuto.
     */
    private Integer orden;
    private Integer idplantilla;
    private String texto;
    /**
     * A score pair stored on the event itself, independent of the score fields in any
     * CalendarioJornada.
     */
    private Integer golesLocal;
    private Integer golesVisitante;
    /**
     * An Integer rather than a boolean, starting at 0 in the no-argument constructor; this class
     * gives no meaning to any other value.
     */
    private Integer penalty;

    /**
     * Sets every Integer to 0 and both strings to the empty string. Getters therefore never return
     * null unless a setter or the full constructor passes null.
     */
    public DetallePartido(){
        this.ideventoPartido = 0;
        this.idpartido = 0;
        this.idjugadorplantilla = 0;
        this.minuto = 0;
        this.tipo = "";
        this.orden = 0;
        this.idplantilla = 0;
        this.texto = "";
        this.golesLocal = 0;
        this.golesVisitante = 0;
        this.penalty = 0;
    }

    /**
     * Takes eleven positional arguments, nine of them Integers, so the compiler does not catch
     * swapped ids or scores. For example, the fourth argument is minuto and the sixth is orden.
     */
    public DetallePartido(Integer ideventoPartido, Integer idpartido, Integer idjugadorplantilla, Integer minuto, String tipo, Integer orden, Integer idplantilla, String texto, Integer golesLocal, Integer golesVisitante, Integer penalty) {
        this.ideventoPartido = ideventoPartido;
        this.idpartido = idpartido;
        this.idjugadorplantilla = idjugadorplantilla;
        this.minuto = minuto;
        this.tipo = tipo;
        this.orden = orden;
        this.idplantilla = idplantilla;
        this.texto = texto;
        this.golesLocal = golesLocal;
        this.golesVisitante = golesVisitante;
        this.penalty = penalty;
    }

    public Integer getPenalty() {
        return penalty;
    }

    public void setPenalty(Integer penalty) {
        this.penalty = penalty;
    }

    public Integer getIdeventoPartido() {
        return ideventoPartido;
    }

    public void setIdeventoPartido(Integer ideventoPartido) {
        this.ideventoPartido = ideventoPartido;
    }

    public Integer getIdpartido() {
        return idpartido;
    }

    public void setIdpartido(Integer idpartido) {
        this.idpartido = idpartido;
    }

    public Integer getIdjugadorplantilla() {
        return idjugadorplantilla;
    }

    public void setIdjugadorplantilla(Integer idjugadorplantilla) {
        this.idjugadorplantilla = idjugadorplantilla;
    }

    public Integer getMinuto() {
        return minuto;
    }

    public void setMinuto(Integer minuto) {
        this.minuto = minuto;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    public Integer getIdplantilla() {
        return idplantilla;
    }

    public void setIdplantilla(Integer idplantilla) {
        this.idplantilla = idplantilla;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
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
