package com.ralmerix.ligatweetsfree;

/**
 * A received chat message: sender name, text, send time in epoch milliseconds and the sender's
 * photo URL ("" when none). The empty constructor lets the database rebuild it.
 */
public class MensajeRecibir {
    private String nombre;
    private String mensaje;
    private Long hora;
    private String fotoPerfil;

    public MensajeRecibir() {
    }

    public MensajeRecibir(String nombre, String mensaje, Long hora, String fotoPerfil) {
        this.nombre = nombre;
        this.mensaje = mensaje;
        this.hora = hora;
        this.fotoPerfil = fotoPerfil;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public Long getHora() {
        return hora;
    }

    public void setHora(Long hora) {
        this.hora = hora;
    }

    public String getFotoPerfil() {
        return fotoPerfil;
    }

    public void setFotoPerfil(String fotoPerfil) {
        this.fotoPerfil = fotoPerfil;
    }
}
