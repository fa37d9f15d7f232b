/*
 * Holds app-wide configuration in one shared object: the team list, six Competicion slots, and
 * assorted string and int settings. Code reaches it through getInstance and plain getters and
 * setters, with no validation or derived values. Int fields read 0 and reference fields read null
 * until a setter runs. Readers therefore depend on the configuration having been loaded through
 * the setters first.
 */
package com.ralmerix.pojo;

import java.util.ArrayList;

public class ConfigSingleton {

    /**
     * Created when the class is initialized and never reassigned in this class, so getInstance
     * normally returns this object without taking its null branch.
     */
    private static ConfigSingleton INSTANCE = new ConfigSingleton();
    /**
     * The setter stores the caller's list reference and the getter returns that same reference.
     * Changes made through either side are therefore seen by every reader of the singleton.
     */
    private ArrayList<Equipo> LISTA_EQUIPOS_CONFIG;
    private Competicion LIGA;
    private Competicion COPA;
    private Competicion SUPERCOPA;
    private Competicion PROMOCION;
    private Competicion CHAMPIONS;
    private Competicion COPA2;
    private String ID_INTERSTICIAL;
    private String VERSION;
    /**
     * Like the other int settings, this reads 0 until it is set.
     */
    private int NUM_EQUIPOS;
    private String IDCHAT;
    private int CONTADOR_PUBLI;
    private int ESCUDOS_ORIGINALES;
    private String NOTIFICACIONES;
    private int MOSTRAR_ESTADISTICAS;

    public String getNOTIFICACIONES() {
        return NOTIFICACIONES;
    }

    public void setNOTIFICACIONES(String NOTIFICACIONES) {
        this.NOTIFICACIONES = NOTIFICACIONES;
    }

    public int getMOSTRAR_ESTADISTICAS() {
        return MOSTRAR_ESTADISTICAS;
    }

    public void setMOSTRAR_ESTADISTICAS(int MOSTRAR_ESTADISTICAS) {
        this.MOSTRAR_ESTADISTICAS = MOSTRAR_ESTADISTICAS;
    }

    //Evitamos la instanciación directa
    private ConfigSingleton(){
    }

    /**
     * A new instance is created only when the field is null; otherwise every call returns the same
     * object.
     */
    public static ConfigSingleton getInstance(){
        if(INSTANCE == null){
            INSTANCE = new ConfigSingleton();
        }
        return INSTANCE;
    }

    public ArrayList<Equipo> getLISTA_EQUIPOS_CONFIG() {
        return LISTA_EQUIPOS_CONFIG;
    }

    public void setLISTA_EQUIPOS_CONFIG(ArrayList<Equipo> LISTA_EQUIPOS_CONFIG) {
        this.LISTA_EQUIPOS_CONFIG = LISTA_EQUIPOS_CONFIG;
    }

    public Competicion getLIGA() {
        return LIGA;
    }

    public void setLIGA(Competicion LIGA) {
        this.LIGA = LIGA;
    }

    public Competicion getCOPA() {
        return COPA;
    }

    public void setCOPA(Competicion COPA) {
        this.COPA = COPA;
    }

    public Competicion getSUPERCOPA() {
        return SUPERCOPA;
    }

    public void setSUPERCOPA(Competicion SUPERCOPA) {
        this.SUPERCOPA = SUPERCOPA;
    }

    public Competicion getCHAMPIONS() {
        return CHAMPIONS;
    }

    public void setCHAMPIONS(Competicion CHAMPIONS) {
        this.CHAMPIONS = CHAMPIONS;
    }

    public Competicion getPROMOCION() {
        return PROMOCION;
    }

    public void setPROMOCION(Competicion PROMOCION) {
        this.PROMOCION = PROMOCION;
    }

    public Competicion getCOPA2() {
        return COPA2;
    }

    public void setCOPA2(Competicion COPA2) {
        this.COPA2 = COPA2;
    }

    public String getID_INTERSTICIAL() { return ID_INTERSTICIAL; }

    public void setID_INTERSTICIAL(String ID_INTERSTICIAL) { this.ID_INTERSTICIAL = ID_INTERSTICIAL; }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public int getNUM_EQUIPOS() {
        return NUM_EQUIPOS;
    }

    public void setNUM_EQUIPOS(int NUM_EQUIPOS) {
        this.NUM_EQUIPOS = NUM_EQUIPOS;
    }

    public String getIDCHAT() {
        return IDCHAT;
    }

    public void setIDCHAT(String IDCHAT) {
        this.IDCHAT = IDCHAT;
    }

    public int getCONTADOR_PUBLI() {
        return CONTADOR_PUBLI;
    }

    public void setCONTADOR_PUBLI(int CONTADOR_PUBLI) {
        this.CONTADOR_PUBLI = CONTADOR_PUBLI;
    }

    public int getESCUDOS_ORIGINALES() {
        return ESCUDOS_ORIGINALES;
    }

    public void setESCUDOS_ORIGINALES(int ESCUDOS_ORIGINALES) {
        this.ESCUDOS_ORIGINALES = ESCUDOS_ORIGINALES;
    }
}
