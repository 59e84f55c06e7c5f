/*
 * Holds a domain's number as a serializable value; its equality, hash code and text form all come
 * from that single int.
 */
package com.ibm.gem.domain;

import java.io.Serializable;

/** The number a domain manager gives each domain it connects to. */
public class EssDomainID implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;

	public EssDomainID(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hash rest on id alone, so two instances with the same number match as map
		// keys.
		return o instanceof EssDomainID && ((EssDomainID) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}
