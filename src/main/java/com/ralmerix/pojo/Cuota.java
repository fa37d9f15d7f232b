/*
 * Holds the odds for one match, keyed by idpartido, as nineteen double values. Besides
 * cuota_firestore and the 1, x, 2, 1x, 12 and x2 values, the rest come in u and o pairs for the
 * suffixes 05 through 55. It is Serializable, and every field has a plain getter and setter with
 * no checks.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class Cuota implements Serializable {

    /**
     * This is the only boxed field: the no-argument constructor leaves it null, while every double
     * starts at 0.0.
     */
    private Integer idpartido;
    /**
     * Stored and returned as given; nothing in this class relates it to the other values.
     */
    private double cuota_firestore;
    private double cuota_1;
    private double cuota_x;
    private double cuota_2;
    private double cuota_1x;
    private double cuota_12;
    private double cuota_x2;
    /**
     * Each u value has a matching o value with the same suffix, giving six pairs from 05 to 55.
     */
    private double cuota_u05;
    private double cuota_o05;
    private double cuota_u15;
    private double cuota_o15;
    private double cuota_u25;
    private double cuota_o25;
    private double cuota_u35;
    private double cuota_o35;
    private double cuota_u45;
    private double cuota_o45;
    private double cuota_u55;
    private double cuota_o55;

    /**
     * Leaves idpartido null and all doubles at 0.0, so reading a value cannot tell an unset value
     * from a real 0.0.
     */
    public Cuota() {

    }

    /**
     * Takes twenty positional arguments in field order, and all nineteen after idpartido are
     * doubles. Two of them passed in the wrong order still compile and land in the wrong fields.
     * For example, the third argument goes into cuota_1 and the fourth into cuota_x.
     */
    public Cuota(Integer idpartido, double cuota_firestore, double cuota_1, double cuota_x, double cuota_2, double cuota_1x, double cuota_12, double cuota_x2, double cuota_u05, double cuota_o05, double cuota_u15, double cuota_o15, double cuota_u25, double cuota_o25, double cuota_u35, double cuota_o35, double cuota_u45, double cuota_o45, double cuota_u55, double cuota_o55) {
        this.idpartido = idpartido;
        this.cuota_firestore = cuota_firestore;
        this.cuota_1 = cuota_1;
        this.cuota_x = cuota_x;
        this.cuota_2 = cuota_2;
        this.cuota_1x = cuota_1x;
        this.cuota_12 = cuota_12;
        this.cuota_x2 = cuota_x2;
        this.cuota_u05 = cuota_u05;
        this.cuota_o05 = cuota_o05;
        this.cuota_u15 = cuota_u15;
        this.cuota_o15 = cuota_o15;
        this.cuota_u25 = cuota_u25;
        this.cuota_o25 = cuota_o25;
        this.cuota_u35 = cuota_u35;
        this.cuota_o35 = cuota_o35;
        this.cuota_u45 = cuota_u45;
        this.cuota_o45 = cuota_o45;
        this.cuota_u55 = cuota_u55;
        this.cuota_o55 = cuota_o55;
    }

    public double getCuota_firestore() {
        return cuota_firestore;
    }

    public void setCuota_firestore(double cuota_firestore) {
        this.cuota_firestore = cuota_firestore;
    }

    /**
     * Returns null for an object built with the no-argument constructor until setIdpartido is
     * called.
     */
    public Integer getIdpartido() {
        return idpartido;
    }

    public void setIdpartido(Integer idpartido) {
        this.idpartido = idpartido;
    }

    public double getCuota_1() {
        return cuota_1;
    }

    public void setCuota_1(double cuota_1) {
        this.cuota_1 = cuota_1;
    }

    public double getCuota_x() {
        return cuota_x;
    }

    public void setCuota_x(double cuota_x) {
        this.cuota_x = cuota_x;
    }

    public double getCuota_2() {
        return cuota_2;
    }

    public void setCuota_2(double cuota_2) {
        this.cuota_2 = cuota_2;
    }

    public double getCuota_1x() {
        return cuota_1x;
    }

    public void setCuota_1x(double cuota_1x) {
        this.cuota_1x = cuota_1x;
    }

    public double getCuota_12() {
        return cuota_12;
    }

    public void setCuota_12(double cuota_12) {
        this.cuota_12 = cuota_12;
    }

    public double getCuota_x2() {
        return cuota_x2;
    }

    public void setCuota_x2(double cuota_x2) {
        this.cuota_x2 = cuota_x2;
    }

    /**
     * The getters return the stored value unchanged; no rounding or defaulting happens here.
     */
    public double getCuota_u05() {
        return cuota_u05;
    }

    public void setCuota_u05(double cuota_u05) {
        this.cuota_u05 = cuota_u05;
    }

    public double getCuota_o05() {
        return cuota_o05;
    }

    public void setCuota_o05(double cuota_o05) {
        this.cuota_o05 = cuota_o05;
    }

    public double getCuota_u15() {
        return cuota_u15;
    }

    public void setCuota_u15(double cuota_u15) {
        this.cuota_u15 = cuota_u15;
    }

    public double getCuota_o15() {
        return cuota_o15;
    }

    public void setCuota_o15(double cuota_o15) {
        this.cuota_o15 = cuota_o15;
    }

    public double getCuota_u25() {
        return cuota_u25;
    }

    public void setCuota_u25(double cuota_u25) {
        this.cuota_u25 = cuota_u25;
    }

    public double getCuota_o25() {
        return cuota_o25;
    }

    public void setCuota_o25(double cuota_o25) {
        this.cuota_o25 = cuota_o25;
    }

    public double getCuota_u35() {
        return cuota_u35;
    }

    public void setCuota_u35(double cuota_u35) {
        this.cuota_u35 = cuota_u35;
    }

    public double getCuota_o35() {
        return cuota_o35;
    }

    public void setCuota_o35(double cuota_o35) {
        this.cuota_o35 = cuota_o35;
    }

    public double getCuota_u45() {
        return cuota_u45;
    }

    public void setCuota_u45(double cuota_u45) {
        this.cuota_u45 = cuota_u45;
    }

    public double getCuota_o45() {
        return cuota_o45;
    }

    public void setCuota_o45(double cuota_o45) {
        this.cuota_o45 = cuota_o45;
    }

    public double getCuota_u55() {
        return cuota_u55;
    }

    public void setCuota_u55(double cuota_u55) {
        this.cuota_u55 = cuota_u55;
    }

    public double getCuota_o55() {
        return cuota_o55;
    }

    public void setCuota_o55(double cuota_o55) {
        this.cuota_o55 = cuota_o55;
    }
}
