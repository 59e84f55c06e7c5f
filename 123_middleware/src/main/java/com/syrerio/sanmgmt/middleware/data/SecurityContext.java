package com.syrerio.sanmgmt.middleware.data;

/**
 * The security context calls run under. The default context applies to every thread that has
 * not set its own; null clears it.
 */
public class SecurityContext {

	private static SecurityContext defaultContext = null;
	private static ThreadLocal threadContext = new ThreadLocal();

	public static synchronized void setDefaultContext(SecurityContext context) {
		defaultContext = context;
	}

	public static synchronized SecurityContext getDefaultContext() {
		return defaultContext;
	}

	public static void setContext(SecurityContext context) {
		threadContext.set(context);
	}

	/** @return this thread's context, or the default context. */
	public static SecurityContext getContext() {
		SecurityContext c = (SecurityContext)threadContext.get();
		return (c != null) ? c : getDefaultContext();
	}
}
