/*
 * Holds the figures of one match, identified by idPartido, as a plain Serializable bean with
 * eighteen Integer counters arranged in pairs, one ending in local and one in visitante. It has no
 * logic. It is filled either all at once through the nineteen-argument constructor, or field by
 * field through setters after the empty constructor, and then read back through the matching
 * getters. Every field is a nullable Integer, so any value may be absent, and nothing checks
 * ranges or whether paired values agree.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class Estadisticas implements Serializable {
/**
 * Match identifier, taken as the constructor's first argument; after the empty constructor it
 * stays null until setIdPartido runs.
 */
private Integer idPartido;
/**
 * From here on, each statistic is a local field followed by its visitante counterpart, and the
 * constructor parameters and the getter/setter pairs keep this same order.
 */
private Integer disparospuertalocal; 
private Integer disparospuertavisitante;
private Integer disparosfueralocal;
private Integer disparosfueravisitante;
/**
 * Possession is stored as whole Integers, with no check that the pair adds up to any total, so
 * rounded or inconsistent input is kept exactly as given.
 */
private Integer percposesionlocal;
private Integer percposesionvisitante;
private Integer cornerslocal;
private Integer cornersvisitante;
private Integer faltaslocal;
private Integer faltasvisitante;
private Integer saquesporterialocal;
private Integer saquesporteriavisitante;
private Integer fuerajuegolocal;
private Integer fuerajuegovisitante;
private Integer amarillaslocal;
private Integer amarillasvisitante;
private Integer rojaslocal;
private Integer rojasvisitante;

/**
 * Leaves all nineteen fields null, so callers must set each figure they later read: unboxing a
 * null getter result to int throws NullPointerException.
 */
public Estadisticas() {
	
}

/**
 * Every parameter is positional and of type Integer, so swapping two of them (for example
 * cornerslocal and cornersvisitante) still compiles and silently stores the values in the wrong
 * fields; keep call sites in the declared order.
 */
public Estadisticas(Integer idPartido, Integer disparospuertalocal,
		Integer disparospuertavisitante, Integer disparosfueralocal,
		Integer disparosfueravisitante, Integer percposesionlocal,
		Integer percposesionvisitante, Integer cornerslocal,
		Integer cornersvisitante, Integer faltaslocal, Integer faltasvisitante,
		Integer saquesporterialocal, Integer saquesporteriavisitante,
		Integer fuerajuegolocal, Integer fuerajuegovisitante,
		Integer amarillaslocal, Integer amarillasvisitante,
		Integer rojaslocal, Integer rojasvisitante) {
	super();
	this.idPartido = idPartido;
	this.disparospuertalocal = disparospuertalocal;
	this.disparospuertavisitante = disparospuertavisitante;
	this.disparosfueralocal = disparosfueralocal;
	this.disparosfueravisitante = disparosfueravisitante;
	this.percposesionlocal = percposesionlocal;
	this.percposesionvisitante = percposesionvisitante;
	this.cornerslocal = cornerslocal;
	this.cornersvisitante = cornersvisitante;
	this.faltaslocal = faltaslocal;
	this.faltasvisitante = faltasvisitante;
	this.saquesporterialocal = saquesporterialocal;
	this.saquesporteriavisitante = saquesporteriavisitante;
	this.fuerajuegolocal = fuerajuegolocal;
	this.fuerajuegovisitante = fuerajuegovisitante;
	this.amarillaslocal = amarillaslocal;
	this.amarillasvisitante = amarillasvisitante;
	this.rojaslocal = rojaslocal;
	this.rojasvisitante = rojasvisitante;
}


/**
 * Each getter returns the stored Integer unchanged, null included, and each setter stores whatever
 * it is given without validation.
 */
public Integer getIdPartido() {
	return idPartido;
}

public void setIdPartido(Integer idPartido) {
	this.idPartido = idPartido;
}

public Integer getDisparospuertalocal() {
	return disparospuertalocal;
}

public void setDisparospuertalocal(Integer disparospuertalocal) {
	this.disparospuertalocal = disparospuertalocal;
}

public Integer getDisparospuertavisitante() {
	return disparospuertavisitante;
}

public void setDisparospuertavisitante(Integer disparospuertavisitante) {
	this.disparospuertavisitante = disparospuertavisitante;
}

public Integer getDisparosfueralocal() {
	return disparosfueralocal;
}

public void setDisparosfueralocal(Integer disparosfueralocal) {
	this.disparosfueralocal = disparosfueralocal;
}

public Integer getDisparosfueravisitante() {
	return disparosfueravisitante;
}

public void setDisparosfueravisitante(Integer disparosfueravisitante) {
	this.disparosfueravisitante = disparosfueravisitante;
}

public Integer getPercposesionlocal() {
	return percposesionlocal;
}

public void setPercposesionlocal(Integer percposesionlocal) {
	this.percposesionlocal = percposesionlocal;
}

public Integer getPercposesionvisitante() {
	return percposesionvisitante;
}

public void setPercposesionvisitante(Integer percposesionvisitante) {
	this.percposesionvisitante = percposesionvisitante;
}

public Integer getCornerslocal() {
	return cornerslocal;
}

public void setCornerslocal(Integer cornerslocal) {
	this.cornerslocal = cornerslocal;
}

public Integer getCornersvisitante() {
	return cornersvisitante;
}

public void setCornersvisitante(Integer cornersvisitante) {
	this.cornersvisitante = cornersvisitante;
}

public Integer getFaltaslocal() {
	return faltaslocal;
}

public void setFaltaslocal(Integer faltaslocal) {
	this.faltaslocal = faltaslocal;
}

public Integer getFaltasvisitante() {
	return faltasvisitante;
}

public void setFaltasvisitante(Integer faltasvisitante) {
	this.faltasvisitante = faltasvisitante;
}

public Integer getSaquesporterialocal() {
	return saquesporterialocal;
}

public void setSaquesporterialocal(Integer saquesporterialocal) {
	this.saquesporterialocal = saquesporterialocal;
}

public Integer getSaquesporteriavisitante() {
	return saquesporteriavisitante;
}

public void setSaquesporteriavisitante(Integer saquesporteriavisitante) {
	this.saquesporteriavisitante = saquesporteriavisitante;
}

public Integer getFuerajuegolocal() {
	return fuerajuegolocal;
}

public void setFuerajuegolocal(Integer fuerajuegolocal) {
	this.fuerajuegolocal = fuerajuegolocal;
}

public Integer getFuerajuegovisitante() {
	return fuerajuegovisitante;
}

public void setFuerajuegovisitante(Integer fuerajuegovisitante) {
	this.fuerajuegovisitante = fuerajuegovisitante;
}

public Integer getAmarillaslocal() {
	return amarillaslocal;
}

public void setAmarillaslocal(Integer amarillaslocal) {
	this.amarillaslocal = amarillaslocal;
}

public Integer getAmarillasvisitante() {
	return amarillasvisitante;
}

public void setAmarillasvisitante(Integer amarillasvisitante) {
	this.amarillasvisitante = amarillasvisitante;
}

public Integer getRojaslocal() {
	return rojaslocal;
}

public void setRojaslocal(Integer rojaslocal) {
	this.rojaslocal = rojaslocal;
}

/**
 * Last accessor pair; a new statistic needs its local/visitante fields, constructor parameters and
 * accessors added in the same order.
 */
public Integer getRojasvisitante() {
	return rojasvisitante;
}

public void setRojasvisitante(Integer rojasvisitante) {
	this.rojasvisitante = rojasvisitante;
}

}
