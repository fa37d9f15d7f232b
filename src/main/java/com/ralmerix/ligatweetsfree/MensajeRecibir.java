package com.ralmerix.ligatweetsfree;

/**
 * A received chat message: sender name, text, send time in epoch milliseconds and the sender's
 * photo URL ("" when none).
 */
public class MensajeRecibir {
    private String nombre;
    private String mensaje;
    /**
     * Boxed, so the time can be null. Unboxing it for formatting would then throw.
     */
    private Long hora;
    private String fotoPerfil;

    public MensajeRecibir(String nombre, String mensaje, Long hora, String fotoPerfil) {
        this.nombre = nombre;
        this.mensaje = mensaje;
        this.hora = hora;
        this.fotoPerfil = fotoPerfil;
    }

    public String getNombre() {
        return nombre;
    }

    public String getMensaje() {
        return mensaje;
    }

    public Long getHora() {
        return hora;
    }

    public String getFotoPerfil() {
        return fotoPerfil;
    }
}
