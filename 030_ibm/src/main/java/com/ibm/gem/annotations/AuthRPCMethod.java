package com.ibm.gem.annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An annotation applied to RPC methods, retained at runtime so that it can be inspected when an RPC request is invoked.
 **/
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthRPCMethod
{
	/**
	 * The annotation type this method annotation may be ignored in favour of. Since an annotation cannot take a wildcard,
	 * the annotation must be given as a class literal. Defaults to {@link AuthRPCMethod} itself.
	 */
	public Class<? extends Annotation> ignore() default AuthRPCMethod.class;

	/**
	 * The annotation type whose request to ignore this method annotation is overridden. Defaults to
	 * {@link AuthRPCMethod} itself.
	 **/
	public Class<? extends Annotation> overrideIgnore() default AuthRPCMethod.class;

}
