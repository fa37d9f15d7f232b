package com.ralmerix.pojo;

import java.io.Serializable;

/**
 * One lineup entry of a match: the team's squad id, the entry type ("T" starter, "S" substitute,
 * "C" coach) and the name.
 */
public class Alineacion implements Serializable {
    /**
     * Boxed, so a "null" in the response, which the parser skips, leaves it null rather than 0.
     * Callers must check before unboxing.
     */
    private Integer idplantilla;
    private String tipo;
    private String nombre;

    public Alineacion() {
    }

    public Integer getIdplantilla() {
        return idplantilla;
    }

    public void setIdplantilla(Integer idplantilla) {
        this.idplantilla = idplantilla;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
