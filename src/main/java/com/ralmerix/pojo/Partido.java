/*
 * Carries one match for drawing. Names, crests, date, state and goals can be read back. The id,
 * both squad ids and jornada have setters but no getters, so nothing in this class exposes them
 * again. Goals are boxed, so a score can be null, which is distinct from 0.
 */
package com.ralmerix.pojo;

/**
 * A team's match in the current matchday as the widget draws it: teams, crests, matchday, date
 * ("yyyy-MM-dd HH:mm"), state and score.
 */
public class Partido {
    /**
     * Write-only, like the two squad ids and jornada: no getter returns it.
     */
    private Integer id;
    private Integer idPlantillaLocal;
    private Integer idPlantillaVisitante;
    private String equipoLocal;
    private String equipoVisitante;
    private String escudoLocal;
    private String escudoVisitante;
    private Integer jornada;
    /**
     * Given to formatoFechas.formatYYYYMMdd_to_dd_MM_YYYY, this keeps only the date. For example,
     * "2019-05-12 18:30" gives "12/05/2019", because parse stops after the day and ignores the
     * time.
     */
    private String fecha;
    /**
     * Free text; this class checks no values.
     */
    private String estado;
    /**
     * Null stands for a score not given, unlike 0.
     */
    private Integer golesLocal;
    private Integer golesVisitante;

    public Partido() {
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdPlantillaLocal(Integer idPlantillaLocal) {
        this.idPlantillaLocal = idPlantillaLocal;
    }

    public void setIdPlantillaVisitante(Integer idPlantillaVisitante) {
        this.idPlantillaVisitante = idPlantillaVisitante;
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

    public void setJornada(Integer jornada) {
        this.jornada = jornada;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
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
