package com.ralmerix.pojo;

/**
 * A competition as configured in Remote Config: its id, display name and which of its screens
 * (standings type, scorers, events) are on; 0 means off.
 */
public class Competicion {
    private Integer id;
    private String nombre;
    /**
     * Plain ints, so an unset value reads as 0, which means the screen is off.
     */
    private int clasifiacion;
    private int goleadores;
    private int eventos;

    public Competicion() {
    }

    public Integer getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public int getClasifiacion() {
        return clasifiacion;
    }

    public int getGoleadores() {
        return goleadores;
    }

    public int getEventos() {
        return eventos;
    }
}
