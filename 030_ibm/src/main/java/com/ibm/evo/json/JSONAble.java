package com.ibm.evo.json;

import java.io.Serializable;
import java.lang.annotation.Annotation;

/**
 * Base of the objects that travel to the browser: their JSONSerializable fields make up their JSON
 * form.
 */
public abstract class JSONAble implements Serializable {
	private static final long serialVersionUID = 1L;

	public String toJSON() {
		return toJSON((Class<? extends Annotation>) null);
	}

	/** The JSON form, leaving out the fields that carry annotationExclude (none when null). */
	public String toJSON(Class<? extends Annotation> annotationExclude) {
		return JSONConverter.toJSON(this, annotationExclude);
	}
}
