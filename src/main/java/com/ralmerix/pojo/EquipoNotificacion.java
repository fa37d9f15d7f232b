package com.ralmerix.pojo;

/**
 * A configured team as listed on the notification and widget screens: name, crest, country and
 * squad id.
 */
public class EquipoNotificacion {
    private String nombre;
    private String escudo;
    /**
     * Country and crest together locate the crest image; UtilsBandera.cargarEscudos takes both.
     */
    private String pais;
    /**
     * Boxed and null until set. Unboxing an unset id throws NullPointerException.
     */
    private Integer idplantilla;

    public EquipoNotificacion() {
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getEscudo() {
        return escudo;
    }

    public void setEscudo(String escudo) {
        this.escudo = escudo;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public Integer getIdplantilla() {
        return idplantilla;
    }

    public void setIdplantilla(Integer idplantilla) {
        this.idplantilla = idplantilla;
    }
}
