package com.ibm.storage.ess.ni.command.extensions.timeouts;

import java.lang.reflect.Method;

/**
 * Works out how long a command may run before it times out.
 */
public interface NITimeoutCalculator
{
	public long calculateTimeout(Method method, Object[] params);

	public long calculateTimeout();
}
