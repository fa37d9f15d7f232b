/*
 * A channel entry tied to a match through idPartido, with two further ids, a nombre and an imagen.
 * It is Serializable, which lets it travel inside a serialized CalendarioJornada.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class Canales implements Serializable {

    private Integer idPartido;
    private Integer idCanal;
    private Integer idcanaltelevision;
    private String nombre;
    private String imagen;

    /**
     * Leaves every field null; the setters fill them in afterwards.
     */
    public Canales(){

    }

    /**
     * The arguments are positional, and the first three are all Integers, so swapping idPartido,
     * idCanal and idcanaltelevision still compiles.
     */
    public Canales(Integer idPartido, Integer idCanal, Integer idcanaltelevision, String nombre, String imagen) {
        this.idPartido = idPartido;
        this.idCanal = idCanal;
        this.idcanaltelevision = idcanaltelevision;
        this.nombre = nombre;
        this.imagen = imagen;
    }

    public Integer getIdPartido() {
        return idPartido;
    }

    public void setIdPartido(Integer idPartido) {
        this.idPartido = idPartido;
    }

    public Integer getIdCanal() {
        return idCanal;
    }

    public void setIdCanal(Integer idCanal) {
        this.idCanal = idCanal;
    }

    public Integer getIdcanaltelevision() {
        return idcanaltelevision;
    }

    public void setIdcanaltelevision(Integer idcanaltelevision) {
        this.idcanaltelevision = idcanaltelevision;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }
}
