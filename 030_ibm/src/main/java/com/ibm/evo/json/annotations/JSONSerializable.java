package com.ibm.evo.json.annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that goes into the JSON form of its object. On an RPC method, ignore names an
 * annotation whose fields are left out of that method's reply.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JSONSerializable {
	Class<? extends Annotation> ignore() default None.class;

	/** The default of ignore: no field carries it, so nothing is left out. */
	@Retention(RetentionPolicy.RUNTIME)
	@interface None {
	}
}
