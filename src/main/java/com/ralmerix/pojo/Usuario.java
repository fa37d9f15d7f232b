package com.ralmerix.pojo;

/**
 * A registered user as stored in the database under Usuarios/<uid>: name and email. The empty
 * constructor lets the database rebuild it.
 */
public class Usuario {
    private String nombre;
    private String correo;

    /**
     * The stored keys follow the bean property names, so renaming a getter or setter changes the
     * key written.
     */
    public Usuario() {
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }
}
