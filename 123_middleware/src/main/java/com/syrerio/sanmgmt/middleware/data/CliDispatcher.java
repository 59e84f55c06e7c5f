package com.syrerio.sanmgmt.middleware.data;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Runs a command line command on a service: the command names a public method of the service
 * (matched ignoring case) and the arguments are converted to its parameter types.
 */
public class CliDispatcher {

	static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

	/**
	 * @return the method's result as text ("" for a void method), or the error text for an
	 *         unknown command, a wrong argument count or a failed call.
	 */
	public static String dispatch(Object target, String methodName, String[] args) {
		if (args == null) {
			args = new String[0];
		}
		Method found = null;
		boolean nameKnown = false;
		Method[] methods = target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			if (m.getName().equalsIgnoreCase(methodName) && !m.getName().equals("dispatch")
					&& m.getDeclaringClass() != Object.class && convertible(m.getParameterTypes())) {
				nameKnown = true;
				if (m.getParameterTypes().length == args.length) {
					found = m;
					break;
				}
			}
		}
		if (found == null) {
			return nameKnown ? text("TSNMServiceManager_CLIInvalidArgCnt")
					: text("TSNMServiceManager_InvalidCLICmd", methodName);
		}
		try {
			Class[] types = found.getParameterTypes();
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				values[i] = convert(args[i], types[i]);
			}
			Object result = found.invoke(target, values);
			return (found.getReturnType() == Void.TYPE) ? "" : String.valueOf(result);
		} catch (InvocationTargetException e) {
			return text("TSNMServiceManagerCli_InvokeErr", String.valueOf(e.getTargetException()));
		} catch (Exception e) {
			return text("TSNMServiceManagerCli_InvokeErr", e.toString());
		}
	}

	private static boolean convertible(Class[] types) {
		for (int i = 0; i < types.length; i++) {
			Class t = types[i];
			if (t != String.class && t != Integer.TYPE && t != Long.TYPE && t != Boolean.TYPE && t != Double.TYPE) {
				return false;
			}
		}
		return true;
	}

	private static Object convert(String arg, Class type) {
		if (type == Integer.TYPE) return Integer.valueOf(arg.trim());
		if (type == Long.TYPE) return Long.valueOf(arg.trim());
		if (type == Boolean.TYPE) return Boolean.valueOf(arg.trim());
		if (type == Double.TYPE) return Double.valueOf(arg.trim());
		return arg;
	}

	static String text(String key, Object... inserts) {
		String pattern = ResourceBundle.getBundle(BUNDLENAME, Locale.getDefault()).getString(key);
		return MessageFormat.format(pattern, inserts);
	}
}
