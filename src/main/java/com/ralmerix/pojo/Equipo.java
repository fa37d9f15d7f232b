/*
 * Describes a team by nombre, escudo, pushId, pais and idplantilla, with plain accessors. Unlike
 * the other data holders here, it does not implement Serializable; ConfigSingleton keeps a list of
 * these.
 */
package com.ralmerix.pojo;

public class Equipo {
    private String nombre;
    private String escudo;
    private String pushId;
    private String pais;
    private Integer idplantilla;

    /**
     * Leaves every field null until the setters run; the full constructor sets all five fields in
     * one call.
     */
    public Equipo() {
    }

    public Equipo(String nombre, String escudo, String pushId, String pais, Integer idplantilla) {
        this.nombre = nombre;
        this.escudo = escudo;
        this.pushId = pushId;
        this.pais = pais;
        this.idplantilla = idplantilla;
    }

    public Integer getIdplantilla() {
        return idplantilla;
    }

    public void setIdplantilla(Integer idplantilla) { this.idplantilla = idplantilla; }

    public String getEscudo() {
        return escudo;
    }

    public void setEscudo(String escudo) {
        this.escudo = escudo;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
