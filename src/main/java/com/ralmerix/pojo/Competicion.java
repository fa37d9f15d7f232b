package com.ralmerix.pojo;

/**
 * A competition as configured in Remote Config: its id, display name and which of its screens
 * (standings type, scorers, events) are on; 0 means off.
 */
public class Competicion {
    private Integer id;
    private String nombre;
    private int clasifiacion;
    private int goleadores;
    private int eventos;

    public Competicion() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getClasifiacion() {
        return clasifiacion;
    }

    public void setClasifiacion(int clasifiacion) {
        this.clasifiacion = clasifiacion;
    }

    public int getGoleadores() {
        return goleadores;
    }

    public void setGoleadores(int goleadores) {
        this.goleadores = goleadores;
    }

    public int getEventos() {
        return eventos;
    }

    public void setEventos(int eventos) {
        this.eventos = eventos;
    }
}
