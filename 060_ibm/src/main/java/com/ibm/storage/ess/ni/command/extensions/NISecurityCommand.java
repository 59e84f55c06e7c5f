/*
 * Wraps a reflected security method and its arguments as a command, with no routing rules of its
 * own.
 */
package com.ibm.storage.ess.ni.command.extensions;

import java.lang.reflect.Method;

public class NISecurityCommand extends NICommand {

	private static final long serialVersionUID = -4635691341504177925L;

	public NISecurityCommand(Method method, Object[] params) {
		super(method, params);
	}

}
