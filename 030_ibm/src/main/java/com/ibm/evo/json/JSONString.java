package com.ibm.evo.json;

import java.io.Serializable;

/** Text that is already JSON: it goes into a JSON form as it is, not as a quoted string. */
public class JSONString implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String json;

	public JSONString(String json) {
		this.json = json;
	}

	public String getJSON() {
		return json;
	}

	@Override
	public String toString() {
		return json;
	}
}
