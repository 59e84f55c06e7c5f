package com.syrerio.sanmgmt.dbconnparms.interfaces;

/**
 * A service that ConfigService calls back, through its registered URL and service name, when
 * a property it registered for changes.
 */
public interface ICallback {

	public void propCallback(String name, String group, String value);
}
